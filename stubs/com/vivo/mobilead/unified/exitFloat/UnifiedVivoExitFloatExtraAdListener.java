// Stand-in of the vivo ad SDK: the exit ad's callbacks.
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoExitFloatExtraAdListener {
    void onAdClick(int position);

    void onAdClose();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);
}
