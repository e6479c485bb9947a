/*
 * Binds reminders into list rows showing start text, title and a status label, and embeds feed ads
 * in the rows at the positions listed in adLocation. Each row's loaded ad and its load time are
 * cached on the Remind item, so rebinding within refreshValue milliseconds reuses that ad instead
 * of requesting a new one.
 */
package com.ralrelix.calendar.adapter;

import android.app.Activity;
import android.graphics.Color;

import com.base.mclibrary.utils.currency.DateUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.bean.Remind;
import com.yl.vlibrary.ad.Ad_Feed_Utils;

import java.util.List;

public class CalendarEventAdapter extends BaseQuickAdapter<Remind, BaseViewHolder> {
    /**
     * Adapter positions whose rows carry an ad; public so callers can change them.
     */
    public int[] adLocation = new int[]{0, 1};

    Activity activity;
    int refreshValue = 5000;

    public CalendarEventAdapter(List<Remind> data, Activity activity) {
        super(R.layout.calendar_recy_calendar_event, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Remind item) {
        helper.setText(R.id.tv_date, item.getStartTimeText()).setText(R.id.tv_info, item.getTitle());
        // Remind times are in seconds, so now is milliseconds divided by 1000. A start now or
        // ahead shows the days-left label in gray; a passed start before the end shows in progress
        // in orange; anything past the end shows expired in light gray.
        if (item.getStartTime() - System.currentTimeMillis() / 1000l >= 0) {
            helper.setTextColor(R.id.tv_day_num, Color.parseColor("#FF7F8080"));
            helper.setText(R.id.tv_day_num, String.format("%s天后", DateUtils.getCountDownStr(item.getStartTime() - System.currentTimeMillis() / 1000l)[0]));
        } else {
            if (System.currentTimeMillis() / 1000l < item.getEndTime()) {
                helper.setText(R.id.tv_day_num, "进行中");
                helper.setTextColor(R.id.tv_day_num, Color.parseColor("#FFFE9609"));
            } else {
                helper.setText(R.id.tv_day_num, "已过期");
                helper.setTextColor(R.id.tv_day_num, Color.parseColor("#cccccc"));
            }
        }
        helper.addOnClickListener(R.id.iv_edit).addOnClickListener(R.id.cl_content).addOnClickListener(R.id.iv_delete);
        boolean isAdLocation = isAdLocation(helper.getAdapterPosition());
        // setGone shows ll_ad only at ad positions and hides it on every other row, so a recycled
        // view does not keep an earlier row's ad.
        helper.setGone(R.id.ll_ad, isAdLocation);
        if (isAdLocation) {
            // Example: an ad loaded at adTime t is reused on a rebind at t+3000 ms but reloaded at
            // t+6000 ms, since refreshValue is 5000.
            if (item.gmNativeAd != null && (System.currentTimeMillis() - item.adTime <= refreshValue)) {
                helper.setGone(R.id.ll_ad, true);
                new Ad_Feed_Utils().showCacheAd(mContext, item.gmNativeAd, helper.getView(R.id.fl_content));
            } else {
                new Ad_Feed_Utils().show_ad(mContext, helper.getView(R.id.fl_content),
                        "cl_event" + helper.getAdapterPosition(), 20,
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

    private boolean isAdLocation(int adapterPosition) {
        for (int i = 0; i < adLocation.length; i++) {
            if (adapterPosition == adLocation[i]) return true;
        }
        return false;
    }
}
