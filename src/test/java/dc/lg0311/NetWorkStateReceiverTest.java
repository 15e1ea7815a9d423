/*
 * Checks that DCLG0311.netSwitch follows the connectivity-change broadcast: it is true when Wi-Fi
 * or mobile data is connected and false when neither is. Each step sets the shadowed network
 * state, sends the broadcast and runs the main looper, so the receiver has handled the broadcast
 * before the assertion.
 */
package dc.lg0311;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @Test
    public void connectivityChangeSetsTheSwitchFromWifiOrMobile() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        setConnected(connectivity, ConnectivityManager.TYPE_WIFI, true);
        setConnected(connectivity, ConnectivityManager.TYPE_MOBILE, false);
        broadcast(context);
        assertTrue(DCLG0311.netSwitch);

        setConnected(connectivity, ConnectivityManager.TYPE_WIFI, false);
        broadcast(context);
        // Both types are now disconnected, so the switch clears.
        assertFalse(DCLG0311.netSwitch);

        setConnected(connectivity, ConnectivityManager.TYPE_MOBILE, true);
        broadcast(context);
        assertTrue(DCLG0311.netSwitch);
    }

    /**
     * Replaces the NetworkInfo that the shadowed ConnectivityManager returns for this type; it is
     * always marked available, and connected or not as asked.
     */
    private static void setConnected(ConnectivityManager connectivity, int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        shadowOf(connectivity).setNetworkInfo(type, info);
    }

    private static void broadcast(Context context) {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
