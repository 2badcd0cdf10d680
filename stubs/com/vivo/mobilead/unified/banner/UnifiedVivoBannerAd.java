// Stand-in of the vivo ad SDK: a banner, a blue "AD" block 50 dp high across the width, reloaded at its refresh interval until destroyed.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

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
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            VivoAdError error = StandIn.loadError(params.positionId);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels
                    / activity.getResources().getDisplayMetrics().density);
            listener.onAdReady(StandIn.placeholder(activity, 0xFF1565C0, widthDp, 50));
            listener.onAdShow();
            if (params.refreshIntervalSeconds > 0) {
                StandIn.post(this::loadAd, params.refreshIntervalSeconds * 1000L);
            }
        }, 0);
    }

    public void destroy() {
        destroyed = true;
    }
}
