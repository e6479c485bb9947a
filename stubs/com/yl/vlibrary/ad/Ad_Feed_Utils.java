// Stand-in for the maker's feed-ad helper: shows no ad and never calls back with one.
package com.yl.vlibrary.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class Ad_Feed_Utils {

    public void show_ad(Context context, FrameLayout container, String tag) {
    }

    public void show_ad(Context context, FrameLayout container, String tag, int margin, Listener listener) {
    }

    public void showCacheAd(Context context, TTFeedAd ad, FrameLayout container) {
    }

    public static void cancelTag(String tag) {
    }

    public interface Listener {
        void success(TTFeedAd ad);
    }
}
