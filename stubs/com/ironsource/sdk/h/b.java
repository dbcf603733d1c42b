// Stand-in for the ironSource SDK's product manager com.ironsource.sdk.h.b (obfuscated name kept).
// Only its metadata store d, which b$1 writes to, is here.
package com.ironsource.sdk.h;

public class b {
    public final d d = new d();
}
