/*
 * A process-wide holder that is null until the first InterstitialActivity is created.
 */
package app.ads.view;

import android.content.Context;

/**
 * The application context that the pages broadcast through. Set by InterstitialActivity.
 */
public class AppContext {
    public static Context context;
}
