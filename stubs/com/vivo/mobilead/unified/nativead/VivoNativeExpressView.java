// Stand-in of the vivo ad SDK: the native express ad's view, a green "AD" block.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends TextView {
    private MediaListener mediaListener;

    VivoNativeExpressView(Context context) {
        super(context);
        StandIn.placeholder(this, 0xFF2E7D32, 0, 0);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        mediaListener = null;
    }
}
