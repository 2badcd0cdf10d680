// Stand-in of the vivo ad SDK: the exit ad; nothing loads one here, so there is none to show.
package com.vivo.mobilead.unified.exitFloat;

import android.app.Activity;

import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoExitFloadAdHelper {
    public static boolean hasAd() {
        return false;
    }

    public static void showAd(Activity activity, UnifiedVivoExitFloatExtraAdListener listener) {
        StandIn.post(() -> listener.onAdFailed(new VivoAdError(40219, "no exit ad loaded")), 0);
    }
}
