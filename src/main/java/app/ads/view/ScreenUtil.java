/*
 * Reads the current display metrics and configuration from the activity's resources, so the values
 * follow rotation.
 */
package app.ads.view;

import android.app.Activity;

/**
 * Screen size in pixels and orientation.
 */
class ScreenUtil {

    static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    static int getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    static int getOrientation(Activity activity) {
        // Compare the result with Configuration's ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE
        // constants.
        return activity.getResources().getConfiguration().orientation;
    }
}
