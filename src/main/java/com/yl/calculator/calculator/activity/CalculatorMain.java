/*
 * Shows one calculator or tax page in a ViewPager2, choosing the fragment from the "index" intent
 * extra. initData reads ivBack and viewPager, so it relies on initView having found them first.
 * The back icon closes the activity.
 */
package com.yl.calculator.calculator.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.yl.calculator.R;
import com.yl.calculator.cal.F_Calculator;
import com.yl.calculator.cal.F_Tax;
import com.yl.calculator.calculator.Cal_F_Functionalutils;
import com.yl.vlibrary.base.VBaseActivity;
import com.yl.vlibrary.utils.VFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算器主页
 */
public class CalculatorMain extends VBaseActivity implements View.OnClickListener {
    ViewPager2 viewPager;
    List<Fragment> fragmentList;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(false);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.cal_a_main;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.view_pager);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Mapping: 0 or 1 builds F_Calculator and 2 to 6 build F_Tax, each with the index passed
        // on. 10, 11 and 12 also hide the back icon, building F_Calculator, Cal_F_Functionalutils
        // and F_Tax. Any other value, for example 7, matches no branch, so the list stays empty
        // and the pager shows nothing.
        int index = getIntent().getIntExtra("index", 0);
        fragmentList = new ArrayList<>();
        if (index == 0 || index == 1) {
            fragmentList.add(new F_Calculator(index));
        } else if (index == 2 || index == 3 || index == 4 || index == 5
                || index == 6) {
            fragmentList.add(new F_Tax(index));
        } else if (index == 10) {
            ivBack.setVisibility(View.GONE);
            fragmentList.add(new F_Calculator(index));
        } else if (index == 11) {
            ivBack.setVisibility(View.GONE);
            fragmentList.add(new Cal_F_Functionalutils());
        } else if (index == 12) {
            ivBack.setVisibility(View.GONE);
            fragmentList.add(new F_Tax(index));
        }
        VFragmentStateAdapter fragmentStateAdapter = new VFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(fragmentStateAdapter);
        // Swiping is turned off. The list holds at most one page, so there is nothing to swipe to.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
