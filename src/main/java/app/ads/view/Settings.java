/*
 * Plain mutable statics shared by every page in the process.
 */
package app.ads.view;

/**
 * Switches the pages read: whether stats are reported, and whether the next home page shows a
 * random ad.
 */
class Settings {
    static boolean statsEnabled = true;
    static boolean pendingHomeAd;
}
