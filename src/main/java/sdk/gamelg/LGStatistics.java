/*
 * Holds a lazily created singleton whose onCreate keeps the activity in a static field; its other
 * lifecycle hooks have empty bodies.
 */
package sdk.gamelg;

import android.app.Activity;

public class LGStatistics {
    static Activity mActivity;
    private static LGStatistics instance;

    private LGStatistics() {
    }

    public static LGStatistics getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new LGStatistics();
                }
            }
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
