/*
 * Checks for an ad of the pages' type and shows a random one as a more page in
 * InterstitialActivity, started from the application context.
 */
package com.dorvalia.one.adboost;

import android.content.Intent;

import com.dorvalia.one.adboost.model.SelfAdData;

import app.ads.view.AdDataRepository;
import app.ads.view.AppContext;
import app.ads.view.InterstitialActivity;

/**
 * More ads: shows one of our ads in the page activity, as an icon click would.
 */
public class MoreAd {
    private static final MoreAd instance = new MoreAd();

    public static MoreAd getInstance() {
        return instance;
    }

    public boolean hasMore() {
        return AdDataRepository.getRandomAd() != null;
    }

    public void show() {
        // This is a second random pick, so the ad shown need not be the one that hasMore found.
        SelfAdData ad = AdDataRepository.getRandomAd();
        if (ad == null) {
            return;
        }
        Intent intent = new Intent(AppContext.context, InterstitialActivity.class);
        intent.putExtra("page", "more");
        intent.putExtra("icon_show", true);
        intent.putExtra("icon_data", ad);
        // NEW_TASK is needed because the start comes from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }
}
