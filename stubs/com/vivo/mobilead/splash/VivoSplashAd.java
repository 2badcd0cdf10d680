// Stand-in of the vivo ad SDK: the older splash ad, a purple "AD" block over the activity; a tap clicks and dismisses it, else it is dismissed after 5 s.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.StandIn;

public class VivoSplashAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private boolean dismissed = false;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        StandIn.load(params.positionId,
                error -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())), () -> {
            TextView view = StandIn.placeholder(activity, 0xFF6A1B9A, 0, 0);
            view.setOnClickListener(v -> {
                if (!dismissed) {
                    listener.onADClicked();
                    dismiss();
                }
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            StandIn.post(this::dismiss, 5000);
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
