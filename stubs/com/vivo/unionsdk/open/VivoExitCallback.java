// Stand-in of the vivo union SDK: the answers of the exit prompt.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
