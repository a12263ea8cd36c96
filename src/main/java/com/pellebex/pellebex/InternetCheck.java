package com.pellebex.pellebex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {

    public boolean isInternetOn(Context contextMain) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) contextMain
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if ((state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED)
                || (state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING)
                || (state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING)
                || (state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {

            return true;
        } else if ((state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED)
                || (state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {

            return false;
        }
        return false;
    }

    // a device without a network of that type, such as a Wi-Fi-only tablet's mobile network, has no info for it
    private NetworkInfo.State state(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }
}
