/*
 * Each shadowed native method does nothing but append its own name to the shared static calls
 * list, ignoring its arguments, and isPureGame always answers false; Robolectric runs reset after
 * each test, so the list starts empty per test.
 */
package stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

import sdk.gamelg.CallCPlusPlus;

/**
 * STAND-IN for the game's native code behind CallCPlusPlus (a host that can't be had here): a
 * Robolectric shadow that records each native call by name, in order.
 */
@Implements(CallCPlusPlus.class)
public class ShadowCallCPlusPlus {
    public static final List<String> calls = new ArrayList<String>();

    @Resetter
    public static void reset() {
        calls.clear();
    }

    @Implementation protected static void sdkInitFinish() { calls.add("sdkInitFinish"); }
    @Implementation protected static void setPackageName(String packageName) { calls.add("setPackageName"); }
    @Implementation protected static void testInterface() { calls.add("testInterface"); }
    @Implementation protected static void exitApp() { calls.add("exitApp"); }
    @Implementation protected static void closeexit() { calls.add("closeexit"); }
    @Implementation protected static void watchVideoCallback() { calls.add("watchVideoCallback"); }
    @Implementation protected static void gotosuccess() { calls.add("gotosuccess"); }
    @Implementation protected static void unlockallchapter() { calls.add("unlockallchapter"); }
    @Implementation protected static void openActivity() { calls.add("openActivity"); }
    @Implementation protected static void gotofail() { calls.add("gotofail"); }
    @Implementation protected static void addRedPackage() { calls.add("addRedPackage"); }
    @Implementation protected static void addPrizeLottery() { calls.add("addPrizeLottery"); }
    @Implementation protected static void adddiamond() { calls.add("adddiamond"); }
    @Implementation protected static void addexp() { calls.add("addexp"); }
    @Implementation protected static void resetadTime() { calls.add("resetadTime"); }
    @Implementation protected static void addgold(int[] array) { calls.add("addgold"); }
    @Implementation protected static void resetThanksGiving() { calls.add("resetThanksGiving"); }
    @Implementation protected static void resetChristmas() { calls.add("resetChristmas"); }
    @Implementation protected static boolean isPureGame() { calls.add("isPureGame"); return false; }
    @Implementation protected static void PayOkCallBack(int buyNum) { calls.add("PayOkCallBack"); }
    @Implementation protected static void voideFinishCallBack(int isover) { calls.add("voideFinishCallBack"); }
    @Implementation protected static void PayFailedCallBack(int shopId) { calls.add("PayFailedCallBack"); }
}
