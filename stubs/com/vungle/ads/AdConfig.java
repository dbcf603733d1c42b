// Stand-in for Vungle's com.vungle.ads.AdConfig (com.vungle:vungle-ads 7): the options an ad is made
// with. The code sets none.
package com.vungle.ads;

public class AdConfig {
}
