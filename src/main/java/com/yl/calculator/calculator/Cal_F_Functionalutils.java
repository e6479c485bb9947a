/*
 * Fragment with two entries, tv_noise and tv_network, each opening its own activity with an
 * explicit Intent built from the hosting activity.
 */
package com.yl.calculator.calculator;

import android.content.Intent;
import android.view.View;

import com.yl.calculator.R;
import com.yl.calculator.tax.activity.Cal_Activity_TestNetWork;
import com.yl.calculator.tax.activity.Cal_Activity_TestNoise;
import com.yl.vlibrary.base.VBaseFragment;

/**
 * 实用工具: opens the noise meter and the network speed test.
 */
public class Cal_F_Functionalutils extends VBaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_functionalutils;
    }

    @Override
    public void initData(View view) {
        view.findViewById(R.id.tv_noise).setOnClickListener(v -> startActivity(new Intent(getActivity(), Cal_Activity_TestNoise.class)));
        view.findViewById(R.id.tv_network).setOnClickListener(v -> startActivity(new Intent(getActivity(), Cal_Activity_TestNetWork.class)));
    }
}
