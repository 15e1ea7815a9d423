/*
 * Bridges the native game to Android through static entry points that show AppLovin MAX rewarded
 * and interstitial ads, schedule local notifications, open links and take analytics events, most
 * of which only log or do nothing. onCreate must run first: it stores the activity and starts the
 * SDK, whose initialization callback creates both ad objects, wires listeners that reload after
 * each close or failure, and then signals sdkInitFinish. A reward reaches native code through the
 * nclickedvideo flag: showVideo sets it, and onUserRewarded clears it and posts watchVideoCallback
 * to the GL thread.
 */
package sdk.gamelg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GameUse {

    /**
     * Set by onCreate; the link and notification methods dereference it, so calling them earlier
     * throws a null pointer exception.
     */
    public static Activity activity;
    /**
     * Both ad fields stay null until the SDK initialization callback runs, so hasVideo, showVideo,
     * hasInterstitial and showGameAd must not be called before sdkInitFinish has reached native
     * code.
     */
    public static MaxRewardedAd rewardedAd;
    public static MaxInterstitialAd interstitialAd;


    public static void onCreate(Activity act) {
        activity = act;
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // Initialization is asynchronous: onCreate returns at once, and the ad objects exist only
        // once onSdkInitialized has run.
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                System.out.println("&&&&&&&&&->GameUse MaxSDk onSdkInitialized ");
                // The rewarded ad gets its listener before the first loadAd, so no load or failure
                // event is missed.
                rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", activity);
                rewardedAd.setListener(new MaxRewardedAdListener() {

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        System.out.println("&&&&&&&&&->onVideoAdDisplayed ");
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        System.out.println("&&&&&&&&&->onVideoAdHidden ");
                        // Reloading as soon as the ad closes keeps one ad ready for the next
                        // hasVideo check.
                        rewardedAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        System.out.println("&&&&&&&&&->onVideoAdClicked ");
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        System.out.println("&&&&&&&&&->onVideoAdLoadFailed ");
                        // A failed load is retried straight away with no delay or count kept here,
                        // and the same holds for a failed display below.
                        rewardedAd.loadAd();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        System.out.println("&&&&&&&&&->onVideoAdDisplayFailed ");
                        rewardedAd.loadAd();
                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {
                        System.out.println("&&&&&&&&&->onRewardedVideoCompleted ");
                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {
                        System.out.println("&&&&&&&&&->onUserRewarded ");
                        // The flag lets the callback fire at most once per showVideo call; a
                        // reward arriving with the flag already cleared only triggers the reload.
                        if (nclickedvideo) {
                            nclickedvideo = false;
                            // The callback is posted to the Cocos2d-x GL thread because native
                            // game code runs there, not on the thread delivering this listener
                            // event.
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    CallCPlusPlus.watchVideoCallback();
                                }
                            });
                        }

                        rewardedAd.loadAd();
                    }
                });
                // First load; every later load comes from the listener callbacks.
                rewardedAd.loadAd();

                interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
                // Mirrors the rewarded listener: close, load failure and display failure each
                // start a fresh loadAd, while loaded, displayed and clicked only log.
                interstitialAd.setListener(new MaxAdListener() {

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        System.out.println("&&&&&&&&&->oninterstitial AdLoaded ");
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        System.out.println("&&&&&&&&&->oninterstitial AdDisplayed ");
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        System.out.println("&&&&&&&&&->oninterstitial AdHidden ");
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        System.out.println("&&&&&&&&&->oninterstitial AdClicked ");
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        System.out.println("&&&&&&&&&->oninterstitial AdLoadFailed ");
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        System.out.println("&&&&&&&&&->oninterstitial AdDisplayFailed ");
                        interstitialAd.loadAd();
                    }
                });
                // The interstitial starts loading before sdkInitFinish, so native code is told
                // only after both first loads have been requested.
                interstitialAd.loadAd();
                // Native code hears of it only once both ad objects exist.
                CallCPlusPlus.sdkInitFinish();
            }
        });
    }

    /**
     * These lifecycle hooks have empty bodies; no ad or SDK state is paused, resumed or released
     * here.
     */
    public static void onStart() {

    }

    public static void onStop() {

    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onDestroy() {

    }

    public static void onBackPressed() {

    }

    /**
     * Payment tracking only prints its arguments; nothing leaves the device.
     */
    public static void trackingPay(float currencyAmount, int itemId, int itemType) {
        System.out.println("&&&&&&&&&trackingPay value = " + currencyAmount + "addvalue = " + itemId + "type = " + itemType);
    }

    /**
     * The log labels differ from the parameter names: chapter prints as duration and lessstep as
     * starlv, which matters when searching logs.
     */
    public static void onEventValue(int chapter, int shopid, int chapterid, int lessstep, int coinnum) {
        System.out.println("&&&&&&&&&onEventValue duration = " + chapter + "shopid = " + shopid + "chapterid = " + chapterid + "starlv = " + lessstep + "coinnum = " + coinnum);

    }

    /**
     * The LGGame hooks only log; in the ones taking steps, that value is printed under the label
     * score.
     */
    public static void LGGameStart(int shopid, int chapterid) {
        System.out.println("&&&&&&&&&LGGameStart shopid = " + shopid + " chapterid = " + chapterid);
    }

    public static void LGGamePause() {
        System.out.println("&&&&&&&&&LGGamePause ");
    }

    public static void LGGameResume() {
        System.out.println("&&&&&&&&&LGGameResume ");
    }

    public static void LGGameRestart(int steps) {
        System.out.println("&&&&&&&&&LGGameRestart score = " + steps);

    }

    public static void LGGameWin(int steps) {
        System.out.println("&&&&&&&&&LGGameWin score = " + steps);

    }

    public static void LGGameLost(int steps) {
        System.out.println("&&&&&&&&&LGGameLost score = " + steps);

    }

    public static void LGGameQuit(int steps) {
        System.out.println("&&&&&&&&&LGGameQuit score = " + steps);


    }

    /**
     * Always returns an empty string; no key is looked up.
     */
    public static String getCdKey() {
        return "";
    }

    public static void addLocalNotification(int notificationID, int sec, String strMessage, String strTitle) {
        System.out.println("&&&&&&&&&addLocalNotification notificationID = " + notificationID + "  sec = " + sec + "  strMessage = " + strMessage + "  strTitle = " + strTitle);
        // strMessage is passed as both the body and the ticker, and sec is widened to long; a
        // second call with the same id replaces the pending one instead of adding another.
        LocalNotificationManagerUtils.updateLocalNotification(activity, notificationID, sec, strMessage, strTitle, strMessage);
    }

    public static void removeLocalNotification(int notificationID) {
        System.out.println("&&&&&&&&&removeLocalNotification notificationID = " + notificationID);
        // Removing an id that has nothing pending leaves the handler queue unchanged.
        LocalNotificationManagerUtils.cancelLocalNotification(notificationID);
    }

    /**
     * Returns 1 only for language zh with country TW; zh_CN, zh_HK and every other locale give 0,
     * because ntype starts at 0 and the CN branch keeps it there.
     */
    public static int getChineseType() {
        System.out.println("&&&&&&&&&getChineseType");
        int ntype = 0;
        // The default locale is read on every call, so a language change while the app runs shows
        // up on the next call.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if (language.equals("zh")) {
            if (country.equals("TW")) {
                ntype = 1;
            } else if (country.equals("CN")) {
                ntype = 0;
            }
        }
        return ntype;
    }

    /**
     * Only logs; the app is not closed here.
     */
    public static void exit() {
        System.out.println("&&&&&&&&&click exit");
    }


    public static void followFacebook() {
        System.out.println("&&&&&&&&&followFacebook");
        // The link is opened on the UI thread; if no app can handle the link,
        // ActivityNotFoundException is caught and ignored, so the tap does nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse("http://follow.example/page");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
                } catch (ActivityNotFoundException ignore) {
                }
            }
        });
    }

    public static void rateApp() {
        System.out.println("&&&&&&&&&rateApp");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
                } catch (ActivityNotFoundException ignore) {
                }
            }
        });
    }

    /**
     * The banner, offer and native queries always return false, and their show and hide calls only
     * log, so none of these ad types is ever shown.
     */
    public static boolean hasBanner() {
        System.out.println("&&&&&&&&&hasBanner");
        return false;
    }

    public static void showBanner() {
        System.out.println("&&&&&&&&&showBanner");
    }

    public static void hideBanner() {
        System.out.println("&&&&&&&&&hideBanner");
    }

    public static boolean hasOffer() {
        System.out.println("&&&&&&&&&hasOffer");
        return false;
    }

    public static void showOffer() {
        System.out.println("&&&&&&&&&showOffer");
    }

    /**
     * type is not used; the result is always false.
     */
    public static boolean hasNative(int type) {
        System.out.println("&&&&&&&&&hasNative ");
        return false;
    }

    public static void showNative(float xscal, float yscal, float wscal, float hscal, int posType) {
        System.out.println("&&&&&&&&&showNative ");
    }

    public static void hideNative() {
        System.out.println("&&&&&&&&&hideNative");
    }

    public static boolean hasVideo(int type) {
        // Readiness comes straight from MAX and type is not used; this throws a null pointer
        // exception if called before SDK initialization has created rewardedAd.
        boolean nhasad = rewardedAd.isReady();
        System.out.println("&&&&&&&&& hasVideo  nhasad = " + nhasad);
        return nhasad;
    }

    /**
     * True from a showVideo that displays an ad until the next reward callback; if the ad closes
     * without a reward, it stays true until a later reward clears it.
     */
    public static boolean nclickedvideo;

    public static void showVideo(int type) {
        if (hasVideo(type)) {
            // The flag is raised before showAd so that a reward arriving during display finds it
            // set.
            nclickedvideo = true;
            System.out.println("&&&&&&&&& showVideo");
            rewardedAd.showAd();
        }
    }

    public static boolean hasInterstitial(int type) {
        // type is not used; the answer is whether MAX has an interstitial loaded.
        boolean nhasad = interstitialAd.isReady();
        System.out.println("&&&&&&&&& hasInterstitial  nhasad = " + nhasad);
        return nhasad;
    }

    public static void showGameAd(int type, int level) {
        // level, not type, is passed to hasInterstitial, which ignores its argument; when no
        // interstitial is loaded the call does nothing.
        if (GameUse.hasInterstitial(level)) {
            System.out.println("&&&&&&&&&showInterstitial");
            interstitialAd.showAd();
        }
    }

    /**
     * 推荐应用
     */
    public static void GoRecommend() {
        System.out.println("&&&&&&&&&GoRecommend ");
        // Same UI-thread launch and swallowed ActivityNotFoundException as followFacebook.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse("https://recommend.example/app");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
                } catch (ActivityNotFoundException ignore) {
                }
            }
        });
    }

    public static void showSelectAge() {
        // Only logs; no age dialog is shown.
        System.out.println("&&&&&&&&&showSelectAge");
    }

    /**
     * This hook and every event hook after it, down to setPlayerLevel, has an empty body, so calls
     * are accepted and their arguments dropped.
     */
    public static void AdjustRecommendData(final int ntype) {

    }

    public static void AdjustHalloweenData(int stype) {

    }

    public static void AdjustRecordData(int stype) {
    }

    public static void offeronEvent(final int showtype) {

    }

    public static void AnalysisFblimit_pack_result(int fc, int fd, int fe, boolean ff, int fg, int dIfg) {
    }

    public static void ActivityEvent(int type, int node, int reach) {

    }

    public static void CornDurationEvent(int nnum) {

    }

    public static void CoinToDiamondonEvent() {

    }

    public static void Effectiveclicks(int first, int second) {
    }

    public static void AnalysisFbDiamondsource(int bIbb, int mInfo, int dbjjh, boolean state, int channel, int tlh) {
    }

    public static void AnalysisFbCoinsource(int bIbb, int mInfo, int dbjjh, boolean state, int channel, int tlh) {
    }

    public static void AnalysisFbUsuallyPack(int bIbb, int mInfo, int wvv, boolean state, int id, int type) {
    }

    public static void AnalysisFbFailedPack(int bIbb, int mInfo, int wvv, boolean state, int id, int type, int tlh) {
    }

    public static void AnalysisFbFirstDealGiftPack(int bIbb, int mInfo, int wvv, boolean state, int type, int mIMoney) {
    }

    public static void AnalysisFbEnterChapter(int bIbb, int mInfo, int wvv, int dmJiHuo, int wdmJiHuo, boolean isHave) {
    }

    public static void AnalysisFbIncentiveAdHandle(int bIbb, int mInfo, int wvv, int adid, int bannertime, int jumppage, boolean isVip) {
    }

    public static void AnalysisFbSignIn(int bIbb, int mInfo, int wvv, int SignDay, boolean isVip) {
    }

    public static void AnalysisFbRateHandle(int bIbb, int mInfo, int wvv, int type, boolean isVip) {
    }

    public static void AnalysisFbShowRate(int bIbb, int mInfo, int wvv, boolean isVip) {
    }

    public static void AnalysisFbDiamondSum(int bIbb, int mInfo, int wvv, boolean isVip, int count) {
    }

    public static void AnalysisFbCoinSum(int bIbb, int mInfo, int wvv, boolean isVip, int Coincount) {
    }

    public static void AnalysisFbCoinConsume(int bIbb, int mInfo, int wvv, boolean isVip, int Coincount, int consume) {
    }

    public static void AnalysisFbDiamondConsume(int bIbb, int mInfo, int wvv, boolean isVip, int Diamondcount, int consume) {
    }

    public static void AnalysisFbGuideProcess(int bIbb, int mInfo, int wvv, boolean isVip) {
    }

    public static void AnalysisFbAchieveFinish(int bIbb, int mInfo, int wvv, boolean isVip, String achieveid) {
    }

    public static void AnalysisFbNotificationHandle(int bIbb, int mInfo, int wvv, boolean isVip, int status) {
    }

    public static void AnalysisFbPurchase(int bIbb, int mInfo, int wvv, boolean isVip, int purchaseID) {
    }

    public static void AnalysisFbAdshow(int bIbb, int mInfo, boolean isVip) {
    }

    public static void AnalysisFbIncentiveAdshow(int bIbb, int mInfo, boolean isVip) {
    }

    public static void AnalysisFbAdHandle(int bIbb, int mInfo, int wvv, int adid, int bannertime, int jumppage, boolean isVip) {
    }

    public static void AnalysisFbGameProcess(int bIbb, int mInfo, int wvv, boolean isVip, int moves, int click, int countfullcream, int countbrand) {
    }

    public static void AnalysisFbEndChapter(int bIbb, int mInfo, int wvv, int bintime, int clicks, int redTimes, int purpleTimes, boolean isClear) {
    }

    public static void AnalysisFbObjectLevelUp(int bIbb, int mInfo, int dIfg, boolean tzd, int tlh, int tz, int supply, int bSupply, String purity) {
    }

    /**
     * TestInt and TestString likewise take a value and do nothing with it.
     */
    public static void TestInt(int value) {
    }

    public static void TestString(String value) {
    }

    public static void SerialEnter(int SerialID, int day) {
    }

    public static void SerialSave(int SerialID, int day) {
    }

    public static void SerialFail(int SerialID, int day) {
    }

    public static void SerialAdd(int SerialID, int day, int count) {

    }

    public static void SerialInterrupt(int SerialID, int day, int interruptNumber) {

    }

    public static void SerialFinish(int SerialID, int InterruptNumber) {

    }

    /**
     * The lottery, daily task, holiday, anniversary and win-streak events are also no-ops.
     */
    public static void LotteryEvent(int num, int isRewarded, int rewardType) {
    }

    public static void LotteryRewardEvent(int reward, int num) {
    }

    public static void EnterDailyTaskEvent(int day) {
    }

    public static void FinishDailyTaskEvent(int groupId) {
    }

    public static void ReceiveDailyTaskExternPrizeEvent() {
    }

    public static void FinishDailyTask_FBEvent() {
    }

    public static void ThankingGivingGameFailEvent() {
    }

    public static void ThsActivityEvent(int day) {
    }

    public static void EnterThanksGivingEvent(int day) {
    }

    public static void RecommendEvent(int lastDay) {
    }

    public static void RecommendRecEvent() {
    }

    public static void AnniversaryRechargeEvent(int rechargeDay) {
    }

    public static void AnniversaryExchangeEvent(int rewardId) {
    }

    public static void ContinueWinPrizeEvent(int winRound) {
    }

    public static void ContinueWininterruptEvent(int winRound) {
    }

    public static void ContinueWinreliveinterrupt(int winRound) {
    }

    public static void ContinueWinPrizeFinishEvent(int winRound) {
    }

    public static void ChristmasActivityEvent(int day) {
    }

    public static void ChristmasGameEvent(int day) {
    }

    public static void EnterChristmasEvent(int day) {
    }

    /**
     * The level start, fail, finish and set hooks record nothing.
     */
    public static void failLevel(int bIbb, int mInfo) {
    }

    public static void finishLevel(int bIbb, int mInfo) {
    }

    public static void startLevel(int bIbb, int mInfo) {
    }

    public static void setLevel(int bIbb, int mInfo) {
    }

    public static void CostEnoughDollar(boolean bol) {
    }

    public static void EnterNewYearEvent(int day) {
    }

    public static void OpenNewYearRedPackage(int day) {
    }

    public static void ReceiveNewYearRedPackage(int day) {
    }

    public static void PurchaseNewYearActivityEvent(int day) {
    }

    public static void StatisticsNewYearRedPackagePrize(int prizeid, int count, int day) {
    }

    public static void HalloweenActivityEvent(int day) {
    }

    public static void HalloweenGiftRecEvent(int day) {
    }

    public static void HalloweenGiftUnRecEvent() {
    }

    public static void HalloweenRechargeEvent(int day) {
    }

    public static void Throwtrashcans(int line, int grid) {
    }

    public static void bonus(int root, int level) {
    }

    public static void FinishNewYearChapter(int root) {
    }

    /**
     * pay records nothing, whereas trackingPay at least prints its arguments.
     */
    public static void pay(float count, int point, int type) {
    }

    public static void setPlayerLevel(int bom) {
    }


    /**
     * Returns -1 for every type, so each server config query reads as -1.
     */
    public static int getServerConfig(int type) {
        return -1;
    }
}
