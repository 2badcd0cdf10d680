/*
 * Wraps the UMeng analytics SDK: the constructor initialises it with an Activity and a channel
 * string, stores that Activity in a static field, and logs the device id and MAC. The static
 * umevent reuses the stored Activity to report custom events. It can only send after a UMeng has
 * been constructed; before that it logs a warning and drops the event.
 */
package com.zalrarel.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class UMeng {
    
    /**
     * Static so umevent can reach it without an instance; each new UMeng replaces it.
     */
    private static Activity activity;
    
    private final String appKey = "YOUR_UMENG_APP_KEY";
    
    public UMeng(Activity act, String env) {
        activity = act;
        // env is passed as the SDK's channel argument, and the trailing null leaves the push
        // secret unset.
        UMConfigure.init(activity.getApplicationContext(), appKey, env, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 开启调试日志
        UMConfigure.setLogEnabled(true);
        
        getTestDeviceInfo(activity.getApplicationContext());
    }
    
    
    public static void umevent(String eventName, JSONObject params) {
        
        // Every JSON value is read as a string, so {"level":3} is sent as "level" -> "3"; if a
        // read throws, the keys copied so far are still sent.
        HashMap<String, String> paramsMap = new HashMap<>();
        Iterator<String> it = params.keys();
        try {
            while (it.hasNext()) {
                String key = it.next();
                String value = params.getString(key);
                paramsMap.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (activity != null) {
            MobclickAgent.onEvent(activity, eventName, paramsMap);
        }
        else {
            Log.w("UMeng", "activity is null when invoke UMeng.umevent()");
        }
    }
    
    /**
     * Returns a two-slot array {deviceId, mac}. Both slots stay null when context is null, and if
     * either lookup throws, neither slot is filled.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] result = new String[2];
        if (context != null) {
            try {
                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);

                result[0] = deviceId;
                result[1] = mac;
                Log.d("UMeng", "id:" + deviceId);
                Log.d("UMeng", "mac:" + mac);
            }
            catch (Exception e) {
            }
        }
        return result;
    }

}
