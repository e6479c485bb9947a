/*
 * Exercises the app's startup wiring under Robolectric, where each test gets a fresh
 * MyApplication. It covers the module applications and the saved tab templates, the consent dialog
 * on the splash, the one-time guide and the home screen's tabs. The splash's path depends on
 * stored flags (agreement, open_no_first) and on the backMain extra, which the tests set through
 * SPUtils or by driving the dialog. Further tests cover the return to the splash after time in the
 * background, the launcher mode, and loading JSON and images from the assets or over HTTP.
 */
package com.yl.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.mclibrary.utils.currency.SPUtils;
import com.umeng.commonsdk.UMConfigure;
import com.dordadex.click.activity.ClickMainActivity;
import com.ralrelix.calendar.activity.CloseActivity;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.dialog.AgreementDialog;
import com.yl.calculator.app.CalculatorApp;
import com.yl.calculator.calculator.Cal_F_Functionalutils;
import com.yl.calculator.fragment.Cal_F_Home;
import com.yl.calculator.fragment.Cal_F_Tax;
import com.yl.frame.R;
import com.yl.frame.main.GuideActivity;
import com.yl.frame.main.HomeActivity;
import com.yl.frame.main.SplashActivity;
import com.yl.frame.main.launcher.CalculatorLauncherActivity;
import com.yl.vlibrary.app.LApp;
import com.yl.vlibrary.utils.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The Robolectric application, cast so the tests can reach MyApplication's fields and methods
     * directly.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        // Takes the next activity start recorded on the application. Each call consumes one start,
        // and null means the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    private SplashActivity splash() {
        // Builds and resumes a fresh SplashActivity, then idles so work posted during startup
        // runs.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void startCreatesTheModulesAndSavesTheTemplates() {
        assertSame(app, MyApplication.getInstances());
        assertNotNull(LApp.getInstance());
        assertNotNull(CalculatorApp.getInstance());
        // The calendar's App opened its database.
        assertNotNull(com.ralrelix.calendar.storage.db.DBManager.get().getRemindDao());
        assertNotNull(com.dordadex.click.app.App.getApp());
        // channelCount is 5, and the templates sit under template0 to template4. template5 is
        // absent, so it reads as the empty default.
        assertEquals(5, SPUtils.getInt(app, "channelCount", 0));
        assertTrue(SPUtils.getString(app, "template0", "").contains("Cal_F_Home"));
        assertTrue(SPUtils.getString(app, "template4", "").contains("ClickMainActivity"));
        assertEquals("", SPUtils.getString(app, "template5", ""));
    }

    @Test
    public void firstStartAsksForConsentThenGuidesOnceThenHome() throws Exception {
        splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no stored agreement, the splash shows the AgreementDialog.
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        // Before consent Umeng stays off and no crash handler is installed.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // initUmeng is called directly before consent, and the default handler must remain the
        // same object.
        app.initUmeng();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());

        // Submitting stores both flags, installs MyUncaughtExceptionHandler and starts Umeng's
        // set-up.
        dialog.findViewById(com.ralrelix.calendar.R.id.btn_dialog_submit).performClick();
        assertTrue(SpManager.startRead(app, Constant.SP_NAME).getBoolean("agreement", false));
        assertTrue(SpManager.startRead(app, Constant.SP_NAME).getBoolean("open_no_first", false));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyUncaughtExceptionHandler);
        // Umeng finished initialising, with no toast of a missing library.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(UMConfigure.getInitStatus());
        assertNull(ShadowToast.getLatestToast());
        // The first start after consent goes to the guide.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The guide's pager is the banner view's first child.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) guide.findViewById(com.ralrelix.calendar.R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The submit view on page 0 is not shown. Of the three pages, only the last shows it,
        // checked after jumping there without animation.
        assertFalse(submitOfPage(pager, 0).isShown());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        View submit = submitOfPage(pager, 2);
        assertTrue(submit.isShown());
        submit.performClick();
        // Clicking the submit view starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The next start starts Umeng and goes straight to the home after the splash; a crash is one entry.
        splash();
        // A crash is handed to the installed handler by hand. The log file is then read from the
        // app's files directory.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), MyUncaughtExceptionHandler.LOG).toPath()), StandardCharsets.UTF_8);
        // Splitting with limit −1 keeps trailing empty pieces, so the number of pieces minus 1
        // counts the occurrences of the message, and it must be exactly one.
        assertEquals(1, log.split("IllegalStateException: crash", -1).length - 1);
        // Once the agreement is stored, the splash starts nothing until SPLASH_MS of looper time
        // has passed, and then it starts HomeActivity.
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_MS, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Consent revoked on the calendar's Mine page: the next start asks again.
        SPUtils.saveCustomBoolean(app, Constant.SP_NAME, "agreement", false);
        // With agreement cleared, the next splash builds a new dialog rather than reusing the one
        // dismissed earlier.
        splash();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }

    private static View submitOfPage(ViewPager2 pager, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. A holder exists
        // only for a bound page, which is why page 2 is read only after moving there.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.findViewById(com.ralrelix.calendar.R.id.iv_submit);
    }

    @Test
    public void decliningOpensCloseActivity() {
        SplashActivity activity = splash();
        ShadowDialog.getLatestDialog().findViewById(com.ralrelix.calendar.R.id.btn_dialog_cancel).performClick();
        // Declining starts CloseActivity and finishes the splash.
        assertEquals(CloseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // open_no_first stays unset after declining, so it reads as false.
        assertFalse(SpManager.startRead(app, Constant.SP_NAME).getBoolean("open_no_first", false));
    }

    @Test
    public void homeShowsOneTabPerTemplateAndReachesEveryModule() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LinearLayout tabs = home.findViewById(R.id.ll_tabs);
        // One tab per saved template gives five tabs, and the row's height follows LApp's space
        // height.
        assertEquals(5, tabs.getChildCount());
        assertEquals(LApp.getInstance().getSpaceHeight(), tabs.getLayoutParams().height);
        assertEquals("计算器", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof Cal_F_Home);
        // Tabs 1 and 2 replace the fragment in fl_content, while tabs 3 and 4 start MainActivity
        // and ClickMainActivity instead.
        tabs.getChildAt(1).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof Cal_F_Tax);
        tabs.getChildAt(2).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof Cal_F_Functionalutils);
        tabs.getChildAt(3).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        tabs.getChildAt(4).performClick();
        assertEquals(ClickMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void comingBackAfterThirtySecondsShowsTheSplash() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop();
        // 29 s away: nothing.
        app.pausedTime -= 29 * 1000;
        home.restart();
        // 29 s away gives no SplashActivity start, even after draining the whole queue.
        assertNull(nextStartedOf(SplashActivity.class));
        home.stop();
        // At 31 s the restart starts SplashActivity with backMain set and puts pausedTime back to
        // 0.
        app.pausedTime -= 31 * 1000;
        home.restart();
        Intent splash = nextStartedOf(SplashActivity.class);
        assertTrue(splash.getBooleanExtra("backMain", false));
        assertEquals(0, app.pausedTime);

        // Started with backMain the splash only shows and closes.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Started with backMain, the splash shows no consent dialog and finishes itself once
        // SPLASH_MS has passed.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_MS, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    private Intent nextStartedOf(Class<? extends Activity> type) {
        Intent intent;
        // Drains the queued starts until one targets type, discarding the others along the way. It
        // returns null once the queue is empty, leaving it empty.
        while ((intent = nextStarted()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void launcherModelHidesScreensAndComesBackAsTheCalculator() {
        // launcherModel 1 turns on launcher mode for the next HomeActivity, whose window gets
        // FLAG_SECURE.
        SPUtils.saveInt(app, "launcherModel", 1);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue((home.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        home.pause().stop();
        home.restart();
        // Coming back from the background starts CalculatorLauncherActivity with backMain set, not
        // SplashActivity.
        Intent back = nextStartedOf(CalculatorLauncherActivity.class);
        assertTrue(back.getBooleanExtra("backMain", false));
        CalculatorLauncherActivity launcher = Robolectric.buildActivity(CalculatorLauncherActivity.class, back).setup().get();
        // The launcher shows the calculator's home fragment, and its window has no FLAG_SECURE.
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof Cal_F_Home);
        assertEquals(0, launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void jsonAndImagesComeFromTheAssets() throws Exception {
        // getJson returns an asset's text. The templates asset starts with "[", and a missing
        // asset gives an empty string instead of throwing.
        assertTrue(MyApplication.getJson(LApp.TEMPLATES, app).startsWith("["));
        assertEquals("", MyApplication.getJson("missing.json", app));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView image = new ImageView(home);
        // images/none.png is missing from the assets, so the error image is set.
        MyApplication.setAssetImage(home, "images/none.png", image);
        assertEquals(R.mipmap.image_load_error, shadowOf(image.getDrawable()).getCreatedFromResId());

        // An image that is not in the assets is fetched by its own address, case and all.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            image.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            MyApplication.setAssetImage(home, "http://127.0.0.1:" + server.getAddress().getPort() + "/Images/A.png", image);
            // The request arrives asynchronously, so the test polls up to 250 × 20 ms = 5 s for
            // the first path.
            for (int i = 0; i < 250 && asked.isEmpty(); i++) Thread.sleep(20);
            // The path reaches the server with its upper-case letters kept.
            assertEquals("/Images/A.png", asked.get(0));
        } finally {
            // The server is stopped even when the assertion fails.
            server.stop(0);
        }
    }
}
