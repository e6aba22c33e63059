/*
 * Reports whether the device has an active network that is connected, asking the platform
 * connectivity service; no active network yields false.
 */
package com.galbevia.commonnhelper;

import android.content.Context;
import android.net.ConnectivityManager;

public class CommonHelper {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
