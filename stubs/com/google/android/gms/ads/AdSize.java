// Google Mobile Ads stand-in.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50), LEADERBOARD = new AdSize(728, 90);

    /**
     * Keeps no width or height, unlike the real AdSize.
     */
    public AdSize(int width, int height) {}
}
