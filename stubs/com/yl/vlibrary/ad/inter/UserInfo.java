// Stand-in for the maker's ad-service user reporting: records nothing.
package com.yl.vlibrary.ad.inter;

import android.content.Context;

public class UserInfo {
    public void recordData(Context context, int type) {
    }
}
