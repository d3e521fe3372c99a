// Stand-in for vivo's game SDK: the exit dialog's answers.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
