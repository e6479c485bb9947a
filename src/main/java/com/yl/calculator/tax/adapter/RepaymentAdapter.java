/*
 * Binds each RepaymentBean's four preformatted strings to the row views of the layout passed to
 * the constructor; the caller attaches any header and supplies the rows.
 */
package com.yl.calculator.tax.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yl.calculator.R;
import com.yl.calculator.tax.bean.RepaymentBean;

public class RepaymentAdapter extends BaseQuickAdapter<RepaymentBean, BaseViewHolder> {

    public RepaymentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentBean item) {
        helper.setText(R.id.tv_periods, item.getPeriods())
                .setText(R.id.tv_bj_or_hk, item.getBjOrHk())
                .setText(R.id.tv_interest, item.getInterest())
                .setText(R.id.tv_residue_repayment, item.getResidueRepayment());
    }
}
