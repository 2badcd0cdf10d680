/*
 * Abstract contract for an ad platform module that Jsni drives by forwarding the Application and
 * main Activity creation, back-key presses and permission denials. Script messages reach
 * implementations through the show and hide methods for banner, interstitial, interstitial video
 * and reward ads.
 */
package com.zalrarel.jsni;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

/**
 * 广告平台接口。
 */
public abstract class PlatformAD {

    /**
     * Application 被创建后执行。
     * @param app Application
     */
    public abstract void onApplicationCreate(Application app);

    /**
     * 主Activity被初始化后执行
     * @param activity 主Activity，用于初始化功能。
     */
    public abstract void onActivityCreate(Activity activity);

    /**
     * 主界面返回按键响应。
     */
    public abstract void onKeyBack();

    /**
     * 权限检测的回调。
     */
    public abstract void checkPermmission();

    /**
     * 设置LLab配置信息。
     * @param obj 配置信息
     */
    public abstract void setLLabCfg(JSONObject obj);

    /**
     * 事件消息。
     * @param msg 消息。
     */
    public abstract void java2NativeEvent(String msg);

    /**
     * 显示开屏广告
     */
    public abstract void showSplashAd();

    /**
     * 隐藏开屏广告
     */
    public abstract void hideSplashAd();


    /**
     * The preparation methods for each ad kind take a flag named verbose; Jsni calls none of them,
     * so callers must arrange any needed preparation before the matching show method.
     */
    public abstract void initSplashAd(boolean verbose);

    /**
     * 初始化横幅
     */
    public abstract void initBannerAd(boolean verbose);

    public abstract void initRewardAd(boolean verbose);

    public abstract void initInterstitialAd(boolean verbose);

    public abstract void initInterstitialVideoAd(boolean verbose);

    /**
     * 显示横幅
     */
    public abstract void showBannerAd();

    /**
     * 隐藏横幅
     */
    public abstract void hideBannerAd();

    /**
     * 显示激励视频
     */
    public abstract void showRewardAd();

    /**
     * 隐藏激励视频
     */
    public abstract void hideRewardAd();

    /**
     * 显示插屏
     */
    public abstract void showInterstitialAd();

    /**
     * 隐藏插屏
     */
    public abstract void hideInterstitialAd();

    /**
     * 显示插屏视频
     */
    public abstract void showInterstitialVideoAd();

}
