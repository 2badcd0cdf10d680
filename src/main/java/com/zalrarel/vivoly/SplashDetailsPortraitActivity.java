/*
 * Shows a portrait vivo splash ad as a full-screen Activity and closes it once the ad is over.
 * onCreate builds the parameters and starts loading. The listener finishes the Activity on
 * dismissal or when no ad is served. isForceMain ties onPause to onResume: once the Activity has
 * been paused, the next resume finishes it, so coming back from the background skips the rest of
 * the splash.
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

public class SplashDetailsPortraitActivity extends Activity {
    private static final String TAG = SplashDetailsPortraitActivity.class.getSimpleName();
    
    private boolean isForceMain = false;
    
    private SplashAdParams adParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initView();
    }
    
    protected void initView() {
        // Must run before the constructor below, which takes adParams.
        initProtraitParams();
        
        VivoSplashAd splashAd = new VivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
    }
    
    // Ad listener for splash
    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            // Both dismissal and a failed load end in goToMainActivity; presenting and clicking
            // only log.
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
        SplashAdParams.Builder builder = new SplashAdParams.Builder("YOUR_VIVO_SPLASH_POSITION_ID");
        // 设置广告拉取接口的超时时间
        builder.setFetchTimeout(3000);
        // 设置应用名称
        builder.setAppTitle("等一下");
        // 设置应用描述
        builder.setAppDesc("让我缓缓");
        // 设置返回地址信息
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "借似嘛？"));
        // Requests the portrait ad layout from the SDK.
        builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
        adParams = builder.build();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // 从后台返回时直接关闭开屏页
        if (isForceMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause and never cleared, so any resume after the first pause finishes the
        // splash.
        isForceMain = true;
    }

    @Override
    public void onBackPressed() {
        
    }

    private void goToMainActivity() {
        // finish() only marks this Activity to close and then returns, so the log line below still
        // runs.
        finish();
        Log.v(null, "goToMainActivity 未实现");
    }
}
