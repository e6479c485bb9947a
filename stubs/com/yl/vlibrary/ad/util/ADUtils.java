// Stand-in for the maker's ad-position config check: every position counts as configured.
package com.yl.vlibrary.ad.util;

import android.content.Context;

public class ADUtils {

    public ADUtils(String position, Context context) {
    }

    public boolean regex() {
        return true;
    }
}
