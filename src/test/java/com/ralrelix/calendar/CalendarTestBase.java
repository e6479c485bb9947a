package com.ralrelix.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.mclibrary.views.pickerview.LoopView;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.bean.CountDownDay;
import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.http.Constant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import calendarstub.AlmanacServer;
import calendarstub.CalendarProviderStub;

/** The calendar on a phone-sized screen as the frame starts it, with the device's calendar, the user's grants and, when asked, the server. */
@Config(qualifiers = "w360dp-h780dp")
public abstract class CalendarTestBase {
    /**
     * Null unless startServer ran, and only then does tearDown stop it.
     */
    protected AlmanacServer server;
    /**
     * Every activity opened through start, so teardown can end those still alive.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpCalendar() {
        // Registered fresh for each test, under the authority the app's calendar queries use.
        Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarProviderStub.AUTHORITY);
        // Calendar reads and writes granted, as if the user had allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    @After
    public void tearDownCalendar() {
        for (ActivityController<?> controller : controllers) {
            // Only screens not yet destroyed are driven to the end. One the test already closed is
            // skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (server != null) server.stop();
        // Cleared so that one test's server address doesn't carry into the next.
        System.clearProperty(Constant.SERVER_PROPERTY);
    }

    /** The almanac/feedback server on this machine, and the app's setting pointing at it. */
    protected void startServer() throws Exception {
        server = new AlmanacServer(0, null);
        // A system property, so the app in this same process reads this address.
        System.setProperty(Constant.SERVER_PROPERTY, server.getBaseUrl());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Tracked so tearDown can close it.
        controllers.add(controller);
        return controller.get();
    }

    protected MainActivity main(int index) {
        // index is the int extra MainActivity reads to pick its opening tab.
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index));
    }

    /** Starts the activity that the given one asked for, as the system would. */
    protected Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class named in the intent must be an Activity, or asSubclass fails the test.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static View tab(MainActivity activity, String tag) {
        // A missing tag fails with a NullPointerException, and a fragment without a view yet fails
        // in requireView.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static View row(View root, int listId, int position) {
        // Idled first so the list has laid out. A position with no bound holder fails here.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static CountDownDay countdown(String title, String date, long start) {
        CountDownDay countdown = new CountDownDay();
        countdown.setTitle(title);
        countdown.setStartTime(date);
        countdown.setStartTimeStamp(start);
        return countdown;
    }

    protected static Remind remind(String title, long start, long end) {
        Remind remind = new Remind();
        remind.setTitle(title);
        remind.setStartTime(start);
        remind.setEndTime(end);
        return remind;
    }

    /** Turns a wheel of the latest date dialog to the item, as a drag would. */
    protected static void turn(int wheelId, String item) {
        LoopView wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        // indexOf is an exact match, so the item must be spelled as the wheel lists it.
        wheel.selectItem(wheel.getItems().indexOf(item));
    }

    /** Turns the wheels of the latest date dialog to the items (year, month, day[, hour, minute]) and confirms. */
    protected static void pick(String... items) {
        int[] wheels = {R.id.loop_year, R.id.loop_month, R.id.loop_day, R.id.loop_hour, R.id.loop_min};
        // Fewer items turn only the leading wheels. The rest keep their values.
        for (int i = 0; i < items.length; i++) turn(wheels[i], items[i]);
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
    }

    /** 确定 in the latest PromptThemeDialog. */
    protected static void sure() {
        ShadowDialog.getLatestDialog().findViewById(com.yl.frame.R.id.mc_tv_right).performClick();
    }

    /** The add button of the latest ConfimDialog, once it is enabled. */
    protected static void confirm() {
        // 1600 ms of main-looper time passes first, covering the delay before the add button
        // enables.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
    }

    /** Runs the main thread until the condition holds: the server's answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is about 10 s of real time before it gives up. Each round idles so
        // that posted answers run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** "title@start seconds" of each event in the system calendar. */
    protected static List<String> calendarEvents() {
        List<String> events = new ArrayList<>();
        // DTSTART is in milliseconds. It is divided by 1000 to give the seconds the tests compare.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART}, null, null, null)) {
            while (cursor.moveToNext()) events.add(cursor.getString(0) + "@" + cursor.getLong(1) / 1000);
        }
        return events;
    }
}
