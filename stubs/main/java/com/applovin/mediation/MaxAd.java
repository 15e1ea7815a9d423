package com.applovin.mediation;

/**
 * STAND-IN for the AppLovin MAX SDK's MaxAd (an ad service, not to be had here).
 */
public interface MaxAd {
}
