/*
 * Builds one stats URL per event, with the ad's context, art, event, page and package as query
 * parameters. It then sends the request on a new thread and ignores the reply.
 */
package app.ads.view;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports a page event of an ad to the ad server, off the main thread.
 */
class StatsReporter {
    static final String SHOW = "show";
    static final String CLOSE = "close";
    static final String CLICK = "click";

    static void report(String contextName, String res, String event, String page, String pkgname) {
        // appendQueryParameter encodes each value, so a space or an ampersand in a page name stays
        // inside its own parameter.
        final String url = Uri.parse(AdUrls.STATS).buildUpon()
                .appendQueryParameter("context", contextName)
                .appendQueryParameter("res", res)
                .appendQueryParameter("event", event)
                .appendQueryParameter("page", page)
                .appendQueryParameter("pkgname", pkgname)
                .build().toString();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Reading the response code is what sends the request; the code itself is never
                // used.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                Logger.log(e);
            }
        }).start();
    }
}
