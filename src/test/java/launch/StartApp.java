package launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.yl.frame.main.GuideActivity;

import calendarstub.CalendarProviderStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start program: boots the app in Robolectric with its Application, launches the manifest's
 * launcher activity and prints the texts on screen. On a first start it shows the consent dialog,
 * agrees as a user would, goes through the guide and ends on the home, whose screenshot it saves.
 * Run through the README's start command (args: expected launcher class, PNG path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Robolectric loads this class again in its sandbox: hand the arguments on as properties.
        System.setProperty("start.expected", args[0]);
        System.setProperty("start.png", args[1]);
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's calendar provider, which the calendar's reminders use.
        Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarProviderStub.AUTHORITY);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        String expected = System.getProperty("start.expected");
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + name + (name.equals(expected) ? "" : " (expected " + expected + ")"));
        Activity activity = open(new Intent(launch).setClassName(app, name));

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
            System.out.println("-> agree");
            dialog.findViewById(com.ralrelix.calendar.R.id.btn_dialog_submit).performClick();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            activity = open(next);
            if (activity instanceof GuideActivity) {
                ViewPager2 pager = (ViewPager2) ((ViewGroup) activity.findViewById(com.ralrelix.calendar.R.id.banner)).getChildAt(0);
                int last = pager.getAdapter().getItemCount() - 1;
                pager.setCurrentItem(last, false);
                ShadowLooper.idleMainLooper();
                System.out.println("-> 立即体验");
                ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(last).itemView
                        .findViewById(com.ralrelix.calendar.R.id.iv_submit).performClick();
            }
        }
        save(activity);
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + type.getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    /** Saves the screen as a PNG. */
    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot (" + activity.getClass().getSimpleName() + "): " + png);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
