// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd (com.applovin:applovin-sdk): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
