// Stand-in of the vivo ad SDK: a banner, a blue "AD" block 50 dp high across the width, reloaded at its refresh interval until destroyed.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed = false;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(params.positionId, listener::onAdFailed, () -> {
            if (destroyed) {
                return;
            }
            TextView banner = StandIn.placeholder(activity, 0xFF1565C0, 0, 50);
            banner.setWidth(activity.getResources().getDisplayMetrics().widthPixels);
            listener.onAdReady(banner);
            listener.onAdShow();
            if (params.refreshIntervalSeconds > 0) {
                StandIn.post(this::loadAd, params.refreshIntervalSeconds * 1000L);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
