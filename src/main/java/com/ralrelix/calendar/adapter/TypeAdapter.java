/*
 * Shows type names as chips and highlights the one at selectPosition with the selected background
 * and white text, while every other row gets the plain background and gray text.
 */
package com.ralrelix.calendar.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.calendar.R;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first type is highlighted until a position is set.
     */
    int selectPosition;

    public TypeAdapter(List<String> data) {
        super(R.layout.calendar_recy_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.calendar_bg_13);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.calendar_bg_15);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.gray_7f8080));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; rows repaint when they are next bound, so callers refresh the adapter
     * after calling this.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
