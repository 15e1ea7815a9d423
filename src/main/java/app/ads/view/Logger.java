/*
 * Debug lines read "adType page: text"; exceptions are logged with their stack under AppConfig's
 * tag.
 */
package app.ads.view;

import android.util.Log;

class Logger {

    static void log(String tag, String adType, String page, String text) {
        Log.d(tag, adType + " " + page + ": " + text);
    }

    static void log(Exception e) {
        Log.e(AppConfig.logTag, String.valueOf(e), e);
    }
}
