/*
 * Tax and loan section: five fragment pages sit in a pager with swiping turned off. The only way
 * to change pages is the five tab images iv1 to iv5, whose clicks go to onClick and then
 * toPosition. toPosition resets all five images, checks the chosen one and moves the pager, so the
 * images and the page stay in sync. initData calls initView first because the branch needs iv and
 * llAllTax.
 */
package com.yl.calculator.fragment;

import android.view.View;
import android.view.ViewGroup;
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
import com.yl.vlibrary.app.LApp;
import com.yl.vlibrary.base.VBaseFragment;
import com.yl.vlibrary.utils.VFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class Cal_F_Tax extends VBaseFragment {
    ViewPager2 viewPager;
    ImageView iv, iv1, iv2, iv3, iv4, iv5;
    private List<Fragment> fragmentList;
    /**
     * Never changed in this class, so initData always adds all five pages.
     */
    int index = 12;
    private LinearLayout llAllTax;

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_tax;
    }

    @Override
    public void initData(View view) {
        initView(view);
        fragmentList = new ArrayList<>();
        // The order of these adds fixes positions 0 to 4, which toPosition and the tab ids rely
        // on.
        if (index == 12) {
            fragmentList.add(new Cal_F_Salary());
            fragmentList.add(new Cal_F_Salary_Year());

            fragmentList.add(new Cal_F_Loan_Commercial());
            fragmentList.add(new Cal_F_Loan_Accumulation_Fund());
            fragmentList.add(new Cal_F_Loan_Syndicated());
            // The single image is hidden and the five-tab row is shown instead.
            iv.setVisibility(View.GONE);
            llAllTax.setVisibility(View.VISIBLE);
        }
        VFragmentStateAdapter adapter = new VFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(adapter);
        // There is no page-change callback here, so disabling swipes keeps the tab images the only
        // way the page changes.
        viewPager.setUserInputEnabled(false);
    }

    private void initView(View view) {
        iv = view.findViewById(R.id.iv);
        viewPager = view.findViewById(R.id.view_pager);

        llAllTax = view.findViewById(R.id.ll_all_tax);
        iv1 = view.findViewById(R.id.iv1);
        // All five tabs share onClick, which tells them apart by view id.
        iv1.setOnClickListener(this::onClick);
        iv2 = view.findViewById(R.id.iv2);
        iv2.setOnClickListener(this::onClick);
        iv3 = view.findViewById(R.id.iv3);
        iv3.setOnClickListener(this::onClick);
        iv4 = view.findViewById(R.id.iv4);
        iv4.setOnClickListener(this::onClick);
        iv5 = view.findViewById(R.id.iv5);
        iv5.setOnClickListener(this::onClick);


        View view_space = view.findViewById(R.id.view_space);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LApp.getInstance().getSpaceHeight());
        view_space.setLayoutParams(layoutParams);
    }

    /**
     * Maps a tab id to its page, for example iv3 to position 2, the third page added. Any other id
     * is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv1) {
            toPosition(0);
        } else if (id == R.id.iv2) {
            toPosition(1);
        } else if (id == R.id.iv3) {
            toPosition(2);
        } else if (id == R.id.iv4) {
            toPosition(3);
        } else if (id == R.id.iv5) {
            toPosition(4);
        }

    }

    private void toPosition(int position) {
        // Every image is reset first, so only one checked image remains after the switch below.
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
        // Called after the images are set. With swipes off, this call and the images always change
        // together.
        viewPager.setCurrentItem(position);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28. It
     * needs the fragment to be attached, since it reads density through getActivity().
     */
    public int Dp2Px(float dipValue) {
        return (int) (dipValue * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }
}
