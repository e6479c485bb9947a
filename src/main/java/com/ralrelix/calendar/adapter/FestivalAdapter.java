/*
 * Binds festival entries into rows showing the festival name after a distance prefix, the days
 * left, the date and the weekday.
 */
package com.ralrelix.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.bean.FestivalBean;

import java.util.List;

public class FestivalAdapter extends BaseQuickAdapter<FestivalBean, BaseViewHolder> {
    public FestivalAdapter(List<FestivalBean> data) {
        super(R.layout.calendar_recy_festival, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FestivalBean item) {
        // Rows alternate backgrounds by adapter position, even ones using calendar_bg_19 and odd
        // ones calendar_bg_18; the day count becomes text by concatenation with an empty string.
        helper.setText(R.id.tv_title, "距离" + item.getFestival())
                .setText(R.id.tv_day, "" + item.getLastTime())
                .setText(R.id.tv_date, item.getDate())
                .setBackgroundRes(R.id.cl_view, helper.getAdapterPosition() % 2 == 0 ? R.drawable.calendar_bg_19 : R.drawable.calendar_bg_18)
                .setText(R.id.tv_weekday, item.getWeek());
    }
}
