/*
 * Connects the game's platform-ad interface to the union game SDK and its ad SDK.
 * onApplicationCreate initialises both SDKs from the Application once consent is given.
 * onActivityCreate stores the Activity, stacks three full-screen overlay containers, and starts a
 * splash load, a reward preload, login, a phone-state permission request and a floating icon. Each
 * show call either displays an ad or view already held in a field, or builds a new ad object whose
 * onAdReady callback displays it. Reward results go back to the script through
 * Jsni.java2NativeEvent. The ad constructors use the stored Activity, and most show paths add
 * views to the overlay containers, so onActivityCreate must run before those calls.
 */
package com.zalrarel.vivoly;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrarel.jsni.Jsni;
import com.zalrarel.jsni.PlatformAD;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdHelper;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatExtraAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * A single instance holds one live object per ad kind; most init methods overwrite that object on
 * every call.
 */
public class VivoLianYun extends PlatformAD {

    /**
     * Placement id for the floating icon ad, read only by initIconAd.
     */
    private static final String iconAdId = "YOUR_ICON_AD_ID";

    /**
     * Despite its name, this id is the one initNativeExpressAd loads the native express ad with.
     */
    private static final String nativeInterstitialId = "YOUR_NATIVE_INTERSTITIAL_AD_ID";

    /**
     * appId goes to VivoUnionSDK.initSdk and appAdId becomes the ad config's media id; both are
     * non-final, so a new value only takes effect if it is set before onApplicationCreate runs.
     */
    public static String appId = "YOUR_APP_ID";
    public static String appAdId = "YOUR_MEDIA_ID";
    public static final String appSecret = "";

    /**
     * Title and description passed to the splash ad parameters in initSplashAd.
     */
    public static final String splashTitle = "等一下";
    public static final String splashDesc = "让我缓缓";
    public static final String splashId = "YOUR_SPLASH_AD_ID";

    private final String bannerId = "YOUR_BANNER_AD_ID";//banner
    private final String interstitialId = ""; // 全屏
    private final String rewardId = "YOUR_REWARD_AD_ID"; //rewardVideo
    /**
     * initInterstitialAd loads with this id, so both the interstitial entry points and the
     * interstitial video entry points use the same placement.
     */
    private final String interstitialVideoId = "YOUR_INTERSTITIAL_VIDEO_AD_ID"; //全屏视频

    public static boolean inited = false;

    private Activity activity;

    /**
     * Holds the native express view once it is ready; null means nothing is loaded, which is how
     * showNativeExpressAd decides between showing and loading.
     */
    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoNativeExpressAd nativeExpressAD;
    /**
     * Null when no icon is loaded, either before the first load or after hideIconAd.
     */
    private UnifiedVivoFloatIconAd iconAd;
    private View splashAdView;
    /**
     * Kept in a field so handlerBidding can read the price of the splash ad that just became
     * ready.
     */
    private UnifiedVivoSplashAd splashAd;
    /**
     * Replaced by each initRewardAd call; showRewardAd plays whichever instance is stored here.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * The previous banner is destroyed before this field is overwritten, so each new banner
     * replaces the old one.
     */
    private UnifiedVivoBannerAd vivoBannerAd;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;


    @Override
    public void setLLabCfg(JSONObject cfg){}

    @Override
    public void java2NativeEvent(String param){}

    @Override
    public void onApplicationCreate(Application application) {

        VivoConfigInfo config = new VivoConfigInfo();

        // This runs on the script's "agreePrivacy", after the user's consent, so privacy is marked
        // as passed and agreed at once and the SDK shows no prompt of its own.
        config.setPassPrivacy(true);
        // The config must already carry the pass-privacy flag when it is handed over here.
        VivoUnionSDK.initSdk(application, appId, false, config);

        // Consent is reported right after initSdk, so the SDK is already set up when it receives
        // it.
        VivoUnionSDK.onPrivacyAgreed(application);

        // The ad manager is set up from the Application once consent is given; an init failure is
        // only logged, so later ad loads still run and report their own errors.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(appAdId)  // 填写在开发者后台获取到的媒体ID
                .setDebug(false)    //关闭Log日志
                .setCustomController(new VCustomController() {

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                }).build();

        VivoAdManager.getInstance().init(application, adConfig, new VInitCallback() {
            @Override
            public void suceess() {

                // 初始化成功
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                // 初始化失败
                Log.e("SDKInit", "failed: " + error.toString());
            }
        });

    }

