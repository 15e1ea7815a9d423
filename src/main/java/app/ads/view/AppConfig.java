/*
 * Fixed values; adType keys the first level of AdConfig's ads map.
 */
package app.ads.view;

/**
 * The log tag and the ad type that the pages show.
 */
class AppConfig {
    static final String logTag = "AdPage";
    static final String adType = "interstitial";
}
