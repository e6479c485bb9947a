/*
 * Holds one TTFeedAd with its resultTime and shown and cached flags; useAd logs resultTime and
 * sets isShow to true.
 */
package com.ralrelix.calendar.bean;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class AdData {
    public TTFeedAd ad;
    public long resultTime;
    public boolean isShow = false;//是否已展示
    public boolean isCache = false;//是否缓存中

    public void useAd() {
        Log.e("calendar", "展示广告" + resultTime);
        isShow = true;
    }
}
