/*
 * Bridges a script layer and the Android host through one shared Jsni instance, created on the
 * first getInstance call, which holds the Application and main Activity, while an optional
 * PlatformAD set through setPad receives lifecycle and ad calls. Script messages arrive as JSON in
 * native2JavaEvent and are dispatched on the UI thread, mostly to the PlatformAD, and replies go
 * back through java2NativeEvent to the registered JsniInterface. Creating the instance also starts
 * a remote JSON fetch whose result lands in cfg through the handler. Static entry points reach the
 * instance through the jsni field, so getInstance and onActivityCreate must run before
 * native2JavaEvent or java2NativeEvent.
 */
package com.zalrarel.jsni;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.zalrarel.umeng.UMeng;
import com.ixlelor.LLab;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桥接
 */
public class Jsni {

    //权限请求码
    private static final int REQUEST_PERMISSIONS_CODE = 0xC9;

    /**
     * Address of the remote JSON configuration, fetched once when init creates the instance.
     */
    private final String llabUrl = "https://lab.example/web/lab/Android/XueZhanLangBao/labVivoLyv100.json";
    /**
     * Channel label passed, together with the Activity, to the UMeng object built in
     * onActivityCreate.
     */
    public String channel = "vivoLy";

    /**
     * Shared instance read directly by every static entry point; it stays null until getInstance
     * runs.
     */
    public static Jsni jsni = null;
    public static PlatformAD pad = null;              //广告平台
    /**
     * Ad channel name set by setPad; with the default "bai", a showvideoAD request is answered as
     * played without showing any ad.
     */
    private static String adChannel = "bai";
    private JsniInterface jsniInterface = null;

    private Application application = null;           //Application
    private Activity activity = null;                  //主Activity
    /**
     * Set at the end of onActivityCreate, true only when both permissions were already granted at
     * that moment; onRequestPermissionsResult does not update it.
     */
    public boolean permissionOK = false;               //权限是否验证通过

    public JSONObject cfg;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static Jsni getInstance(){
        if(jsni == null){
            Jsni.init();
        }

        return jsni;
    }

    public Jsni(){}

    /**
     * Only the first call builds the instance and starts the fetch; later calls do nothing.
     */
    private static void init(){
        if(Jsni.jsni == null){
            Jsni.jsni = new Jsni();
            // The result comes back through the handler below, as a message with what ==
            // LLab.llabMsgWhat. Until that message arrives, cfg stays null.
            LLab.httpGetJsonSync(Jsni.jsni.llabUrl,Jsni.jsni.handler);
        }
    }

    /**
     * Application初始化事件
     */
    public void onApplicationCreate(Application application){
        // Writes to the shared instance rather than to this, so getInstance must have run first; a
        // PlatformAD set by then receives the same Application.
        Jsni.jsni.application = application;

        if(Jsni.pad != null){
            Jsni.pad.onApplicationCreate(application);
        }
    }

