/*
 * On each broadcast it receives, checks whether mobile or Wi-Fi networking is connected or
 * connecting and passes the combined result to DCLG0311.setNetSwitch.
 */
package dc.lg0311;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		DCLG0311.setNetSwitch(isMobileDataEnable(context) || isWifiDataEnable(context));
	}

	public static boolean isMobileDataEnable(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any exception from the lookup is swallowed and reported as false; a null NetworkInfo,
		// returned when the device lacks that network type, also gives false.
		boolean mobileDataEnabled = false; // Assume disabled
		try {
			NetworkInfo info = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (info != null && info.isConnectedOrConnecting())
				mobileDataEnabled = true;
		} catch (Exception e) {
		}
		return mobileDataEnabled;
	}

	public static boolean isWifiDataEnable(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifiDataEnabled = false; // Assume disabled
		try {
			NetworkInfo info = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info != null && info.isConnectedOrConnecting())
				wifiDataEnabled = true;
		} catch (Exception e) {
		}
		return wifiDataEnabled;
	}
}
