/*
 * Fragment that shows one or all of five salary-tax and loan calculator pages in a ViewPager2 with
 * swiping turned off. initData reads index from the arguments and builds the page list. For a
 * single page it sets the header image to match; for 12 it hides the header and shows the row of
 * five selector icons. A tap on a selector goes through onClick to toPosition, which resets all
 * five icons to unchecked, checks the tapped one and moves the pager. initView wires the selectors
 * for every index, even when their row stays hidden.
 */
package com.yl.calculator.cal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.yl.calculator.R;
import com.yl.calculator.tax.fragment.Cal_F_Loan_Accumulation_Fund;
import com.yl.calculator.tax.fragment.Cal_F_Loan_Commercial;
import com.yl.calculator.tax.fragment.Cal_F_Loan_Syndicated;
import com.yl.calculator.tax.fragment.Cal_F_Salary;
import com.yl.calculator.tax.fragment.Cal_F_Salary_Year;
import com.yl.vlibrary.base.VBaseFragment;
import com.yl.vlibrary.utils.VFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class F_Tax extends VBaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_tax;
    }

    ImageView iv;
    ViewPager2 viewPager;
    private List<Fragment> fragmentList;

    int index = 3; // [2/3/4/5/6/12] [月薪个税/年薪个税/公司商贷/公积金贷款/公司银团/全部]

    public F_Tax() {
    }

    /**
     * The default 3 shows only the yearly salary page. Values outside 2–6 and 12 leave the pager
     * empty. The index is kept in the arguments, so a recreated fragment shows the same pages.
     */
    public F_Tax(int index) {
        this.index = index;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    @Override
    public void initData(View view) {
        initView(view);
        // With no arguments the field keeps its value, so the no-arg constructor shows the yearly
        // salary page.
        if (getArguments() != null) index = getArguments().getInt("index", index);

        fragmentList = new ArrayList<>();
        if (index == 2) {
            fragmentList.add(new Cal_F_Salary());
            iv.setImageResource(R.mipmap.cal_image_monthly);
        } else if (index == 3) {
            fragmentList.add(new Cal_F_Salary_Year());
            iv.setImageResource(R.mipmap.cal_image_year);
        } else if (index == 4) {
            fragmentList.add(new Cal_F_Loan_Commercial());
            iv.setImageResource(R.mipmap.cal_image_commercial_loan);
        } else if (index == 5) {
            fragmentList.add(new Cal_F_Loan_Accumulation_Fund());
            iv.setImageResource(R.mipmap.cal_image_provident_fund_loan);
        } else if (index == 6) {
            fragmentList.add(new Cal_F_Loan_Syndicated());
            iv.setImageResource(R.mipmap.cal_image_syndicated_loan);
        } else if (index == 12) {
            // This order fixes the positions toPosition uses: 0 monthly salary, 1 yearly salary, 2
            // commercial loan, 3 fund loan, 4 syndicated loan.
            fragmentList.add(new Cal_F_Salary());
            fragmentList.add(new Cal_F_Salary_Year());
            fragmentList.add(new Cal_F_Loan_Commercial());
            fragmentList.add(new Cal_F_Loan_Accumulation_Fund());
            fragmentList.add(new Cal_F_Loan_Syndicated());

            // The single-page header image gives way to the selector row, which holds one icon per
            // page added above.
            iv.setVisibility(View.GONE);
            llAllTax.setVisibility(View.VISIBLE);
        }
        VFragmentStateAdapter adapter = new VFragmentStateAdapter(getChildFragmentManager()
                , getLifecycle()
                , fragmentList);
        viewPager.setAdapter(adapter);
        // With swiping off, the selector icons, shown only for index 12, are the only way to
        // change page.
        viewPager.setUserInputEnabled(false);//禁止滑动
    }

    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    private LinearLayout llAllTax;

    private void initView(View view) {
        iv = view.findViewById(R.id.iv);
        viewPager = view.findViewById(R.id.view_pager);
        llAllTax = view.findViewById(R.id.ll_all_tax);

        iv1 = view.findViewById(R.id.iv1);
        // The method reference lets the public onClick serve as each selector's listener, so all
        // five taps share one dispatch.
        iv1.setOnClickListener(this::onClick);
        iv2 = view.findViewById(R.id.iv2);
        iv2.setOnClickListener(this::onClick);
        iv3 = view.findViewById(R.id.iv3);
        iv3.setOnClickListener(this::onClick);
        iv4 = view.findViewById(R.id.iv4);
        iv4.setOnClickListener(this::onClick);
        iv5 = view.findViewById(R.id.iv5);
        iv5.setOnClickListener(this::onClick);
    }

    /**
     * Dispatches by view id, so any view carrying one of the five ids maps to its position, and
     * other ids are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv1) {
            toPosition(0);
        } else if (v.getId() == R.id.iv2) {
            toPosition(1);
        } else if (v.getId() == R.id.iv3) {
            toPosition(2);
        } else if (v.getId() == R.id.iv4) {
            toPosition(3);
        } else if (v.getId() == R.id.iv5) {
            toPosition(4);
        }
    }

    /**
     * Resetting all five images before checking one leaves exactly one icon checked. For example,
     * toPosition(2) leaves iv3 checked and moves the pager to the commercial loan page. The icon
     * is updated before the pager moves.
     */
    private void toPosition(int position) {
        iv1.setImageResource(R.mipmap.cal_image_monthly);
        iv2.setImageResource(R.mipmap.cal_image_year);
        iv3.setImageResource(R.mipmap.cal_image_commercial_loan);
        iv4.setImageResource(R.mipmap.cal_image_provident_fund_loan);
        iv5.setImageResource(R.mipmap.cal_image_syndicated_loan);

        switch (position) {
            case 0:
                iv1.setImageResource(R.mipmap.cal_image_monthly_checked);
                break;
            case 1:
                iv2.setImageResource(R.mipmap.cal_image_year_checked);
                break;
            case 2:
                iv3.setImageResource(R.mipmap.cal_image_commercial_loan_checked);
                break;
            case 3:
                iv4.setImageResource(R.mipmap.cal_image_provident_fund_loan_checked);
                break;
            case 4:
                iv5.setImageResource(R.mipmap.cal_image_syndicated_loan_checked);
                break;
        }
        viewPager.setCurrentItem(position);
    }

    /*
     * 根据手机的分辨率把dp值转为像素px
     */
    public int Dp2Px(float dpValue) {
        // getActivity() returns null when the fragment is not attached, so this needs an attached
        // fragment.
        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