    /**
     * 主Activity初始化
     */
    public void onActivityCreate(Activity activity){
        this.activity = activity;

        // Uses the Activity stored just above, since jsni and this are the same object when
        // reached through getInstance.
        new UMeng(Jsni.jsni.activity,this.channel);
        if(Jsni.pad != null){
            Jsni.pad.onActivityCreate(activity);
        }

        /*
         * 注册。
         */
        SharedPreferences preferences = activity.getSharedPreferences("LRegisted", Context.MODE_PRIVATE);
        // The first run stores a "registed" flag in private preferences, and later runs find it
        // true and skip the write; commit writes it synchronously.
        if (!preferences.getBoolean("registed", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("registed", true);
            editor.commit();
        }

        // Starts a permission request if any permission is missing; the user's answer arrives
        // later through onRequestPermissionsResult.
        Jsni.jsni.permissionOK = Jsni.jsni.checkAndRequestPermissions(activity);
    }

    //从拉取LLab的线程获得数据
    private Handler handler = new Handler(){
        // Only code LLab.llabMsgWhat is handled, and every other message is ignored. A null payload
        // keeps any earlier cfg rather than clearing it.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if(message.what == LLab.llabMsgWhat) {
                if(message.obj == null){
                    Log.v("Jsni","get llab json object return null.");
                }
                else {
                    Jsni.this.cfg = (JSONObject)message.obj;
                }
            }
        }
    };

    public void setApplication(Application application){
        this.application = application;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void setJsniInterface(JsniInterface inter){
        this.jsniInterface = inter;
    }

    /**
     * Must be called before onApplicationCreate and onActivityCreate for the PlatformAD to receive
     * those events; the name also decides how showvideoAD is handled.
     */
    public static void setPad(PlatformAD platformAD,String name){
        Jsni.pad = platformAD;
        Jsni.adChannel = name;
    }

    //从JS传递的消息。
    public static void native2JavaEvent(final String strJson){
        // The message must hold a "name" string and a "data" object; if either is missing, a
        // JSONException is thrown and caught below, and the whole message is dropped.
        Jsni.jsni.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject o;
                try {
                    o = new JSONObject(strJson);
                    String name = o.getString("name");
                    JSONObject data = o.getJSONObject("data");

                    // For example, {"name":"showBanner","data":{}} calls showBannerAd on the
                    // PlatformAD; an unmatched name, or a match while no PlatformAD is set, does
                    // nothing.
                    if (name.equals("zhendong")) {
                        //震动，不处理
                    } else if (name.equals("showBanner")) {
                        if (Jsni.pad != null) {
                            Jsni.pad.showBannerAd();
                        }
                    } else if (name.equals("closeBanner")) {
                        if (Jsni.pad != null) {
                            Jsni.pad.hideBannerAd();
                        }
                    } else if (name.equals("showChaPing")) {
                        if (Jsni.pad != null) {
                            Jsni.pad.showInterstitialAd();
                        }
                    } else if (name.equals("showChaPingShiPin")) {
                        if (Jsni.pad != null) {
                            Jsni.pad.showInterstitialVideoAd();
                        }
                    } else if (name.equals("showvideoAD")) {
                        // The "bai" channel reports "playADSuccess" back to the script at once,
                        // while any other channel lets the PlatformAD show its reward ad.
                        if(Jsni.adChannel.equals("bai")){
                            //该渠道直接回报播放成功
                            Jsni.java2NativeEvent("playADSuccess");
                        }else {
                            if (Jsni.pad != null) {
                                Jsni.pad.showRewardAd();
                            }
                        }
                    } else if (name.equals("iconAD")) {
                    } else if (name.equals("moreGameBanner")) {
                    } else if (name.equals("moreGame9")) {
                    } else if (name.equals("exitApp")) {
                        // Closes the main Activity stored on the shared instance.
                        Jsni.jsni.activity.finish();
                    } else if (name.equals("agreePrivacy")) {
                        //依次查找广告模组，只初始化第一个找到的。
                        Class c = null;
                        // Each candidate module class is looked up by name and, if found, its
                        // static handInvokeCreate(Application) is invoked; Class.forName throws
                        // when a class is absent, and the catch logs it so the next candidate is
                        // still tried.
                        try {
                            // c is set as soon as the class is found, so a handInvokeCreate that
                            // throws still makes the later candidates count as duplicates.
                            c = Class.forName("com.zalrarel.vivoly.VivoLyApplication");
                            if (c != null) {
                                Method m = c.getMethod("handInvokeCreate", Application.class);
                                m.invoke(null, Jsni.jsni.application);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Class c1 = Class.forName("com.zalrarel.ly233.LianYun233Application");
                            if (c1 != null) {
                                if (c == null) {
                                    // Records the second module as the chosen one, so the third
                                    // check sees it.
                                    c = c1;
                                    try {
                                        Method m = c1.getMethod("handInvokeCreate", Application.class);
                                        m.invoke(null, Jsni.jsni.application);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.e(null, "注意，广告模组重复实例化。");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Class c1 = Class.forName("com.zalrarel.topon.TopOnApplication");
                            if (c1 != null) {
                                if (c == null) {
                                    Method m = c1.getMethod("handInvokeCreate", Application.class);
                                    m.invoke(null, Jsni.jsni.application);
                                } else {
                                    Log.e(null, "注意，广告模组重复实例化。");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs onActivityCreate for the stored Activity, so the PlatformAD setup
                        // and the permission check follow the chosen module's handInvokeCreate.
                        Jsni.getInstance().onActivityCreate(Jsni.jsni.activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //出JS
    public static void java2NativeEvent(String msg) {
        // Messages are dropped without notice while no JsniInterface is registered.
        if(Jsni.jsni.jsniInterface != null) {
            Jsni.jsni.jsniInterface.java2NativeEvent(msg);
        }
    }

    //权限检查与申请
    public boolean checkAndRequestPermissions(Activity activity) {
        // Checks two permissions against the shared instance's Activity but requests them for the
        // argument Activity; returns true only when none is missing, so a request that is still
        // pending yields false.
        boolean result = false;

        List<String> permissionNoGoodList = new LinkedList<>();
        if (ActivityCompat.checkSelfPermission(Jsni.jsni.activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionNoGoodList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(Jsni.jsni.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionNoGoodList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // For example, if only WRITE_EXTERNAL_STORAGE is missing, the array holds that single
        // permission and is requested with code 0xC9.
        if (permissionNoGoodList.size() == 0) {
            result = true;
        } else {
            String[] array = new String[permissionNoGoodList.size()];
            permissionNoGoodList.toArray(array);
            ActivityCompat.requestPermissions(activity, array, REQUEST_PERMISSIONS_CODE);
        }

        return result;
    }

    //权限申请的回调
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only answers to the request made by checkAndRequestPermissions are handled; one denial
        // makes pass false, and an empty grantResults leaves it true.
        if(requestCode == REQUEST_PERMISSIONS_CODE){
            boolean pass = true;
            for (int r:
                 grantResults) {
                if(r != PackageManager.PERMISSION_GRANTED){
                    pass = false;
                    break;
                }
            }
            if(pass){
                //全部通过。

            }else{
                // On a denial the PlatformAD is asked to react through checkPermmission; a full
                // grant does nothing here.
                if(Jsni.pad != null){
                    Jsni.pad.checkPermmission();
                }
            }
        }
    }

    /**
     * The back key is forwarded to the PlatformAD, and nothing happens when none is set.
     */
    public static void onKeyBack(){
        if(Jsni.pad != null) {
            Jsni.pad.onKeyBack();
        }
    }

    public static void onDestroy(){

    }

}
