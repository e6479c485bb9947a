/*
 * Marks the guide as shown as soon as it opens, then fills the banner with the three guide images
 * through a Holder that inflates one page layout. Only the last page shows the button, which opens
 * HomeActivity and closes the guide. Because the flag is written in onCreate, SplashActivity.next
 * goes straight to the home on later starts even if the user left mid-guide.
 */
package com.yl.frame.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ralrelix.calendar.databinding.CalendarActivityGuideBinding;
import com.ralrelix.calendar.databinding.CalendarRecyGuideBannerBinding;
import com.yl.frame.R;
import com.yl.frame.app.Constant;
import com.yl.vlibrary.utils.SpManager;

import java.util.Arrays;
import java.util.List;

/** The first-run guide, shown once: its pages end in "立即体验", which opens the home. */
public class GuideActivity extends AppCompatActivity {
    /**
     * List order is page order; the last index decides where the button shows.
     */
    private static final List<Integer> PAGES = Arrays.asList(R.drawable.frame_guide_1, R.drawable.frame_guide_2, R.drawable.frame_guide_3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarActivityGuideBinding binding = CalendarActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SpManager.startRead(this, Constant.SP_NAME).edit().putBoolean("guide_shown", true).apply();
        binding.banner.setPages(() -> new Holder<Integer>() {
            // Each holder keeps the binding made in createView so UpdateUI can reach that page's
            // views.
            CalendarRecyGuideBannerBinding page;

            @Override
            public View createView(Context context) {
                page = CalendarRecyGuideBannerBinding.inflate(LayoutInflater.from(context));
                return page.getRoot();
            }

            @Override
            public void UpdateUI(Context context, int position, Integer image) {
                page.ivImg.setImageResource(image);
                // The button and the word laid over it hide together.
                ((View) page.ivSubmit.getParent()).setVisibility(position == PAGES.size() - 1 ? View.VISIBLE : View.GONE);
                // Holders can be rebound to other positions, so visibility and the listener are
                // set on every update.
                page.ivSubmit.setOnClickListener(v -> {
                    startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                    finish();
                });
            }
        }, PAGES);
    }
}
