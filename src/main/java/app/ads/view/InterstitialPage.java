/*
 * Shows a full-screen ad page inside a host Activity, either an exit dialog or an interstitial,
 * and picks the layout from the page kind, the screen orientation, the ad's images and remote
 * config. onCreate reads intent extras and saved state, then builds the page with showExitPage or
 * showInterstitial. Both bind the views and attach the listener classes, which call back into
 * closeAd, onAdClicked and showMoreAd. adData is shared across these steps: its res field is
 * overwritten with each image shown and is later sent in the show, click and close stats. Back
 * presses and a resume timer on home pages also lead to closeAd.
 */
package app.ads.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.adboost.MoreAd;
import com.dorvalia.one.adboost.model.SelfAdData;
import com.dorvalia.one.adboost.model.SelfImageInfo;

import java.util.List;
import java.util.Random;

/**
 * 插页广告与退出弹窗页面
 */
public class InterstitialPage implements PageLifecycle {
    
    /**
     * Host activity passed to onCreate; every layout, view lookup and finish call goes through it,
     * so it must be set before either show method runs.
     */
    Activity activity;
    /**
     * Page kind from the "page" extra: "exit" selects the exit dialog, "home" the style-driven
     * interstitial, and any other value, including null, the config-driven interstitial.
     */
    String page;
    /**
     * Ad being shown; it comes from saved state, icon data or AdDataRepository, and its res field
     * ends up holding the last image or icon set on a view.
     */
    SelfAdData adData;
    /**
     * Time in ms, set in showInterstitial just before the layout is built, from which isDelayOver
     * measures.
     */
    long startTime;
    /**
     * Minimum ms a back press must wait on non-exit pages before it closes the page.
     */
    private int delayMillis;
    ImageView leftCloseButton;
    ImageView rightCloseButton;
    /**
     * Value of the "unique_id" extra, appended to every broadcast action; when the extra is
     * absent, Java string concatenation makes the action end in "null".
     */
    String uniqueId;
    private boolean iconShow;
    private SelfAdData iconData;
    /**
     * Named layout config for non-home pages; it stays null on home pages, which skips the
     * triangle, close-side and max-delay settings.
     */
    InterstitialConfig interstitialConfig;
    private View adLayout;
    private ImageView adIconImage;
    private TextView adTitleText;
    private TextView adDescText;
    private ImageView portraitImageView;
    private ImageView landscapeImageView;
    private View moreButton;
    private TextView yesButton;
    private View noButton;
    ImageView triangleImage;
    private SelfImageInfo exitImage;
    private ImageView exitAdImage;
    private SelfImageInfo portraitImage;
    private SelfImageInfo landscapeImage;
    private TextView exitContentText;
    /**
     * A value of 1 hides the left close button and any other value hides the right one; it stays 1
     * unless a config's closeSide is 0, 1 or 2.
     */
    int closeSide = 1;
    /**
     * One shared instance, so the task posted in onResume is the same object that removeCallbacks
     * finds in onPause.
     */
    private final Runnable delayedCloseTask = new DelayedCloseTask(this);
    
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored first because both show methods and the close path read it.
        this.activity = activity;
        // 获取初始化数据
        if (activity != null && activity.getIntent() != null) {
            Intent i = activity.getIntent();
            uniqueId = i.getStringExtra("unique_id");
            page = i.getStringExtra("page");
            // Icon data is read only when the icon_show extra is true, so showInterstitial can
            // prefer it only in that case.
            iconShow = i.getBooleanExtra("icon_show", false);
            if (iconShow) {
                iconData = (SelfAdData) i.getSerializableExtra("icon_data");
            }
        }
        // 恢复保存的数据
        if (savedInstanceState != null) {
            // A saved ad wins over any later lookup, because both show methods fetch only while
            // adData is null, so a recreated activity keeps the same ad.
            SelfAdData ad = (SelfAdData)savedInstanceState.getSerializable("save_data");
            if (ad != null) {
                adData = ad;
            }
        }
        
        // Only the exact string "exit" builds the exit dialog; null or any other page kind builds
        // an interstitial.
        if ("exit".equals(page)) {
            showExitPage();
        } else {
            showInterstitial();
        }
        
