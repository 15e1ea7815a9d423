/*
 * Declares the JNI entry points through which Java reports SDK start, ad rewards, payments and
 * game events to the native game; every method except init is native, so its body lives in the
 * loaded native library. GameUse calls sdkInitFinish and watchVideoCallback from the ad callbacks.
 */
package sdk.gamelg;

import android.os.Handler;

public class CallCPlusPlus {

    private static Handler mHandler;

    /**
     * Keeps the handler in a static field, so a later init call replaces the earlier one.
     */
    public static void init(Handler handler) {
        mHandler = handler;
    }

    /**
     * 初始化SDK完成
     */
    public static native void sdkInitFinish();

    public static native void setPackageName(String packageName);

    public static native void testInterface();

    public static native void exitApp();

    public static native void closeexit();

    /**
     * GameUse posts this to the GL thread at most once per showVideo call, after the player earns
     * the reward.
     */
    public static native void watchVideoCallback();

    public static native void gotosuccess();

    public static native void unlockallchapter();

    public static native void openActivity();

    public static native void gotofail();

    public static native void addRedPackage();

    public static native void addPrizeLottery();

    public static native void adddiamond();

    public static native void addexp();

    public static native void resetadTime();

    public static native void addgold(int[] array);

    public static native void resetThanksGiving();

    public static native void resetChristmas();

    public static native boolean isPureGame();


    /**
     * 支付成功
     */
    public static native void PayOkCallBack(int buyNum);

    public static native void voideFinishCallBack(int isover);

    /**
     * 支付失败
     */
    public static native void PayFailedCallBack(int shopId);
}
