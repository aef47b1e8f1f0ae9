// Google Mobile Ads stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    /**
     * Ignores the size; the real AdView sizes the banner by it.
     */
    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) { MobileAds.answer(getContext(), this, adListener); }

    public void resume() {}

    public void pause() {}

    public void destroy() {}
}