        // Show stats are sent only when an ad exists; at this point res holds whatever the layout
        // code last assigned, such as the displayed image URL.
        if (null != adData) {
            Logger.log(AppConfig.logTag, AppConfig.adType, page, "show==>" + adData.pkgname);
            if (Settings.statsEnabled) {
                StatsReporter.report(getContextName(), adData.res, StatsReporter.SHOW, page, adData.pkgname);
            }
        }
    }
    
    /**
     * Builds the exit dialog: it picks a layout by whether an exit image exists and by
     * orientation, binds and wires the controls found in it, then fits the ad image to the screen.
     * Views missing from the chosen layout are skipped, except the exit layout and the content
     * text, which must exist whenever an image is shown.
     */
    public void showExitPage() {
        // Fallback sizes, kept only when the image type matches no case below.
        float adSrcHeight = 500f; // 图片源高度px
        float adSrcWidth = 0f; // 图片源宽度px
        boolean showAd = false;
        if (null != activity && null != activity.getIntent()) {
            // The exit dialog shows an ad only when the show_ad extra is true.
            showAd = activity.getIntent().getBooleanExtra("show_ad", false);
        }
        if (showAd && null == adData) {
            // 获得退出弹窗广告 
            adData = AdDataRepository.getAd(AppConfig.adType, "exit");
        }
        // Stays true, which selects the no-ad layout, when ads are off, no ad exists or the ad has
        // no exit image.
        boolean checkAd = true;
        if (showAd && null != adData) {
            // 随机获取广告素材
            exitImage = adData.getRandomImageByExit();
            if (null != exitImage) {
                checkAd = false;
                // A portrait image on a landscape screen gets its own layout; every other pairing
                // uses the standard exit layout.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
                        && exitImage.imgtype.equals("p")) {
                    activity.setContentView(R.layout.gameone_exit_l_p_1);// 横屏肖像布局
                } else {
                    activity.setContentView(R.layout.gameone_exit_1);
                }
            }
        }
        // 如果库存没有或者当前没有获取广告，就直接显示退出窗口。
        if (checkAd) {
            activity.setContentView(R.layout.gameone_exit_noad_1);
        }
        // 绑定界面上各控件
        exitAdImage = (ImageView) activity.findViewById(R.id.gameone_adImageView);// 广告图片
        triangleImage = (ImageView) activity.findViewById(R.id.gameone_triangleImageView);// 三角形
        exitContentText = (TextView) activity.findViewById(R.id.gameone_exitContentTextView);// 内容文本
        noButton = activity.findViewById(R.id.gameone_noBtn);// 否按钮
        moreButton = activity.findViewById(R.id.gameone_moreBtn);// 更多游戏按钮
        yesButton = (TextView) activity.findViewById(R.id.gameone_yesBtn);// 确认按钮
        
        // 随机设置三角形图片
        if (triangleImage != null) {
            Random random = new Random();
            // nextInt(3) yields 0, 1 or 2, giving each triangle drawable an equal chance.
            int style = random.nextInt(3);
            if (style == 0) {
                triangleImage.setImageResource(R.drawable.gameone_triangle_1);
            } else if (style == 1) {
                triangleImage.setImageResource(R.drawable.gameone_triangle_2);
            } else {
                triangleImage.setImageResource(R.drawable.gameone_triangle_3);
            }
        }
        
        // 加载广告图片
        if (exitAdImage != null) {
            if (exitAdImage != null && null != adData && null != exitImage) {
                // Records the exit image URL so a later click or close report names this image.
                adData.res = exitImage.imgurl;
                String adImageUrl = AdUrls.buildUrl(AdUrls.IMAGE_BASE, exitImage.imgurl);
                ImageLoader.getInstance().display(adImageUrl, exitAdImage);
            }
            // The click listener is set even when no image was loaded.
            exitAdImage.setOnClickListener(new ImageClickListener(this));
        }
        // 内容文本
        if (null != exitContentText) {
            exitContentText.setText(R.string.gameone_exit_tip_text);
        }
        if (noButton != null) {
            noButton.setOnClickListener(new CloseButtonListener(this));
        }
        if (moreButton != null) {
            // Made visible first, so the hasMore check alone decides whether the button ends up
            // visible or gone.
            moreButton.setVisibility(View.VISIBLE);
            if (MoreAd.getInstance().hasMore()) {
                moreButton.setOnClickListener(new MoreButtonListener(this));
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
        if (null != yesButton) {
            yesButton.setOnClickListener(new ExitYesButtonListener(this));
        }
        
        if (exitImage != null && exitAdImage != null) {
            // These fixed sizes only set the aspect ratio; the loaded image's real size is never
            // read.
            switch (exitImage.imgtype) {// 根据素材类型分配大小
                case "p": // 肖像:480x854
                    adSrcWidth = 480;
                    adSrcHeight = 854;
                    break;
                case "l": // 风景:1024x500
                    adSrcWidth = 1024;
                    adSrcHeight = 500;
                    break;
                case "s": // 方形:500x500
                    adSrcWidth = 500;
                    adSrcHeight = 500;
                    break;
                default:
                    adSrcHeight = 0;
                    break;
            }
            // 根据屏幕大小控制图片控件大小
            ViewGroup.LayoutParams params = exitAdImage.getLayoutParams();
            ViewGroup exitLayout = (ViewGroup) activity.findViewById(R.id.gameone_exitLayout);
            int exitW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int exitH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measured with UNSPECIFIED specs, so the heights read below are natural sizes taken
            // before any layout pass.
            exitLayout.measure(exitW, exitH);
            exitContentText.measure(exitW, exitH);
            int contentViewHeight = exitContentText.getMeasuredHeight();
            int linearLayoutHeight = exitLayout.getMeasuredHeight();
            // Worked example: a screen height of 1920 with a measured layout of 600 and text of
            // 120 gives (1920 - 600 - 120) * 0.9 = 1080; a screen width of 1080 gives maxW 972.
            int maxH = (int) ((ScreenUtil.getHeight(activity) - linearLayoutHeight - contentViewHeight) * 0.9); // 最大高度
            int maxW = (int) (ScreenUtil.getWidth(activity) * 0.9f); // 最大宽度
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
                    && exitImage.imgtype.equals("p")) {
                // 横屏肖像模式，图片高度为屏幕高度的90%，然后根据此比例缩放
                maxH = (int) (ScreenUtil.getHeight(activity) * 0.9f);
            }
            // Fit-inside scaling: with maxW 972 and maxH 1080 the container ratio is 0.9; a
            // 480x854 image has a ratio of about 0.56, which is smaller, so the scale is 1080 /
            // 854 ≈ 1.265 and the view becomes about 607x1080.
            float containerScale = maxW * 1f / maxH; // 容器比例
            float srcImageScale = adSrcWidth / adSrcHeight; // 图片自带比例
            float imageViewScale = 1f; // 图片等比缩放比例
            if (srcImageScale < containerScale) {
                // 图片宽高比小于容器宽高比。（图片宽度<容器宽度）
                imageViewScale = maxH * 1f / adSrcHeight;
            } else {
                // 图片宽高比大于容器宽高比。（图片宽度>容器宽度）
                imageViewScale = maxW * 1f / adSrcWidth;
            }
            params.width = (int) (adSrcWidth * imageViewScale);
            params.height = (int) (adSrcHeight * imageViewScale);
            
        }
        
        // Set once the dialog is built; onStart sets it back to false for exit pages.
        ExitFlag.active = true;
    }
    
    /**
     * Picks the ad if none was restored, sets the back-press delay, starts the timer, builds the
     * layout and reports the display by log and broadcast.
     */
    public void showInterstitial() {
        if (adData == null) {
            // 如果是图标点击的不加载默认广告
            if (iconShow && iconData != null) {
                // Icon data takes priority and skips the repository lookup entirely.
                adData = iconData;
            } else {
                adData = AdDataRepository.getAd(AppConfig.adType, page);
                // pendingHomeAd is a one-shot flag: the first home page clears it and swaps in a
                // random ad, keeping the repository ad if the random lookup returns null.
                if (Settings.pendingHomeAd) {
                    if ("home".equals(page)) {
                        Settings.pendingHomeAd = false;
                        SelfAdData ad = AdDataRepository.getRandomAd();
                        if (ad != null) {
                            adData = ad;
                        }
                    }
                }
            }
        }
        // 广告停留时间放置
        if (AdConfig.getInstance().delaySeconds > 0) {
            // Configured delay in seconds, so 3 gives 3000 ms.
            delayMillis = AdConfig.getInstance().delaySeconds * 1000;
        } else {
            // Without a positive setting the delay is random, from 0 to 1999 ms.
            delayMillis = new Random().nextInt(2000); // 随机时间
        }
        // Taken before the layout work, so time spent on layout counts toward the delay.
        startTime = System.currentTimeMillis();
        
        setupInterstitialLayout();
        
        // Notify interstitial was shown
        try {
            if (null != adData) {
                Logger.log(AppConfig.logTag, AppConfig.adType, page, "show==>" + adData.pkgname);
            } else {
                Logger.log(AppConfig.logTag, AppConfig.adType, page, "show");
            }
            if (null != AppContext.context) {
                // The action is the app package plus ".interstitial.displayed:" plus uniqueId,
                // e.g. "pkg.interstitial.displayed:42"; the matching dismissed and clicked actions
                // are sent from closeAd and onAdClicked.
                String actionName = AppContext.context.getPackageName() + ".interstitial.displayed:" + uniqueId;
                Intent intent = new Intent(actionName);
                AppContext.context.sendBroadcast(intent);
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }
    
    /**
     * Chooses a layout id from the page kind, the orientation and the image types the ad has, sets
     * it as content, then binds, styles, sizes and wires the views. A layout id of -1 means no
     * rule matched, and the no-image layout is used instead.
     */
    public void setupInterstitialLayout() {
        // Reset so home pages, which never load a config, run the later config steps as if none
        // exists.
        interstitialConfig = null;
        if (null != adData) {
            // Either may be null when the ad lacks that image type; both keep their earlier values
            // when adData is null.
            landscapeImage = adData.getRandomImageByType("l");
            portraitImage = adData.getRandomImageByType("p");
        }
        int pageLayoutId = -1; // 待显示的页面布局ID
        Random random = new Random();
        // An orientation other than landscape or portrait matches no branch, so the no-image
        // layout is used.
        int orientation = ScreenUtil.getOrientation(activity);
        // Home pages choose by interstitialStyle; other pages choose by the named config for the
        // orientation.
        if ("home".equals(page)) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (null != landscapeImage) {
                    // 有风景素材
                    switch (AdConfig.getInstance().interstitialStyle) {
                        case 1:
                            int rand = random.nextInt(3);
                            if (rand == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_1;
                            } else if (rand == 1) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_2;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_3;
                            }
                            break;
                        case 2:
                            pageLayoutId = R.layout.gameone_interstitial_l_i_3;
                            break;
                        case 3:
                            if (random.nextInt(2) == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_1;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_2;
                            }
                            break;
                        default:
                            int rand2 = random.nextInt(3);
                            if (rand2 == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_1;
                            } else if (rand2 == 1) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_2;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_3;
                            }
                            break;
                        
                    }
                } else if (null != portraitImage) {
                    // 没有风景素材有肖像
                    switch (AdConfig.getInstance().interstitialStyle) {
                        // Only style 0 gets the portrait-on-landscape layout; any other style
                        // leaves -1, which means the no-image layout.
                        case 0:
                            pageLayoutId = R.layout.gameone_interstitial_l_i_4;
                            break;
                    }
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (null != portraitImage) {
                    // 有肖像素材
                    switch (AdConfig.getInstance().interstitialStyle) {
                        // Same rules as the landscape branch, using the p_i layouts.
                        case 1:
                            int rand = random.nextInt(3);
                            if (rand == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_1;
                            } else if (rand == 1) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_2;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_3;
                            }
                            break;
                        case 2:
                            pageLayoutId = R.layout.gameone_interstitial_p_i_3;
                            break;
                        case 3:
                            if (random.nextInt(2) == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_1;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_2;
                            }
                            break;
                        default:
                            int rand2 = random.nextInt(3);
                            if (rand2 == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_1;
                            } else if (rand2 == 1) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_2;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_3;
                            }
                            break;
                    }
                } else if (null != landscapeImage) {
                    // 没有肖像素材有风景
                    switch (AdConfig.getInstance().interstitialStyle) {
                        // Mirror of the landscape case: only style 0 shows the landscape image on
                        // a portrait screen.
                        case 0:
                            pageLayoutId = R.layout.gameone_interstitial_p_i_4;
                            break;
                            
                    }
                }
            }
        } else {
            // 非首页
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // interstitial_l, i: image
                interstitialConfig = AdConfig.getInstance().getConfig("interstitial_l");
                // Image codes from the config, used only by the fallback below; they stay null
                // when there is no config, and then no layout is chosen.
                List<String> plan = null;
                boolean invalidConfig = true;
                if (interstitialConfig != null) {
                    String configName = interstitialConfig.getName();
                    plan = interstitialConfig.getImageCodes();
                    // A switch on a String throws if getName returns null, so a config must carry
                    // a name.
                    switch (configName) {
                        // l_i_1 shows the landscape image in l_i_1 or l_i_2 at random, or else the
                        // portrait image in l_i_4.
                        case "l_i_1":
                            if (null != landscapeImage) {
                                // 有风景素材
                                int rand = random.nextInt(2);
                                if (rand == 0) {
                                    pageLayoutId = R.layout.gameone_interstitial_l_i_1;
                                } else {
                                    pageLayoutId = R.layout.gameone_interstitial_l_i_2;
                                }
                                invalidConfig = false;
                            } else if (null != portraitImage) {
                                // 没有风景有肖像
                                pageLayoutId = R.layout.gameone_interstitial_l_i_4;
                                invalidConfig = false;
                            } else {
                                invalidConfig = true;
                            }
                            break;
                        case "l_i_2":
                            if (null != landscapeImage) {
                                // 有风景素材
                                pageLayoutId = R.layout.gameone_interstitial_l_i_3;
                                invalidConfig = false;
                            } else if (null != portraitImage) {
                                // 没有风景有肖像
                                pageLayoutId = R.layout.gameone_interstitial_l_i_4;
                                invalidConfig = false;
                            } else {
                                invalidConfig = true;
                            }
                            break;
                        case "l_i_3":
                            if (null != portraitImage) {
                                // 有肖像素材
                                pageLayoutId = R.layout.gameone_interstitial_l_i_4;
                                invalidConfig = false;
                            } else {
                                invalidConfig = true;
                            }
                            break;
                        case "l_i_4":
                            // l_i_4 forces the text-only layout whatever images exist.
                            pageLayoutId = R.layout.gameone_interstitial_no_image;
                            invalidConfig = false;
                            break;
                        default:
                            invalidConfig = true;
                            break;
                    }
                }
                // Fallback for a missing or unknown config, or for absent images: a portrait image
                // with l_i_3 in the plan wins, and otherwise a landscape image picks among three
                // layouts. Example: name "x", plan [l_i_3] and a portrait image give l_i_4.
                if (invalidConfig) {
                    // 没有展示广告页面，采用默认页面
                    if (null != plan) {
                        if (null != portraitImage && plan.contains("l_i_3")) {
                            pageLayoutId = R.layout.gameone_interstitial_l_i_4;
                        } else if (null != landscapeImage) {
                            int rand = random.nextInt(3);
                            if (rand == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_1;
                            } else if (rand == 1) {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_2;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_l_i_3;
                            }
                        }
                    }
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                interstitialConfig = AdConfig.getInstance().getConfig("interstitial_p");
                List<String> plan = null;
                boolean invalidConfig = true;
                if (null != interstitialConfig) {
                    String configName = interstitialConfig.getName();
                    plan = interstitialConfig.getImageCodes();
                    // Portrait codes: p_i_1 picks p_i_1 or p_i_2, p_i_2 gives p_i_3, p_i_3 prefers
                    // the landscape image in p_i_4, and p_i_4 gives no image.
                    switch (configName) {
                        case "p_i_1":
                            if (null != portraitImage) {
                                // 有肖像素材
                                int rand = random.nextInt(2);
                                if (rand == 0) {
                                    pageLayoutId = R.layout.gameone_interstitial_p_i_1;
                                } else {
                                    pageLayoutId = R.layout.gameone_interstitial_p_i_2;
                                }
                                invalidConfig = false;
                            } else {
                                invalidConfig = true;
                            }
                            break;
                        case "p_i_2":
                            if (null != portraitImage) {
                                // 有肖像素材
                                pageLayoutId = R.layout.gameone_interstitial_p_i_3;
                                invalidConfig = false;
                            } else {
                                invalidConfig = true;
                            }
                            break;
                        case "p_i_3":
                            if (null != landscapeImage) {
                                // 有风景素材
                                pageLayoutId = R.layout.gameone_interstitial_p_i_4;
                                invalidConfig = false;
                            } else if (null != portraitImage) {
                                int rand = random.nextInt(2);
                                if (rand == 0) {
                                    pageLayoutId = R.layout.gameone_interstitial_p_i_1;
                                } else {
                                    pageLayoutId = R.layout.gameone_interstitial_p_i_2;
                                }
                                invalidConfig = false;
                            } else {
                                invalidConfig = true;
                            }
                            break;
                        case "p_i_4":
                            pageLayoutId = R.layout.gameone_interstitial_no_image;
                            invalidConfig = false;
                            break;
                        default:
                            invalidConfig = true;
                            break;
                    }
                }
                if (invalidConfig) {
                    // 没有展示广告页面，采用默认页面
                    if (null != plan) {
                        // Same fallback as the landscape branch, with p_i_3 in the plan letting a
                        // landscape image use p_i_4.
                        if (null != landscapeImage && plan.contains("p_i_3")) {
                            pageLayoutId = R.layout.gameone_interstitial_p_i_4;
                        } else if (null != portraitImage) {
                            int rand = random.nextInt(3);
                            if (rand == 0) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_1;
                            } else if (rand == 1) {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_2;
                            } else {
                                pageLayoutId = R.layout.gameone_interstitial_p_i_3;
                            }
                        }
                    }
                }
            }
        }
        
        if (pageLayoutId != -1) {
            activity.setContentView(pageLayoutId);
        } else {
            activity.setContentView(R.layout.gameone_interstitial_no_image);
        }
        
        // Bind Views
        adLayout = activity.findViewById(R.id.gameone_adLayout);
        portraitImageView = (ImageView) activity.findViewById(R.id.gameone_adImageViewP);
        landscapeImageView = (ImageView) activity.findViewById(R.id.gameone_adImageViewL);
        leftCloseButton = (ImageView) activity.findViewById(R.id.gameone_leftCloseBtn);
        rightCloseButton = (ImageView) activity.findViewById(R.id.gameone_rightCloseBtn);
        triangleImage = (ImageView) activity.findViewById(R.id.gameone_triangleImageView);
        adIconImage = (ImageView) activity.findViewById(R.id.gameone_adIconImageView);
        adTitleText = (TextView) activity.findViewById(R.id.gameone_adTitleTextView);
        adDescText = (TextView) activity.findViewById(R.id.gameone_adDescTextView);
        moreButton = activity.findViewById(R.id.gameone_moreBtn);
        yesButton = (TextView) activity.findViewById(R.id.gameone_yesBtn);
        noButton = activity.findViewById(R.id.gameone_noBtn);
        
        // 对'现在就玩按钮'实现随机显示内容
        if (yesButton != null) {
            // Each button text has an equal chance.
            int rand = new Random().nextInt(2);
            if (rand == 0) {
                yesButton.setText(R.string.gameone_play_now);
            } else {
                yesButton.setText(R.string.gameone_start_now);
            }
        }
        
        // 随机设置关闭按钮图片
        int style = new Random().nextInt(3);
        if (style == 0) {
            if (leftCloseButton != null) {
                leftCloseButton.setImageResource(R.drawable.gameone_button_close_1);
            }
            if (rightCloseButton != null) {
                rightCloseButton.setImageResource(R.drawable.gameone_button_close_1);
            }
        } else if (style == 1) {
            if (leftCloseButton != null) {
                leftCloseButton.setImageResource(R.drawable.gameone_button_close_2);
            }
            if (rightCloseButton != null) {
                rightCloseButton.setImageResource(R.drawable.gameone_button_close_2);
            }
        } else {
            if (leftCloseButton != null) {
                leftCloseButton.setImageResource(R.drawable.gameone_button_close_3);
            }
            if (rightCloseButton != null) {
                rightCloseButton.setImageResource(R.drawable.gameone_button_close_3);
            }
        }
        
        // 广告显示时间控制
        int maxDelay = 0;
        // The close-button delay is drawn from the upper half of maxDelay: 4000 gives
        // nextInt(2000) + 2000, so 2000 to 3999 ms; it stays 0 without a positive config value.
        if (interstitialConfig != null && interstitialConfig.maxDelay > 0) {
            maxDelay = new Random().nextInt(interstitialConfig.maxDelay / 2) + interstitialConfig.maxDelay / 2;
        }
        // 随机显示ui效果
        if (triangleImage != null) {
            int rand = new Random().nextInt(3);
            if (rand == 0) {
                triangleImage.setImageResource(R.drawable.gameone_triangle_1);
            } else if (rand == 1) {
                triangleImage.setImageResource(R.drawable.gameone_triangle_2);
            } else {
                triangleImage.setImageResource(R.drawable.gameone_triangle_3);
            }
            // Without a config, the triangle keeps the visibility set in the layout.
            if (interstitialConfig != null) {
                if (interstitialConfig.isShowTriangle()) {
                    triangleImage.setVisibility(View.VISIBLE);
                } else {
                    triangleImage.setVisibility(View.GONE);
                }
            }
        }
        // 关闭按钮位置设定[左上/右上]
        if (interstitialConfig != null) {
            // 0 picks a side at random, 1 and 2 fix the side, and any other value keeps the
            // current closeSide.
            switch (interstitialConfig.closeSide) {
                case 0:
                    if (random.nextInt(2) == 0) {
                        closeSide = 1;
                    } else {
                        closeSide = 2;
                    }
                    break;
                case 1:
                    closeSide = 1;
                    break;
                case 2:
                    closeSide = 2;
                    break;
            }
        }
        // The layout must contain the button being hidden, since it is used here without a null
        // check.
        if (closeSide == 1) {
            leftCloseButton.setVisibility(View.INVISIBLE);
        } else {
            rightCloseButton.setVisibility(View.INVISIBLE);
        }
        
        // Posted on every layout build with the drawn delay, which is 0 on home pages or when
        // there is no config.
        MainHandler.handler.postDelayed(new CloseButtonDelayTask(this), maxDelay);
        
        // 加载图片
        if (adIconImage != null && null != adData) {
            adData.res = adData.icon;
            ImageLoader.getInstance().display(adData.iconurl, adIconImage);
        }
        // landscapeImage is only set from a non-null adData, so adData can be used here.
        if (landscapeImageView != null && null != landscapeImage) {
            adData.res = landscapeImage.imgurl;
            String adImageUrl = AdUrls.buildUrl(AdUrls.IMAGE_BASE, landscapeImage.imgurl);
            ImageLoader.getInstance().display(adImageUrl, landscapeImageView);
            landscapeImageView.setOnClickListener(new ImageClickListener(this));
        }
        if (portraitImageView != null && null != portraitImage) {
            adData.res = portraitImage.imgurl;
            String adImageUrl = AdUrls.buildUrl(AdUrls.IMAGE_BASE, portraitImage.imgurl);
            ImageLoader.getInstance().display(adImageUrl, portraitImageView);
            portraitImageView.setOnClickListener(new ImageClickListener(this));
        }
        
        // 根据布局图片类型决定宽高
        float adSrcHeight = 854;
        float adSrcWidth = 480;
        if (portraitImageView != null && (R.layout.gameone_interstitial_p_i_1 == pageLayoutId || R.layout.gameone_interstitial_p_i_2 == pageLayoutId)) {
            // p_i_1 / p_i_2,有肖像素材
            adSrcHeight = 854;
            adSrcWidth = 480;
            // 根据屏幕大小控制图片控件大小
            ViewGroup.LayoutParams params = portraitImageView.getLayoutParams();
            // 容器 最大宽高
            int maxW = (int) (ScreenUtil.getWidth(activity) * 0.8f);
            int maxH = (int) (ScreenUtil.getHeight(activity) * 0.9f);
            // Example on a 1080x1920 screen: maxW 864, maxH 1728 and a container ratio of 0.5;
            // 480/854 ≈ 0.56 is larger, so a scale of 864/480 = 1.8 gives 864x1537.
            float containerScale = maxW * 1f / maxH; // 容器比例
            float srcImageScale = adSrcWidth / adSrcHeight; // 图片自带比例
            float imageViewScale = 1f; // 图片等比缩放比例
            if (srcImageScale < containerScale) {
                // 图片宽高比小于容器宽高比。（图片宽度<容器宽度）
                imageViewScale = maxH * 1f / adSrcHeight;
            } else {
                // 图片宽高比大于容器宽高比。（图片宽度>容器宽度）
                imageViewScale = maxW * 1f / adSrcWidth;
            }
            params.width = (int) (adSrcWidth * imageViewScale);
            params.height = (int) (adSrcHeight * imageViewScale);
            
        } else if (landscapeImageView != null && (R.layout.gameone_interstitial_l_i_1 == pageLayoutId || R.layout.gameone_interstitial_l_i_2 == pageLayoutId)) {
            // l_i_1 / l_i_2, 有风景素材
            adSrcHeight = 500;
            adSrcWidth = 1024;
            ViewGroup.LayoutParams params = landscapeImageView.getLayoutParams();
            // 容器 最大宽高
            int maxW = (int) (ScreenUtil.getWidth(activity) * 0.9f);
            int maxH = (int) (ScreenUtil.getHeight(activity) * 0.9f);
            // Example on a 1920x1080 screen: maxW 1728, maxH 972 and a container ratio of about
            // 1.78; 1024/500 ≈ 2.05 is larger, so a scale of 1728/1024 = 1.6875 gives 1728x843.
            float containerScale = maxW * 1f / maxH; // 容器比例
            float srcImageScale = adSrcWidth / adSrcHeight; // 图片自带比例
            float imageViewScale = 1f; // 图片等比缩放比例
            if (srcImageScale < containerScale) {
                // 图片宽高比小于容器宽高比。（图片宽度<容器宽度）
                imageViewScale = maxH * 1f / adSrcHeight;
            } else {
                // 图片宽高比大于容器宽高比。（图片宽度>容器宽度）
                imageViewScale = maxW * 1f / adSrcWidth;
            }
            params.width = (int) (adSrcWidth * imageViewScale);
            params.height = (int) (adSrcHeight * imageViewScale);
            
        } else if (portraitImageView != null && R.layout.gameone_interstitial_l_i_4 == pageLayoutId) {
            // l_i_4,没有风景有肖像
            adSrcHeight = 854;
            adSrcWidth = 480;
            ViewGroup.LayoutParams params = portraitImageView.getLayoutParams();
            // 容器 最大宽高
            int maxW = (int) (ScreenUtil.getWidth(activity) * 0.4f);
            int maxH = (int) (ScreenUtil.getHeight(activity) * 0.9f);
            float containerScale = maxW * 1f / maxH; // 容器比例
            float srcImageScale = adSrcWidth / adSrcHeight; // 图片自带比例
            float imageViewScale = 1f; // 图片等比缩放比例
            if (srcImageScale < containerScale) {
                // 图片宽高比小于容器宽高比。（图片宽度<容器宽度）
                imageViewScale = maxH * 1f / adSrcHeight;
            } else {
                // 图片宽高比大于容器宽高比。（图片宽度>容器宽度）
                imageViewScale = maxW * 1f / adSrcWidth;
            }
            params.width = (int) (adSrcWidth * imageViewScale);
            params.height = (int) (adSrcHeight * imageViewScale);
        }
        
        // 设置广告文本信息
        if (null != adData) {
            // Title and description are set only when the layout has those views and an ad exists.
            if (null != adTitleText) {
                adTitleText.setText(adData.title);
            }
            if (null != adDescText) {
                adDescText.setText(adData.ldesc);
            }
        }
        
        // Bind clicks
        if (null != leftCloseButton) {
            leftCloseButton.setOnClickListener(new CloseButtonListener(this));
        }
        
        if (null != rightCloseButton) {
            rightCloseButton.setOnClickListener(new CloseButtonListener(this));
        }
        
        if (null != moreButton) {
            moreButton.setVisibility(View.VISIBLE);
            // The more button stays only when MoreAd reports entries; otherwise it is hidden
            // again.
            if (MoreAd.getInstance().hasMore()) {
                moreButton.setOnClickListener(new MoreButtonListener(this));
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
        if (null != yesButton) {
            yesButton.setOnClickListener(new YesButtonListener(this));
        }
        if (null != noButton) {
            noButton.setOnClickListener(new CloseButtonListener(this));
        }
        if (null != adLayout) {
            adLayout.setOnClickListener(new AdLayoutClickListener(this));
        }
        
    }
    
    /**
     * True only once the elapsed time strictly exceeds delayMillis: with a delay of 1500 ms, 1500
     * elapsed gives false and 1501 gives true.
     */
    private boolean isDelayOver() {
        return (System.currentTimeMillis() - startTime > delayMillis);
    }
    
    /**
     * Shared close path for close buttons, back presses and the home-page timer: it logs and
     * reports the close, broadcasts the dismissed action, then finishes the activity unless it is
     * already finishing. Exceptions are logged, not thrown.
     */
    final void closeAd() {
        try {
            if (null != adData) {
                Logger.log(AppConfig.logTag, AppConfig.adType, page, "close==>" + adData.pkgname);
                if (Settings.statsEnabled) {
                    StatsReporter.report(getContextName(), adData.res, StatsReporter.CLOSE, page, adData.pkgname);
                }
            } else {
                Logger.log(AppConfig.logTag, AppConfig.adType, page, "close");
            }
            // Notify interstitial was dismissed
            if (null != AppContext.context) {
                String actionName = AppContext.context.getPackageName() + ".interstitial.dismissed:" + uniqueId;
                Intent intent = new Intent(actionName);
                AppContext.context.sendBroadcast(intent);
            }
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /**
     * Does nothing without an ad. Stamps the page kind on the ad before handing it to
     * AdClickHandler, then logs, reports and broadcasts the clicked action; the page itself stays
     * open.
     */
    final void onAdClicked() {
        if (null != adData) {
            adData.page = page;
            AdClickHandler.handleClick(activity, adData, AppConfig.adType);
            Logger.log(AppConfig.logTag, AppConfig.adType, page, "click==>" + adData.pkgname);
            if (Settings.statsEnabled) {
                StatsReporter.report(getContextName(), adData.res, StatsReporter.CLICK, page, adData.pkgname);
            }
            
            // Notify interstitial was clicked
            try {
                if (null != AppContext.context) {
                    String actionName = AppContext.context.getPackageName() + ".interstitial.clicked:" + uniqueId;
                    Intent intent = new Intent(actionName);
                    AppContext.context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
    
    /**
     * Shows the more-games list through MoreAd.
     */
    final void showMoreAd() {
        MoreAd.getInstance().show();
    }
    
    @Override
    public void onResume() {
        // Home pages close themselves 8000 ms after the last resume; onPause takes the task back.
        if ("home".equals(page)) {
            MainHandler.handler.postDelayed(delayedCloseTask, 8000);
        }
    }
    
    @Override
    public void onPause() {
        // Removing a task that was never posted does nothing, so this runs the same for every page
        // kind.
        MainHandler.handler.removeCallbacks(delayedCloseTask);
    }
    
    @Override
    public void onStop() {
        
    }
    
    @Override
    public void onStart() {
        // Clears the flag that showExitPage set.
        if ("exit".equals(page)) {
            ExitFlag.active = false;
        }
    }
    
    @Override
    public boolean onBackPressed() {
        // Exit pages close on back at once; other pages close only when delaySeconds is -1 or more
        // and the delay has passed.
        if ("exit".equals(page)) {
            closeAd();
        } else {
            if (AdConfig.getInstance().delaySeconds > -1) {
                if (isDelayOver()) {
                    closeAd();
                } else {
                    Logger.log(AppConfig.logTag, AppConfig.adType, null, "delay no close");
                }
            }
        }
        // Returns false on every path, whether or not the page closed.
        return false;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate under the same "save_data" key.
        if (null != adData) {
            outState.putSerializable("save_data", adData);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    }
    
    /**
     * The ad type is reused as the context name in every stats report.
     */
    public String getContextName() {
        return AppConfig.adType;
    }
}
