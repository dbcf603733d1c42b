// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError (com.applovin:applovin-sdk): why a load or
// display failed.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
