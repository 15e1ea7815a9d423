/*
 * One handler, created at class load; a post from any thread runs on the main thread.
 */
package app.ads.view;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper, for the pages' delayed tasks.
 */
class MainHandler {
    static final Handler handler = new Handler(Looper.getMainLooper());
}
