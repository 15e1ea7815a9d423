package com.applovin.sdk;

/**
 * STAND-IN for the AppLovin MAX SDK configuration handed to the init listener (an ad service,
 * not to be had here).
 */
public class AppLovinSdkConfiguration {
}
