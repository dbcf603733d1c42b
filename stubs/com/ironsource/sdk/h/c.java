// Stand-in for the ironSource SDK's product com.ironsource.sdk.h.c (obfuscated name kept): a named
// product that b$1 records metadata for.
package com.ironsource.sdk.h;

public class c {
    private final String name;

    public c(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
