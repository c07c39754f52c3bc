/*
 * Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here): the answer
 * to its exit dialog.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
