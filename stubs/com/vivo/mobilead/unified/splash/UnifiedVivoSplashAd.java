// Stand-in of the vivo ad SDK: a splash ad, an orange "AD" block; a tap clicks and skips it, else it times over after 5 s.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoSplashAd {
    /** The price that ads are served at; a test may set another. */
    public static int price = 0;
    /** The last bidding reports: the win price, and the loss reason and price. */
    public static Integer winPrice;
    public static int[] loss;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private boolean ended = false;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        StandIn.load(params.positionId, listener::onAdFailed, () -> {
            TextView view = StandIn.placeholder(activity, 0xFFE65100, 0, 0);
            view.setOnClickListener(v -> {
                if (!ended) {
                    ended = true;
                    listener.onAdClick();
                    listener.onAdSkip();
                }
            });
            listener.onAdReady(view);
            listener.onAdShow();
            StandIn.post(() -> {
                if (!ended) {
                    ended = true;
                    listener.onAdTimeOver();
                }
            }, 5000);
        });
    }

    public int getPrice() {
        return price;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int price) {
        loss = new int[]{reason, price};
    }
}
