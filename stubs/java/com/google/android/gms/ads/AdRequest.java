/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: no version of the ads SDK is served, and ad
 * services are not rebuilt. A request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
