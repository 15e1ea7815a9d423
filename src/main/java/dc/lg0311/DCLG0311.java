/*
 * Stores the last value it was given; the field is visible only within its package.
 */
package dc.lg0311;

/**
 * Holds the data-collection client's network switch, set by NetWorkStateReceiver.
 */
public class DCLG0311 {
	static boolean netSwitch;

	public static void setNetSwitch(boolean enable) {
		netSwitch = enable;
	}
}
