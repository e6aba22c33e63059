/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: what a full-screen ad tells
 * its app while it is shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
