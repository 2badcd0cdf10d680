/*
 * Forwards this activity's events to the Jsni singleton. onCreate registers the activity with
 * Jsni, and permission results, the back key and destruction are passed to Jsni's static handlers
 * after the platform's own handling.
 */
package com.zalrarel.vivoly;

import android.app.Activity;
import android.os.Bundle;

import com.zalrarel.jsni.Jsni;

/**
 * 主Activity：交给Jsni，脚本事件在它的UI线程上执行；权限结果、返回键和销毁都转给Jsni。
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Jsni.getInstance().setActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Jsni.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The exit prompt decides whether to finish.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key alone never finishes the activity.
        Jsni.onKeyBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jsni.onDestroy();
    }
}
