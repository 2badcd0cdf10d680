// Stand-in of the vivo ad SDK: an interstitial video that loads, then on show covers the activity with a cyan "AD" block for 5 s and closes.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        StandIn.load(params.positionId, listener::onAdFailed, listener::onAdReady);
    }

    public void showVideoAd(Activity activity) {
        StandIn.post(() -> {
            TextView view = StandIn.placeholder(activity, 0xFF00838F, 0, 0);
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            StandIn.post(() -> {
                ((ViewGroup) view.getParent()).removeView(view);
                if (mediaListener != null) {
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }, 5000);
        }, 0);
    }
}
