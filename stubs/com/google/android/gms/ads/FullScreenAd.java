// Google Mobile Ads stand-in.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;

public class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void show(Activity activity) {
        // A Dialog; the real SDK uses its own ad activity.
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
