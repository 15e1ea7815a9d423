package com.applovin.mediation;

/**
 * STAND-IN for the AppLovin MAX SDK's MaxReward (an ad service, not to be had here).
 */
public interface MaxReward {
}
