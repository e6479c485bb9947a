/*
 * Fragment that shows the standard page, the scientific page or both in a ViewPager2 with swiping
 * turned off. The page set comes from index, which initData reads back from the arguments before
 * building the list. Clicking an icon moves the pager to that icon's position and swaps both icons
 * between their checked and unchecked images, so the icons are the only way to change page.
 */
package com.yl.calculator.cal;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.yl.calculator.R;
import com.yl.calculator.calculator.F_Science;
import com.yl.calculator.calculator.F_Standard;
import com.yl.vlibrary.base.VBaseFragment;
import com.yl.vlibrary.utils.VFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class F_Calculator extends VBaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_calculator;
    }

    ViewPager2 viewPager;
    private List<Fragment> fragmentList;

    ImageView iv1;
    ImageView iv2;

    int index = 0; // [0/1/10] [标准/科学/全部]

    public F_Calculator() {
    }

    /**
     * Only 0, 1 and 10 create pages; any other index leaves the pager with no pages. The index is
     * kept in the arguments, so a recreated fragment shows the same pages.
     */
    public F_Calculator(int index) {
        this.index = index;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    private void initView(View view) {
        iv1 = view.findViewById(R.id.iv_1);
        iv2 = view.findViewById(R.id.iv_2);
        viewPager = view.findViewById(R.id.view_pager);
    }

    @Override
    public void initData(View view) {
        initView(view);
        // The stored argument takes priority over the field, which only serves as the fallback
        // when the key is missing.
        if (getArguments() != null) index = getArguments().getInt("index", index);
        fragmentList = new ArrayList<>();
        // Each branch makes visible only the icons of the pages it adds; only the combined case
        // sets iv2 to the unchecked science image.
        if (index == 0) {
            fragmentList.add(new F_Standard());
            iv1.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            fragmentList.add(new F_Science());
            iv2.setVisibility(View.VISIBLE);
        } else if (index == 10) {
            fragmentList.add(new F_Standard());
            iv1.setVisibility(View.VISIBLE);
            fragmentList.add(new F_Science());
            iv2.setVisibility(View.VISIBLE);
            iv2.setImageResource(R.mipmap.cal_image_science);
        }

        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than to the activity.
        VFragmentStateAdapter adapter = new VFragmentStateAdapter(getChildFragmentManager()
                , getLifecycle()
                , fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(false);//禁止滑动

        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the combined case the pages were added standard then science, so position 0
                // is standard and 1 is science.
                viewPager.setCurrentItem(0);
                iv1.setImageResource(R.mipmap.cal_image_standard_checked);
                iv2.setImageResource(R.mipmap.cal_image_science);
            }
        });
        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                iv1.setImageResource(R.mipmap.cal_image_standard);
                iv2.setImageResource(R.mipmap.cal_image_science_checked);
            }
        });

    }

}
