/*
 * Turns an ad click into a store view intent, started from the given activity.
 */
package app.ads.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dorvalia.one.adboost.model.SelfAdData;

/**
 * Opens the clicked ad's store listing. Without a store app nothing happens.
 */
class AdClickHandler {

    static void handleClick(Activity activity, SelfAdData adData, String adType) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adData.pkgname)));
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
