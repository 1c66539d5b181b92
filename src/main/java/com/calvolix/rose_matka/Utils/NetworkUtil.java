/*
 * Reports whether the device currently has an active network link, returning false when the
 * connectivity service is unavailable. It chooses between two platform checks by SDK level, since
 * the NetworkInfo route is deprecated from API 29 on.
 */
package com.calvolix.rose_matka.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For API level 29 and above
                Network network = connectivityManager.getActiveNetwork();
                // getActiveNetwork() returns null when there is no default network;
                // getNetworkCapabilities(null) then returns null, which the check below turns into
                // false.
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

                // True only when the default network uses Wi-Fi, cellular or Ethernet transport;
                // any other transport, such as Bluetooth, yields false.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            } else {
                // For API levels below 29
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        }

        return false;
    }
}
