// Stand-in for Vungle's com.vungle.ads.VungleError (com.vungle:vungle-ads 7): why a load or play failed.
package com.vungle.ads;

public class VungleError extends Exception {
    public VungleError(String message) {
        super(message);
    }
}
