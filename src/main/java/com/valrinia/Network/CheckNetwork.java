package com.valrinia.Network;

import android.content.Context;

import com.valrinia.Constant.Constant;

/**
 * Same check as Constant.isNetworkAvailable: an active network that is connected.
 */
public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        return Constant.isNetworkAvailable(context);
    }
}