    /**
     * Screen width and height in pixels, taken from the default display when the Activity is
     * created.
     */
    protected int sw, sh;

    /**
     * Full-screen overlay for the banner; the banner view inside it sits at bottom centre, and
     * both banner callbacks and hideBannerAd clear it.
     */
    FrameLayout frameLayout = null;
    /**
     * Full-screen overlay for the splash view; it is added after the banner overlay and so is
     * drawn above it.
     */
    private FrameLayout mSplashContainer;//开屏容器
    private boolean rewardAutoShow = false;
    private boolean rewardWhenClose;
    /**
     * True only after a background preload (forceShow false) reports ready; showRewardAd clears it
     * on every call.
     */
    private boolean rewardAdCached = false;


    @Override
    public void onActivityCreate(Activity activity) {
        // Must be stored first, because every ad constructor and the dialog code below use this
        // field.
        this.activity = activity;

        //获取屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Read from the default display, so the values follow the orientation at creation time; in
        // landscape, width is the long side.
        sw = dm.widthPixels;
        sh = dm.heightPixels;

        // banner ad use
        frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Content views added later are drawn on top, so the order below stacks the banner overlay
        // at the bottom, the splash overlay above it, and the native express overlay on top.
        activity.addContentView(frameLayout, layoutParams);

        // splash ad use
        //创建FrameLayout为开屏容器并设置全屏
        mSplashContainer = new FrameLayout(activity);
        // Full-size params, reused for the native express container below.
        FrameLayout.LayoutParams container_lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        activity.addContentView(mSplashContainer, container_lp);

        // The splash container must exist before this call, because onAdReady adds the splash view
        // to it.
        showSplashAd();

        // Preloads without showing, so the first showRewardAd can play at once if this load has
        // finished.
        initRewardAd(false);

        // 创建原生模板广告ViewContainer为容器
        mNativeExpressContainer = new FrameLayout(activity);
        activity.addContentView(mNativeExpressContainer, container_lp);

        // The callback is registered before login so that the login result reaches
        // mAcccountCallback.
        VivoUnionSDK.registerAccountCallback(activity, mAcccountCallback);
        VivoUnionSDK.login(activity);

        // READ_PHONE_STATE 是危险权限，用户必须手动地授予这些权限。
        // 6.0及以上系统必须处理动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请READ_PHONE_STATE权限
            int checkResult = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            // The request is made only when the permission is not already held; below API 23 this
            // block is skipped entirely.
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }

