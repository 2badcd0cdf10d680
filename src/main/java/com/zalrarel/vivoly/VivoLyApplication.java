package com.zalrarel.vivoly;

import android.app.Application;

import com.zalrarel.jsni.Jsni;

public class VivoLyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The ad module starts only on the script's "agreePrivacy", after the user's consent.
        Jsni.getInstance().setApplication(this);

    }

    /**
     * Registers the adapter under the name "VivoLianYun" before onApplicationCreate is called
     * through Jsni, so the Jsni call reaches this adapter.
     */
    public static void handInvokeCreate(Application application)
    {
        Jsni.setPad(new VivoLianYun(),"VivoLianYun");
        Jsni.getInstance().onApplicationCreate(application);

    }
}
