/*
 * Stand-in for the Google Mobile Ads SDK's banner view. Ad services are not rebuilt: the banner
 * never has an ad to show, so it stays an empty view.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /** With no ad to show, the unit and the size change nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** There is never an ad to fill the banner: the request ends with the view left empty. */
    public void loadAd(AdRequest request) {
    }
}
