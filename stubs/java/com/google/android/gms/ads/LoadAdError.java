/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError: why a load gave no ad.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the stand-in gives every load: there is no ad to fill the request. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
