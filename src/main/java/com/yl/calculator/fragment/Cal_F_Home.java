/*
 * Home screen with two swipeable pages, F_Standard and F_Science, and two tab images kept in step
 * with the pager. A tap sets the page and both images directly, and a swipe updates the images
 * through the page callback. It also sizes a spacer view from the app-wide space height.
 */
package com.yl.calculator.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.yl.calculator.R;
import com.yl.calculator.calculator.F_Science;
import com.yl.calculator.calculator.F_Standard;
import com.yl.vlibrary.app.LApp;
import com.yl.vlibrary.base.VBaseFragment;
import com.yl.vlibrary.utils.VFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class Cal_F_Home extends VBaseFragment {
    ViewPager2 viewPager;
    ImageView iv1, iv2;
    private List<Fragment> fragmentList;
    /**
     * Never changed in this class, so initData always takes the branch that adds both pages.
     */
    int index = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_calculator;
    }

    /**
     * initData calls this first, because the branch and the listeners below use iv1, iv2 and
     * viewPager.
     */
    private void initView(View view) {
        iv1 = view.findViewById(R.id.iv_1);
        iv2 = view.findViewById(R.id.iv_2);
        viewPager = view.findViewById(R.id.view_pager);

    }

    @Override
    public void initData(View view) {
        initView(view);
        fragmentList = new ArrayList<>();
        if (index == 10) {
            fragmentList.add(new F_Standard());
            iv1.setVisibility(View.VISIBLE);
            fragmentList.add(new F_Science());
            iv2.setVisibility(View.VISIBLE);
            // iv2 starts on its unchecked image, and iv1 keeps whatever image the layout gives it.
            iv2.setImageResource(R.mipmap.cal_image_science);
        }
        VFragmentStateAdapter adapter = new VFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(adapter);
        // A swipe checks the tab image of the page it lands on, as a tap does.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: landing on position 1 sets iv1 to its plain image and iv2 to
                // science_checked.
                iv1.setImageResource(position == 0 ? R.mipmap.cal_image_standard_checked : R.mipmap.cal_image_standard);
                iv2.setImageResource(position == 1 ? R.mipmap.cal_image_science_checked : R.mipmap.cal_image_science);
            }
        });

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager2 calls onPageSelected only when the page actually changes, so the
                // images are also set here for a tap on the page already shown.
                viewPager.setCurrentItem(0);
                iv1.setImageResource(R.mipmap.cal_image_standard_checked);
                iv2.setImageResource(R.mipmap.cal_image_science);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                iv1.setImageResource(R.mipmap.cal_image_standard);
                iv2.setImageResource(R.mipmap.cal_image_science_checked);
            }
        });
        View view_space = view.findViewById(R.id.view_space);
        // The spacer takes its height from LApp. LinearLayout params are used, so its parent is
        // expected to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LApp.getInstance().getSpaceHeight());
        view_space.setLayoutParams(layoutParams);

    }

}
