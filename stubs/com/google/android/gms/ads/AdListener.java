// Google Mobile Ads stand-in.
package com.google.android.gms.ads;

public abstract class AdListener extends AdLoadCallback<AdView> {
    public void onAdLoaded() {}

    @Override
    public void onAdLoaded(AdView ad) { onAdLoaded(); }
}
