/*
 * UI tests of CalculatorMain and the home fragment. The "index" extra chooses what the activity
 * shows: 0 is the standard calculator with a back arrow, 1 is the scientific one, 10 is both
 * behind two image tabs, and 11 is a tools page. Tapping a tab moves the ViewPager2 and swaps the
 * tab images. The tools page starts the noise and network activities, and both tabs are checked to
 * survive a recreate.
 */
package com.yl.calculator.calculator;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.yl.calculator.R;
import com.yl.calculator.calculator.activity.CalculatorMain;
import com.yl.calculator.fragment.Cal_F_Home;
import com.yl.calculator.tax.activity.Cal_Activity_TestNetWork;
import com.yl.calculator.tax.activity.Cal_Activity_TestNoise;
import com.yl.vlibrary.app.LApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorMainTest extends CalTestBase {

    private static int image(FragmentActivity activity, int id) {
        // Robolectric's shadow reports the resource id the ImageView's drawable came from, which
        // tells the checked and unchecked tab images apart.
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toolsPageOpensNoiseMeterAndSpeedTest() {
        CalculatorMain activity = main(11);
        assertFalse(shown(activity, R.id.iv_back));
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tv_noise).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second start.
        assertEquals(Cal_Activity_TestNoise.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_network).performClick();
        assertEquals(Cal_Activity_TestNetWork.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void indexPicksThePagesAndBackCloses() {
        CalculatorMain standard = main(0);
        assertTrue(shown(standard, R.id.iv_1));
        assertFalse(shown(standard, R.id.iv_2));
        // Only the scientific page has a "sin(" key, so a lookup by that tag tells the two pages
        // apart.
        assertNull(standard.getWindow().getDecorView().findViewWithTag("sin("));
        standard.findViewById(R.id.iv_back).performClick();
        assertTrue(standard.isFinishing());

        CalculatorMain science = main(1);
        assertFalse(shown(science, R.id.iv_1));
        assertNotNull(science.getWindow().getDecorView().findViewWithTag("sin("));

        CalculatorMain both = main(10);
        assertFalse(shown(both, R.id.iv_back));
        // Before any tap the science tab shows its unchecked image. After the tap the pager is on
        // item 1, with standard unchecked and science checked.
        assertEquals(R.mipmap.cal_image_science, image(both, R.id.iv_2));
        both.findViewById(R.id.iv_2).performClick();
        ShadowLooper.idleMainLooper();
        // The pager is looked up from the tab's grandparent, which limits the search to the page
        // that holds these tabs.
        View page = (View) both.findViewById(R.id.iv_2).getParent().getParent();
        assertEquals(1, ((ViewPager2) page.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(R.mipmap.cal_image_standard, image(both, R.id.iv_1));
        assertEquals(R.mipmap.cal_image_science_checked, image(both, R.id.iv_2));

        // A rotation rebuilds the pages: both calculators stay.
        ActivityController<CalculatorMain> rotated = Robolectric.buildActivity(CalculatorMain.class, both.getIntent()).setup();
        ShadowLooper.idleMainLooper();
        // recreate() needs an ActivityController, so a second activity is built from the same
        // intent rather than reusing the first.
        rotated.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(rotated.get(), R.id.iv_1) && shown(rotated.get(), R.id.iv_2));
    }

    @Test
    public void homeTabShowsBothCalculatorsAboveTheTabBar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Cal_F_Home()).commitNow();
        ShadowLooper.idleMainLooper();
        // The spacer takes LApp's space height, keeping the content clear of the tab bar.
        assertEquals(LApp.getInstance().getSpaceHeight(), activity.findViewById(R.id.view_space).getLayoutParams().height);
        assertTrue(shown(activity, R.id.iv_1) && shown(activity, R.id.iv_2));
        activity.findViewById(R.id.iv_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // The scientific keys are visible once the pager is on item 1.
        assertEquals(View.VISIBLE, activity.getWindow().getDecorView().findViewWithTag("sin(").getVisibility());
        activity.findViewById(R.id.iv_1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
