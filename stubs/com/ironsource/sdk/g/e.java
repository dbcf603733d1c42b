// Stand-in for the ironSource SDK's failure reason com.ironsource.sdk.g.e (obfuscated name kept).
// The code only passes it on, so it carries nothing but its message.
package com.ironsource.sdk.g;

public class e {
    private final String message;

    public e(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
