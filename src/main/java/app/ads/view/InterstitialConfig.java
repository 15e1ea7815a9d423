/*
 * A Gson-filled plan, one for each orientation name.
 */
package app.ads.view;

import java.util.List;

/**
 * Layout plan of the pages other than home, for one orientation.
 */
class InterstitialConfig {
    /**
     * Matched against the layout names; the tests set it to unknown to force a fallback layout.
     */
    String name;
    List<String> imageCodes;
    /**
     * The close button shows between maxDelay / 2 and maxDelay ms after setup.
     */
    int maxDelay;
    /**
     * 0 random, 1 right, 2 left.
     */
    int closeSide;
    boolean showTriangle;

    String getName() {
        return name;
    }

    List<String> getImageCodes() {
        return imageCodes;
    }

    boolean isShowTriangle() {
        return showTriangle;
    }
}
