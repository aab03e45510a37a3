/*
 * Reports whether the device has a connected Wi-Fi or mobile network, and returns false when there
 * is no active network or neither of those two types is connected.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class Conexion {
    static boolean conexionWebWifiMobile(Context context) {
        //Contexto de la actividad:
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean vlr_sttus = false;

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Without an active network the result stays false and Wi-Fi and mobile are never checked.
        if (activeNetwork != null) {


                ConnectivityManager connManager =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                assert connManager != null;
                //  OJO, se comprende NET_Wi-Fi, para el caso de conectividad WiFi, pero el status es el mismo.
                NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // getNetworkInfo gives null when the device lacks that network type, which counts
                // as not connected.
                boolean isWiFi = mWifi != null && mWifi.isConnected();

                NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean isMobile = mMobile != null && mMobile.isConnected();

                // Either type alone gives true; a connection of any other type, such as Ethernet,
                // leaves the result false.
                if(isWiFi)
                    //  Si está conectado,
                    vlr_sttus = true;
                    else
                    if(isMobile)
                vlr_sttus = true;

        }

        return vlr_sttus;
    };

}
