/*
 * Builds one tab per saved template and skips entries that come back null, so positions in
 * templates and tabs agree with each other, not with the saved numbering. On a fresh start it
 * shows the first Fragment template. After recreation it only recolours the saved tab, and the
 * fragment manager restores the page. select starts an Activity without changing the coloured tab,
 * or swaps in the fragment and recolours.
 */
package com.yl.frame.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.mclibrary.utils.currency.SPUtils;
import com.base.mclibrary.utils.function.JsonPraise;
import com.yl.frame.R;
import com.yl.vlibrary.ad.bean.TvTemplate;
import com.yl.vlibrary.app.LApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: one bottom tab per template that MyApplication.initTab saved ("channelCount",
 * "template0".."templateN-1"). A Fragment template shows in the page area; an Activity template
 * opens its screen. The tab bar, LApp.getSpaceHeight() high, lies over the page's bottom. The
 * chosen page's tab stays coloured after a configuration change.
 */
public class HomeActivity extends AppCompatActivity {
    private static final String SELECTED = "selected";
    private final List<TvTemplate> templates = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_home);
        LinearLayout tabBar = findViewById(R.id.ll_tabs);
        // Sets the tab bar's height before tabs are added.
        tabBar.getLayoutParams().height = LApp.getInstance().getSpaceHeight();
        int count = SPUtils.getInt(this, "channelCount", 0);
        for (int i = 0; i < count; i++) {
            TvTemplate template = JsonPraise.jsonToObj(SPUtils.getString(this, "template" + i, ""), TvTemplate.class);
            if (template == null) {
                continue;
            }
            TextView tab = new TextView(this);
            tab.setText(template.getName());
            tab.setGravity(Gravity.CENTER);
            // Example: if "template1" is null, "template2" becomes position 1.
            int position = templates.size();
            tab.setOnClickListener(v -> select(position));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            templates.add(template);
            tabs.add(tab);
        }
        // If no template is a Fragment, no page shows and selected stays −1.
        if (savedInstanceState == null) {
            for (int i = 0; i < templates.size(); i++) {
                if (isFragment(templates.get(i))) {
                    select(i);
                    break;
                }
            }
        } else {
            // No fragment transaction here; the restored fragment is already in fl_content.
            showSelected(savedInstanceState.getInt(SELECTED, -1));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED, selected);
    }

    private static boolean isFragment(TvTemplate template) {
        try {
            // Reflection on the stored class name; an unknown name counts as not a Fragment.
            return Fragment.class.isAssignableFrom(Class.forName(template.getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void select(int position) {
        TvTemplate template = templates.get(position);
        try {
            Class<?> page = Class.forName(template.getClassName());
            // The Activity branch returns before showSelected, so the previously coloured tab
            // stays.
            if (Activity.class.isAssignableFrom(page)) {
                startActivity(new Intent(this, page).putExtra("index", template.getIndex()));
                return;
            }
            // Needs a public no-argument constructor. Any failure here, including a class that is
            // neither Activity nor Fragment, is printed and leaves the tabs unchanged.
            Fragment fragment = (Fragment) page.newInstance();
            Bundle arguments = new Bundle();
            arguments.putInt("index", template.getIndex());
            fragment.setArguments(arguments);
            // commitNow applies the swap synchronously before the tab is recoloured.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showSelected(position);
    }

    /** Colours the tab of the page shown. */
    private void showSelected(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == position ? R.color.frame_tab_checked : R.color.frame_tab));
        }
    }
}
