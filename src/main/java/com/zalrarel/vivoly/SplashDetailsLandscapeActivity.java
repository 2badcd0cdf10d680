/*
 * Hosts a full-screen vivo splash ad: onCreate builds the ad parameters, creates a VivoSplashAd
 * bound to this Activity and the listener field, and starts loading. The listener closes the
 * Activity when the ad is dismissed or none is served, so whatever Activity lies beneath it in the
 * back stack shows again. Back presses are ignored, so the ad callbacks are the only way out.
 */
package com.zalrarel.vivoly;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashDetailsLandscapeActivity extends Activity {
    private static final String TAG = SplashDetailsPortraitActivity.class.getSimpleName();
    
    private boolean isForceMain = false;
    
    private SplashAdParams adParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initView();
    }
    
    protected void initView() {
        // Must run before the VivoSplashAd is created, because the constructor takes adParams.
        initProtraitParams();
        
        VivoSplashAd splashAd = new VivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
    }
    
    // Ad listener for splash
    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            // Only dismissal and a failed load end the splash; onADPresent and onADClicked just
            // log.
            Log.d(TAG, "onADDismissed");
            goToMainActivity();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, "onNoAD: " + adError.toString());
            goToMainActivity();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
        }
    };
    
    private void initProtraitParams() {
        // The fetch timeout of 3000 caps how long loadAd waits for an ad before reporting through
        // the listener.
        SplashAdParams.Builder builder = new SplashAdParams.Builder("YOUR_VIVO_SPLASH_POSITION_ID");
        // 设置广告拉取接口的超时时间
        builder.setFetchTimeout(3000);
        // 设置应用名称
        builder.setAppTitle("等一下");
        // 设置应用描述
        builder.setAppDesc("让我缓缓");
        // 设置返回地址信息
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "借似嘛？"));
        builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
        adParams = builder.build();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    /**
     * This empty override swallows the back key, so the user cannot leave while the ad is showing.
     */
    @Override
    public void onBackPressed() {
        
    }

    private void goToMainActivity() {
        // Only this Activity is finished and nothing new is started, so the screen beneath it is
        // what appears next.
        finish();
    }
}
