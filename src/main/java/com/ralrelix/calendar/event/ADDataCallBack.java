/*
 * Callback that receives an AdData after a successful request.
 */
package com.ralrelix.calendar.event;

import com.ralrelix.calendar.bean.AdData;

public interface ADDataCallBack {
    void requestSuccess(AdData mData);
}
