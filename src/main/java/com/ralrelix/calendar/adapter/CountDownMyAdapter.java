/*
 * Binds countdown days into rows with a title, the start date plus weekday and the remaining time,
 * using the same per-item feed-ad caching at the adLocation positions. notifyTime lets the owning
 * screen refresh only the remaining-time text of visible rows without a full rebind, so a ticking
 * countdown can be driven from outside.
 */
package com.ralrelix.calendar.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.base.mclibrary.utils.currency.DateUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.bean.CountDownDay;
import com.yl.vlibrary.ad.Ad_Feed_Utils;

import java.util.List;

public class CountDownMyAdapter extends BaseQuickAdapter<CountDownDay, BaseViewHolder> {
    public int[] adLocation = new int[]{0, 1};

    Activity activity;
    int refreshValue = 5000;

    public CountDownMyAdapter(List<CountDownDay> data, Activity activity) {
        super(R.layout.calendar_recy_count_down_my, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountDownDay item) {
        // getStartTimeStamp is in seconds and is scaled by 1000 for getWeekOfDate.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getStartTime() + DateUtils.getWeekOfDate(item.getStartTimeStamp() * 1000l))
                .setText(R.id.tv_date_last, getLastTime(item.getStartTimeStamp()));
        boolean isAdLocation = isAdLocation(helper.getAdapterPosition());
        // Ad visibility and caching follow the same rules as in CalendarEventAdapter: a cached ad
        // is reused within 5000 ms, otherwise a new one is loaded under a key built from the
        // position.
        helper.setGone(R.id.ll_ad, isAdLocation);
        if (isAdLocation) {
            if (item.gmNativeAd != null && (System.currentTimeMillis() - item.adTime <= refreshValue)) {
                helper.setGone(R.id.ll_ad, true);
                new Ad_Feed_Utils().showCacheAd(mContext, item.gmNativeAd, helper.getView(R.id.fl_content));
            } else {
                new Ad_Feed_Utils().show_ad(mContext, helper.getView(R.id.fl_content),
                        "cl_countdown" + helper.getAdapterPosition(), 20,
                        new Ad_Feed_Utils.Listener() {
                            @Override
                            public void success(TTFeedAd gmNativeAd) {
                                if (gmNativeAd != null) {
                                    item.gmNativeAd = gmNativeAd;
                                    item.adTime = System.currentTimeMillis();
                                    helper.setGone(R.id.ll_ad, true);
                                }
                            }
                        });
            }
        }
    }

    private String getLastTime(long startTimeStamp) {
        // Remaining seconds are formatted by getSecondsToTime; zero or less, as when the start has
        // been reached, gives the countdown-ended text.
        int time = (int) (startTimeStamp - DateUtils.getTime());
        if (time > 0)
            return DateUtils.getSecondsToTime(time);
        else
            return "计时结束";
    }

    /**
     * Positions must lie within mData, since each is used both as the view position and as the
     * data index; rows with no bound view come back null and are skipped.
     */
    public void notifyTime(int firstVisibleItem, int lastVisibleItem) {
        if (mData.size() > 0)
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                TextView tvLastTime = ((TextView) getViewByPosition(i, R.id.tv_date_last));
                if (tvLastTime != null)
                    tvLastTime.setText(getLastTime(mData.get(i).getStartTimeStamp()));
            }
    }

    private boolean isAdLocation(int adapterPosition) {
        for (int i = 0; i < adLocation.length; i++) {
            if (adapterPosition == adLocation[i]) return true;
        }
        return false;
    }
}
