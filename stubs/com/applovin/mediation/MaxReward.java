// Stand-in for AppLovin MAX's com.applovin.mediation.MaxReward (com.applovin:applovin-sdk): the reward
// handed to onUserRewarded. The code reads none of it.
package com.applovin.mediation;

public interface MaxReward {
}