        // On a first call iconAd is still null, so this loads an icon with forceShow true and
        // shows it once it is ready.
        showIconAd();
    }


    /**
     * Banner
     */
    @Override
    public void showBannerAd() {
        initBannerAd(true);
    }

    @Override
    public void initBannerAd(boolean forceShow) {
            AdParams adParams = new AdParams.Builder(bannerId)
                    .setRefreshIntervalSeconds(30)
                    .build();

            if (vivoBannerAd != null)
                vivoBannerAd.destroy();

            vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams,
                    new UnifiedVivoBannerAdListener() {
                        @Override
                        public void onAdReady(View adView) {
                            if(adView != null) {
                                // Cleared first, so a newly ready view replaces the previous
                                // banner instead of stacking on top of it.
                                frameLayout.removeAllViews();
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                                frameLayout.addView(adView, layoutParams);
                            }
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdFailed(VivoAdError adError) {
                            // A failure is only logged, and whatever the overlay already holds
                            // stays on screen.
                            Log.w("VivoLianYun", adError.getMsg());
                        }

                        @Override
                        public void onAdClose() {
                        }
                    });

            // 进行广告加载
            vivoBannerAd.loadAd();
    }

    @Override
    public void hideBannerAd() {
        // Both checks allow a hide before any banner was created, or before onActivityCreate.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }


    /**
     * The interstitial video and plain interstitial entry points share a single load-and-show
     * path.
     */
    @Override
    public void initInterstitialVideoAd(boolean forceShow) {
        initInterstitialAd(forceShow);
    }

    @Override
    public void showInterstitialVideoAd() {
        showInterstitialAd();
    }

    @Override
    public void hideInterstitialAd() {

    }

    @Override
    public void initInterstitialAd(boolean forceShow) {
        AdParams.Builder builder = new AdParams.Builder(interstitialVideoId);
        // Attaches back-URL info to the request; the reward ad below uses the same values.
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));// 设置跳转url及url间的参数

        AdParams adParams = builder.build();

        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                if (vivoInterstitialAd != null) {
                    // showVideoAd pairs with the loadVideoAd call at the end of this method.
                    vivoInterstitialAd.showVideoAd(activity);
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                // Interstitial failures are only logged; unlike reward failures, they send no
                // event to the script.
                Log.w("VivoLianYun", adError.getMsg());
            }

            @Override
            public void onAdClose() {
            }
        });
        // 设置播放过程中的相关回调
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError(VivoAdError adError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {
            }
        });
        // 加载全屏视频广告
        vivoInterstitialAd.loadVideoAd();
    }

    @Override
    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    @Override
    public void initRewardAd(boolean forceShow) {
        // 创建广告位参数
        AdParams.Builder builder = new AdParams.Builder(rewardId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));// 设置跳转url及url间的参数

        AdParams adParams = builder.build();
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams,
                new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdReady() {
                        if (forceShow) {
                            if (vivoRewardVideoAd != null) {
                                vivoRewardVideoAd.showAd(activity);
                            }

                        } else {
                            // Marks the preloaded ad as ready for showRewardAd.
                            rewardAdCached = true;
                        }
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClose() {
                        //关闭后，立即加载下一次，缩短下次展示的缓冲时间
                        initRewardAd(false);
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdFailed(VivoAdError adError) {
                        Log.w("VivoLianYun", adError.getMsg());
                        // A failed load that was asked to show sends playADFailed, as playback errors
                        // do; a background preload fails quietly.
                        if (forceShow) {
                            Jsni.java2NativeEvent("playADFailed");
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        // Success is sent on reward verification, not on close, so closing early
                        // sends no success event.
                        Jsni.java2NativeEvent("playADSuccess");
                    }
                });

        // 设置播放过程中的相关回调
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError(VivoAdError adError) {
                Log.w("VivoLianYun", adError.getMsg());
                // Playback errors also send playADFailed, matching the failed-load path above.
                Jsni.java2NativeEvent("playADFailed");
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoCached() {
            }
        });
        // 加载激励视频广告
        vivoRewardVideoAd.loadAd();
    }

    @Override
    public void showRewardAd() {
        if (rewardAdCached) {
            if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(activity);
            }
        } else {
            initRewardAd(true);
        }
        // Cleared on both branches, so a second call before the next preload is ready loads a new
        // ad instead of reusing the one just played.
        rewardAdCached = false;
    }

    @Override
    public void hideRewardAd() {

    }

    /**
     * 检查权限
     */
    @Override
    public void checkPermmission()
    {
        // The dialog appears only while Jsni.jsni.permissionOK is false; that same check is what
        // stops the 10-second repeat started by a refusal.
        if(!Jsni.jsni.permissionOK)
        {
            AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
            dlg.setTitle("需要基础权限");
            dlg.setMessage("需要您授予基础权限，才能继续游戏。");
            dlg.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Agreeing hands the request to Jsni; this dialog does not check the result
                    // itself.
                    Jsni.jsni.checkAndRequestPermissions(activity);
                }

            });

            dlg.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //如果点击拒绝。就每隔10秒强提示一下，永远也进不了游戏。
                    //这个必须在UI线程里提示
                    Timer timer = new Timer();
                    // A refusal asks again after 10000 ms; each run builds a new Timer that ends
                    // after its one task, and the dialog is posted back to the UI thread because
                    // timer tasks run on a background thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkPermmission();
                                }
                            });
                        }
                    }, 10000);
                }

            });
            dlg.show();
        }
    }

    @Override
    public void onKeyBack()
    {
        // When an exit float ad is available, back only shows that ad and never finishes the
        // Activity on this path.
        if (UnifiedVivoExitFloadAdHelper.hasAd()) {
            UnifiedVivoExitFloadAdHelper.showAd(activity, new UnifiedVivoExitFloatExtraAdListener() {
                @Override
                public void onAdClick(int i) {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    Log.w(null, vivoAdError.getMsg() + ", code:" + vivoAdError.getCode());
                }
            });
        } else {
            VivoUnionSDK.exit(activity, new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                }

                @Override
                public void onExitConfirm() {
                    // Only a confirmed exit finishes the Activity; cancelling leaves the game
                    // running.
                    activity.finish();
                }
            });
        }
    }

    /**
     * Registered in onActivityCreate before login; its handlers take no action, so the login
     * result does not affect any ad flow.
     */
    private VivoAccountCallback mAcccountCallback = new VivoAccountCallback() {

        @Override
        public void onVivoAccountLogin(String openId, String userName, String authToken) {
            // 登录成功
        }

        @Override
        public void onVivoAccountLoginCancel() {
            // 玩家取消登录
        }

        @Override
        public void onVivoAccountLogout(int code) {
            // 用户注销登录
        }
    };

    /**
     * Topmost overlay, created last in onActivityCreate; showNativeExpressAd needs it to exist.
     */
    private FrameLayout mNativeExpressContainer;

    /**
     * 显示开屏广告
     */
    @Override
    public void showSplashAd() {
        // Each call starts a new splash load; the view appears only when onAdReady fires.
        initSplashAd(true);
    }

    @Override
    public void hideSplashAd() {

    }

    /**
     * 广告竞价处理
     */
    private void handlerBidding() {
        if(splashAd != null) {
            Log.d(null, "vivo ad price: " + splashAd.getPrice());
            int ecpm = splashAd.getPrice();
            if(ecpm >= 0) {
                // The reported win price is the smaller of 1 and the ad's price: a price of 5
                // reports 1, a price of 0 reports 0, and a negative price sends a loss
                // notification instead.
                int lossEcpm = 1;
                // 广告参与了竞价并竞价成功，上报价格不超过1
                if(lossEcpm > splashAd.getPrice()) {
                    lossEcpm = splashAd.getPrice();
                }
                splashAd.sendWinNotification(lossEcpm);
            } else {
                // 竞价失败回传竞价信息
                splashAd.sendLossNotification(1, 0);
            }
        }
    }


    /**
     * 开屏广告，固定横屏显示
     * @param forceShow
     */
    @Override
    public void initSplashAd(boolean forceShow) {


        //开屏广告参数
        AdParams.Builder adParamsBuilder = new AdParams.Builder(splashId);

        // Gives up on fetching after 3000 ms, which ends in onAdFailed.
        adParamsBuilder.setFetchTimeout(3000); //广告超时时间，单位毫秒

        adParamsBuilder.setAppTitle(splashTitle);	//应用标题

        adParamsBuilder.setAppDesc(splashDesc);

        // 跳转url控制参数
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        adParamsBuilder.setBackUrlInfo(backUrlInfo); //打开deeplink/广告落地页的必要参数

        // Fixes the splash to landscape instead of following the system orientation.
        adParamsBuilder.setSplashOrientation(Configuration.ORIENTATION_LANDSCAPE); // 应用方向，支持横竖屏显示，不传默认跟随系统方向

        AdParams adParams = adParamsBuilder.build();
        // 创建开屏广告对象
        splashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdFailed(VivoAdError adError) {
                // On failure no view is added, so the splash container stays empty.
                Log.d(null, "onAdFailed");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdReady(View adView) {
                Log.d(null, "onAdReady");
                splashAdView = adView;
                // Bidding is reported before the view is attached to the container.
                handlerBidding();
                mSplashContainer.addView(splashAdView);

            }

            @Override
            public void onAdClick() {
                Log.d(null, "onAdClick");
            }

            @Override
            public void onAdSkip() {
                Log.d(null, "onAdSkip");
                // Skip and time-over do the same cleanup: detach the view and clear the field, so
                // neither leaves a stale reference.
                mSplashContainer.removeView(splashAdView);
                splashAdView = null;
            }

            @Override
            public void onAdTimeOver() {
                Log.d(null, "onAdTimeOver");
                mSplashContainer.removeView(splashAdView);
                splashAdView = null;
            }
        }, adParams);

        splashAd.loadAd();
    }

    public void initIconAd(boolean forceShow) {
        // forceShow true shows the icon as soon as it is ready; false only loads it into iconAd
        // for a later showIconAd call.
        AdParams adParams = new AdParams.Builder(iconAdId).build();
        iconAd = new UnifiedVivoFloatIconAd(activity, adParams, new UnifiedVivoFloatIconAdListener() {

            @Override
            public void onAdReady() {
                if (forceShow) {
                    showIconAd();
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.e("VivoLianYun", adError.getMsg());
            }
        });
        iconAd.loadAd();
    }

    public void showIconAd() {
        // hideIconAd clears iconAd, so a show after it loads a new icon.
        if (iconAd != null) {
            // Shows the icon that is already loaded, without starting a new load.
            iconAd.showAd(activity);
        } else {
            initIconAd(true);
        }
    }

    public void hideIconAd() {
        if (iconAd != null) {
            // Destroyed and then nulled, so showIconAd will start a fresh load.
            iconAd.destroy();
            iconAd = null;
        }
    }

    public void initNativeExpressAd(boolean forceShow) {
        // forceShow true shows the view once it is ready; false keeps it in nativeExpressView for
        // a later show.
        AdParams.Builder mAdBuilder = new AdParams.Builder(nativeInterstitialId);
        mAdBuilder.setVideoPolicy(1);
        AdParams mAdParams = mAdBuilder.build();
        nativeExpressAD = new UnifiedVivoNativeExpressAd(activity, mAdParams, new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView view) {
                // Stored before the show, because showNativeExpressAd reads this field.
                nativeExpressView = view;

                if (forceShow) {
                    showNativeExpressAd();
                }
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
            }
        });
        nativeExpressAD.loadAd();
    }

    public void showNativeExpressAd() {
        // Example: on a first call the field is null, so initNativeExpressAd(true) loads, and its
        // onAdReady calls back into this method, which then takes the attach branch.
        if (nativeExpressView != null) {
            // Cleared first, so a repeated show removes whatever the container held before adding
            // the view, and the container ends up holding only that view.
            mNativeExpressContainer.removeAllViews();
            nativeExpressView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPlay() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoError(VivoAdError adError) {
                }

                @Override
                public void onVideoCompletion() {
                }

                @Override
                public void onVideoCached() {
                }
            });
            // The field stays set after showing, so later calls re-attach the same view until
            // hideNativeExpressAd clears it.
            mNativeExpressContainer.addView(nativeExpressView);

        } else {
            initNativeExpressAd(true);
        }
    }

    /**
     * nativeExpressView is cleared after destroy, so a later show loads a new ad.
     */
    public void hideNativeExpressAd() {
        if (nativeExpressView != null) {
            // The view is detached from whatever parent holds it before destroy, so no destroyed
            // view stays in the layout.
            ViewGroup parent = (ViewGroup) this.nativeExpressView.getParent();
            if (parent != null) {
                parent.removeView(this.nativeExpressView);
            }

            this.nativeExpressView.destroy();
            this.nativeExpressView = null;
        }
    }
}
