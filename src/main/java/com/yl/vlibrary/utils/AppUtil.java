/*
 * Reports the current network kind as a short Chinese label, read from the connectivity service's
 * active network.
 */
package com.yl.vlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtil {
    /** The active network's type as text: 无线网络 (Wi-Fi), 移动网络, 有线网络 or 其他网络; 网络无连接 when offline. */
    public static String connectStatuType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the method
        // returns the offline label instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "网络无连接";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "无线网络";
            case ConnectivityManager.TYPE_MOBILE:
                return "移动网络";
            case ConnectivityManager.TYPE_ETHERNET:
                return "有线网络";
            default:
                return "其他网络";
        }
    }
}
