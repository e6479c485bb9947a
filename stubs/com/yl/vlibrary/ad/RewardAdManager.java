// Stand-in for the maker's rewarded-video manager: no ad, never a reward; loadAd only reports close().
package com.yl.vlibrary.ad;

import android.app.Activity;

public class RewardAdManager {

    public static void loadAd(Activity activity, CallBack callBack) {
        if (callBack != null) {
            callBack.close();
        }
    }

    public interface CallBack {
        void close();

        void onRewardArrived();
    }
}
