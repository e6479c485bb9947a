/*
 * Robolectric tests of the auto clicker: the main screen's buttons, the permission switches, the
 * point and timing setup, the deviation setting, and runs started from the floating menu. Each
 * test builds the main screen, opens other screens by clicking and then following the next started
 * activity, finds floating windows through the shadow window manager and reads dispatched taps
 * from the shadow accessibility service. tearDown closes the floating views and clears the app's
 * run flag so that a window or a running tap loop cannot carry into the next test.
 */
package com.dordadex.click.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.base.mclibrary.utils.currency.SPUtils;
import com.dordadex.click.R;
import com.dordadex.click.app.App;
import com.dordadex.click.bean.SingleClickBean;
import com.dordadex.click.function.impl.SingleClickImpl;
import com.dordadex.click.service.AccessService;
import com.dordadex.click.utils.ConfigUtils;
import com.dordadex.click.utils.FloatManager;
import com.dordadex.click.view.ConfigSuccessView;
import com.dordadex.click.view.LocationView;
import com.dordadex.click.view.MenuView;
import com.dordadex.click.view.TouchShowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickMainActivityTest {
    private Application app;
    /**
     * This is set only by grant with accessibility on, and taps reads from it, so any test that
     * calls taps must grant accessibility first.
     */
    private ShadowAccessibilityService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The floating views live in the process-wide window manager and the run flag lives on the
        // app object, so neither is reset when a test ends unless it is reset here.
        FloatManager.closeMenuView();
        FloatManager.closeLocationView();
        App.getApp().setStartRun(false);
    }

    /** What a user does in the system settings: allow overlays and enable the service, which the system then starts. */
    private void grant(boolean overlay, boolean accessibility) {
        ShadowSettings.setCanDrawOverlays(overlay);
        if (accessibility) {
            // Lists this app's service in the enabled-services setting in the flattened
            // package/class form; setupService then creates the service.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    new ComponentName(app, AccessService.class).flattenToString());
            service = Shadows.shadowOf(Robolectric.setupService(AccessService.class));
            // Lets the service accept gestures, so the run's taps can be read back through taps().
            service.setCanDispatchGestures(true);
        }
    }

    private ClickMainActivity main() {
        // setup takes the screen through create, start, resume and visible, so its buttons are
        // laid out and clickable.
        return Robolectric.buildActivity(ClickMainActivity.class).setup().get();
    }

    /** Clicks a main-screen button and opens the screen it started. */
    private <T extends Activity> ActivityController<T> open(ClickMainActivity main, int button, Class<T> screen) {
        main.findViewById(button).performClick();
        // getNextStartedActivity consumes the intent, so each call sees only the screen its own
        // click started; the same intent then builds that screen with the extras the app passed.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private List<View> floating() {
        WindowManager wm = (WindowManager) app.getSystemService(Application.WINDOW_SERVICE);
        // Every view added through the window manager, which is where the floating menu, locator
        // and markers go.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T floating(Class<T> type) {
        // Returns the first window of that type, or null when none is shown; tests use null to
        // prove that a window was closed.
        for (View view : floating()) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and meta state is 0; the event is recycled after
        // dispatch because obtain takes it from a pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A full tap on the menu's start icon, delivered to the menu window. */
    private static void tapStart(MenuView menu) {
        int[] at = new int[2];
        // These are window coordinates of the icon's top-left corner; adding 5 to each puts both
        // events just inside the icon, and since down and up share a spot the menu sees a tap
        // rather than a drag.
        menu.findViewById(R.id.iv_start).getLocationInWindow(at);
        touch(menu, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        touch(menu, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
    }

    /** Each dispatched tap as {x, y, duration}. */
    private List<long[]> taps() {
        List<long[]> taps = new ArrayList<>();
        // Reads the first stroke of each gesture: for a one-point path, the bounds' left and top
        // are that point, and the stroke duration is the press time. For example, a tap at (120,
        // 340) held for 50 ms becomes {120, 340, 50}.
        for (ShadowAccessibilityService.GestureDispatch dispatch : service.getGesturesDispatched()) {
            RectF bounds = new RectF();
            dispatch.description().getStroke(0).getPath().computeBounds(bounds, true);
            taps.add(new long[]{(long) bounds.left, (long) bounds.top, dispatch.description().getStroke(0).getDuration()});
        }
        return taps;
    }

    private static String dialogMessage() {
        // The message view of the frame library's prompt dialog, found by its id in that library's
        // resources.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.yl.frame.R.id.mc_tv_message)).getText().toString();
    }

    private static SingleClickBean bean(int x, int y, long touchTime, long sleepTime) {
        SingleClickBean bean = new SingleClickBean();
        bean.locationX = x;
        bean.locationY = y;
        bean.touchTime = touchTime;
        bean.sleepTime = sleepTime;
        return bean;
    }

    private void savePoint(int x, int y, long touchTime, long sleepTime) {
        // Saves under the same key that the config screen writes, so runs read this point as if
        // the user had set it.
        ConfigUtils.saveClickConfig(app, "singleConfig", bean(x, y, touchTime, sleepTime));
    }

    @Test
    public void mainScreenButtonsOpenTheirScreensAndStartRunsTheGate() {
        ClickMainActivity main = main();
        open(main, R.id.single_click_setting, SingleClickConfigActivity.class);
        open(main, R.id.deviation_setting, ClickDeviationSettingActivity.class);
        open(main, R.id.permission_setting, ClickPermissionSettingActivity.class);
        open(main, R.id.help, ClickHelpActivity.class);
        // Nothing is granted in this test, so start stops at the first gate, the permission
        // prompt.
        main.findViewById(R.id.single_click_start).performClick();
        assertEquals("软件运行的必要权限还未开启，是否前往开启？", dialogMessage());
    }

    @Test
    public void permissionSwitchesShowTheStateAndOpenTheSystemPages() {
        ActivityController<ClickPermissionSettingActivity> controller = open(main(), R.id.permission_setting, ClickPermissionSettingActivity.class);
        ClickPermissionSettingActivity activity = controller.get();
        Switch swFloat = activity.findViewById(R.id.sw_float);
        Switch swSetting = activity.findViewById(R.id.sw_setting);
        assertFalse(swFloat.isChecked());
        assertFalse(swSetting.isChecked());

        // With the permission not held, the click leaves the switch off and only sends the user to
        // the system page; the switch shows the real state, not the click.
        swFloat.performClick();
        assertFalse(swFloat.isChecked());
        Intent overlay = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay page is opened for this app's package through the package: data URI.
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        swSetting.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, Shadows.shadowOf(activity).getNextStartedActivity().getAction());

        grant(true, true);
        // Pausing and resuming re-reads the grants, as when the user comes back from settings, and
        // both switches turn on.
        controller.pause().resume();
        assertTrue(swFloat.isChecked());
        assertTrue(swSetting.isChecked());
    }

    @Test
    public void singleClickConfigPlacesThePointAndSavesTheBean() {
        // Only the overlay is granted, because placing the point uses floating windows and no
        // dispatched taps.
        grant(true, false);
        SingleClickConfigActivity activity = open(main(), R.id.single_click_setting, SingleClickConfigActivity.class).get();
        EditText touchTime = activity.findViewById(R.id.et_touch_time);
        EditText sleepTime = activity.findViewById(R.id.et_sleep_time);
        View save = activity.findViewById(R.id.tv_right);
        // Save checks the fields in order (touch time, then interval, then point) and reports the
        // first one missing.
        save.performClick();
        assertEquals("请输入点击时长", ShadowToast.getTextOfLatestToast());
        touchTime.setText("50");
        save.performClick();
        assertEquals("请输入间隔时长", ShadowToast.getTextOfLatestToast());
        sleepTime.setText("200");
        save.performClick();
        assertEquals("请先设置点击位置", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_location_config).performClick();
        LocationView location = floating(LocationView.class);
        ConfigSuccessView success = floating(ConfigSuccessView.class);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) location.getLayoutParams();
        // Starting position of the floating locator, to measure the drag against.
        int x0 = params.x;
        int y0 = params.y;
        // A drag from (100, 100) to (130, 160) moves the window's params by the finger's travel:
        // 30 on x and 60 on y.
        touch(location, MotionEvent.ACTION_DOWN, 100, 100);
        touch(location, MotionEvent.ACTION_MOVE, 130, 160);
        touch(location, MotionEvent.ACTION_UP, 130, 160);
        assertEquals(x0 + 30, params.x);
        assertEquals(y0 + 60, params.y);
        // Confirming closes both floating views and marks the point as set on the screen.
        success.findViewById(R.id.iv_ok).performClick();
        assertNull(floating(LocationView.class));
        assertNull(floating(ConfigSuccessView.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tag).getVisibility());

        save.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        SingleClickBean bean = ConfigUtils.getClickConfig(app, "singleConfig");
        // The saved point is the locator's centre: its window position plus half its measured
        // size. For example, with x0 = 200 and a width of 80, locationX is 200 + 30 + 40 = 270.
        assertEquals(x0 + 30 + location.getMeasuredWidth() / 2, bean.locationX);
        assertEquals(y0 + 60 + location.getMeasuredHeight() / 2, bean.locationY);
        assertEquals(50, bean.touchTime);
        assertEquals(200, bean.sleepTime);
    }

    @Test
    public void deviationSettingIsStored() {
        ClickDeviationSettingActivity activity = open(main(), R.id.deviation_setting, ClickDeviationSettingActivity.class).get();
        ((Switch) activity.findViewById(R.id.sw_deviation)).setChecked(true);
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入偏移范围", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_offset)).setText("15");
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(SPUtils.getBoolean(app, ConfigUtils.DEVIATION_OPEN, false));
        assertEquals(15, SPUtils.getInt(app, ConfigUtils.DEVIATION_OFFSET, 0));
    }

    @Test
    public void helpScreenExplainsAndGoesBack() {
        ClickHelpActivity activity = open(main(), R.id.help, ClickHelpActivity.class).get();
        // The help text must mention the accessibility service.
        assertTrue(((TextView) activity.findViewById(R.id.tv_tp)).getText().toString().contains("无障碍服务"));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startTapsTheSavedPointUntilStoppedAndHomeClosesTheMenu() {
        grant(true, true);
        // Point (120, 340), a 50 ms press and a 200 ms gap.
        savePoint(120, 340, 50, 200);
        // A rewarded video was watched just now, as the real ad's reward would record.
        SPUtils.saveInt(app, "function_reword_time", (int) (System.currentTimeMillis() / 1000));
        // Start passes all three gates and shows the menu, but no tap is made until the menu's
        // start icon is tapped.
        main().findViewById(R.id.single_click_start).performClick();
        ShadowLooper.idleMainLooper();
        MenuView menu = floating(MenuView.class);
        assertNotNull(menu);
        assertTrue(taps().isEmpty());

        tapStart(menu);
        ShadowLooper.idleMainLooper();
        // The first tap is made at once, at the saved point with the saved press time, and a touch
        // marker window appears.
        assertEquals(1, taps().size());
        assertEquals(120, taps().get(0)[0]);
        assertEquals(340, taps().get(0)[1]);
        assertEquals(50, taps().get(0)[2]);
        assertNotNull(floating(TouchShowView.class));
        // No second tap within 200 ms, because the next one waits press plus gap: 50 + 200 = 250
        // ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, taps().size());
        // After 1000 ms in all, a tap every 250 ms gives up to five (at 0, 250, 500, 750 and 1000
        // ms); at least four are required, all still on the saved y.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        int count = taps().size();
        assertTrue(count >= 4);
        assertEquals(340, taps().get(count - 1)[1]);

        // A second tap on the start icon stops the run: the app's flag clears at once, and no tap
        // follows in the next five seconds.
        tapStart(menu);
        assertFalse(App.getApp().getStartRun());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(count, taps().size());

        // Home while running stops the taps, closes the menu and opens the app.
        tapStart(menu);
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.iv_home).performClick();
        // count is taken after home, so only taps made after home are compared.
        count = taps().size();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(count, taps().size());
        assertNull(floating(MenuView.class));
        // The app is opened through the application context, so the intent is read from the
        // application's shadow.
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), home.getComponent().getPackageName());
    }

    @Test
    public void startClickRunGatesPermissionsThenPointThenReward() {
        ClickMainActivity main = main();
        View start = main.findViewById(R.id.single_click_start);
        // Overlay alone fails the permission gate, and the prompt's confirm button opens the
        // permission screen.
        grant(true, false);
        start.performClick();
        assertEquals("软件运行的必要权限还未开启，是否前往开启？", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(com.yl.frame.R.id.mc_tv_right).performClick();
        assertEquals(ClickPermissionSettingActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Accessibility alone fails the same gate.
        grant(false, true);
        start.performClick();
        assertEquals("软件运行的必要权限还未开启，是否前往开启？", dialogMessage());

        grant(true, true);
        start.performClick();
        // With both granted, the next gate is the saved point, and its confirm button opens the
        // config screen.
        assertEquals("您还未进行点击配置，请先进行配置？", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(com.yl.frame.R.id.mc_tv_right).performClick();
        assertEquals(SingleClickConfigActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With a point saved, the rewarded ad is asked for; its stand-in never grants, so nothing starts.
        savePoint(120, 340, 50, 200);
        // With a point saved, the third gate asks for a rewarded video; with no reward given, no
        // menu appears and the stored reward time stays 0.
        start.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("设置完成，观看视频，使用该功能", dialogMessage());
        ad.findViewById(com.yl.frame.R.id.mc_tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(floating(MenuView.class));
        assertEquals(0, SPUtils.getInt(app, "function_reword_time", 0));

        // Below Android 7.0 taps can't be dispatched: the warning, and nothing starts even past the reward.
        SPUtils.saveInt(app, "function_reword_time", (int) (System.currentTimeMillis() / 1000));
        // The reward time set to now passes the reward gate; SDK_INT is set to 23 (M) only around
        // the click and restored in finally, so later code sees the real level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            start.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowLooper.idleMainLooper();
        // Gesture dispatch needs API 24, so the app shows the warning toast and no menu.
        assertEquals("该功能至少需要安卓7.0以上操作系统支持。", ShadowToast.getTextOfLatestToast());
        assertNull(floating(MenuView.class));
    }

    @Test
    public void deviationShiftsEachTapWithinTheOffsetAndNeverOffScreen() {
        grant(true, true);
        // Deviation is on with an offset of 5; the point (100, 3) is 3 px below the top edge, so a
        // shift of up to 5 upward could cross it.
        SPUtils.saveBoolean(app, ConfigUtils.DEVIATION_OPEN, true);
        SPUtils.saveInt(app, ConfigUtils.DEVIATION_OFFSET, 5);
        // Press and gap are both 10 ms; starting the run directly skips the menu and its gates.
        App.getApp().initTaskUtils(new SingleClickImpl(bean(100, 3, 10, 10)));
        App.getApp().setStartRun(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<long[]> taps = taps();
        // One tap each touchTime + sleepTime.
        assertEquals(101, taps.size());
        long minX = Long.MAX_VALUE, maxX = Long.MIN_VALUE, minY = Long.MAX_VALUE;
        for (long[] tap : taps) {
            minX = Math.min(minX, tap[0]);
            maxX = Math.max(maxX, tap[0]);
            minY = Math.min(minY, tap[1]);
            // y never goes above 3 + 5 = 8.
            assertTrue(tap[1] <= 8);
        }
        // x stays within 100 ± 5 and is not the same for every tap.
        assertTrue(minX >= 95 && maxX <= 105 && minX < maxX);
        // No tap lands above the top edge, and at least one lands exactly on it, at y = 0.
        assertEquals(0, minY);
    }
}
