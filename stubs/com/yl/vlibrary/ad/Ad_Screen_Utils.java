// Stand-in for the maker's interstitial-ad helper: shows no ad; the callback form goes on at once with success(false).
package com.yl.vlibrary.ad;

import android.app.Activity;

public class Ad_Screen_Utils {

    public Ad_Screen_Utils() {
    }

    public Ad_Screen_Utils(Activity activity, boolean show, CQP cqp) {
        if (cqp != null) {
            cqp.success(false);
        }
    }

    public void init(Activity activity) {
    }

    public interface CQP {
        void success(boolean isAdShow);
    }
}
