package com.dordadex.click.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dordadex.click.R;
import com.dordadex.click.app.App;
import com.dordadex.click.callback.ConfigListener;
import com.dordadex.click.view.ConfigSuccessView;
import com.dordadex.click.view.LocationView;
import com.dordadex.click.view.MenuView;
import com.dordadex.click.view.TouchShowView;

/** The floating windows: the run menu, the tap marker, and the point picker with its finish bar. */
public class FloatManager {
    /**
     * At most one of each window exists; a null field means that window is not shown.
     */
    private static MenuView menuView;
    private static TouchShowView touchShowView;
    private static LocationView locationView;
    private static ConfigSuccessView configSuccessView;

    /**
     * Every window uses the context App got in onCreate, so App must be created before any of
     * these calls.
     */
    private static Context context() {
        return App.getApp().getContext();
    }

    private static WindowManager windowManager() {
        return (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams params(int x, int y, boolean touchable) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 (O) overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE serves older
        // versions.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app below. NOT_TOUCHABLE, used for the marker,
        // lets touches pass through it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // TOP | START makes x and y count from the top-left corner, the same origin the gesture
        // pixels use.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = x;
        params.y = y;
        return params;
    }

    /** Dragging the handle moves the window that holds it. */
    @SuppressLint("ClickableViewAccessibility")
    private static void dragBy(View handle, View window, WindowManager.LayoutParams params) {
        // Arrays carry the down point and window origin from ACTION_DOWN to later events, since
        // the lambda can only capture effectively final locals.
        float[] start = new float[2];
        int[] origin = new int[2];
        handle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                start[0] = event.getRawX();
                start[1] = event.getRawY();
                origin[0] = params.x;
                origin[1] = params.y;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The window moves by the finger's travel since the down event, clamped at 0:
                // origin 40 dragged by -100 stays at 0.
                params.x = Math.max(0, origin[0] + (int) (event.getRawX() - start[0]));
                params.y = Math.max(0, origin[1] + (int) (event.getRawY() - start[1]));
                windowManager().updateViewLayout(window, params);
            }
            // Consuming every event keeps the MOVE events coming to this handle.
            return true;
        });
    }

    private static void remove(View view) {
        // A view has a parent only while attached, so removing twice, or before adding, does
        // nothing.
        if (view != null && view.getParent() != null) {
            windowManager().removeView(view);
        }
    }

    public static void openMenuView() {
        // A second open keeps the existing menu.
        if (menuView != null) {
            return;
        }
        menuView = new MenuView(context());
        // The menu starts at the left edge a third of the way down: 800 px on a 2400 px-tall
        // screen.
        WindowManager.LayoutParams params = params(0, context().getResources().getDisplayMetrics().heightPixels / 3, true);
        dragBy(menuView.findViewById(R.id.iv_move), menuView, params);
        windowManager().addView(menuView, params);
    }

    public static void closeMenuView() {
        remove(menuView);
        // The tap marker closes with the menu.
        remove(touchShowView);
        menuView = null;
        touchShowView = null;
    }

    /** Marks the point just tapped; the marker lets touches through. */
    public static void showTouchView(int x, int y) {
        // No marker is shown while the menu is closed.
        if (menuView == null) {
            return;
        }
        if (touchShowView == null) {
            touchShowView = new TouchShowView(context());
            // The marker is measured before it is added so its size is known for centring at the
            // very first tap.
            touchShowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            windowManager().addView(touchShowView, params(0, 0, false));
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) touchShowView.getLayoutParams();
        // This centres the marker on the tap: a 40 px-wide marker at x 100 goes to 80.
        params.x = Math.max(0, x - touchShowView.getMeasuredWidth() / 2);
        params.y = Math.max(0, y - touchShowView.getMeasuredHeight() / 2);
        windowManager().updateViewLayout(touchShowView, params);
    }

    /** Shows the draggable point picker in mid-screen and the bar whose OK calls the listener. */
    public static void openLocationView(ConfigListener listener) {
        // Closing first leaves at most one picker and one bar.
        closeLocationView();
        Context context = context();
        locationView = new LocationView(context);
        locationView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        WindowManager.LayoutParams params = params(
                (context.getResources().getDisplayMetrics().widthPixels - locationView.getMeasuredWidth()) / 2,
                (context.getResources().getDisplayMetrics().heightPixels - locationView.getMeasuredHeight()) / 2, true);
        dragBy(locationView, locationView, params);
        windowManager().addView(locationView, params);

        configSuccessView = new ConfigSuccessView(context);
        configSuccessView.setConfigListener(listener);
        // The bar starts at the top-left corner and is dragged by its own handle.
        WindowManager.LayoutParams barParams = params(0, 0, true);
        dragBy(configSuccessView.findViewById(R.id.iv_move), configSuccessView, barParams);
        windowManager().addView(configSuccessView, barParams);
    }

    /** The picker's centre on screen: the point the clicks will tap. */
    public static int[] getLocationPoint() {
        // Call this only while the picker is open; after closeLocationView the field is null.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) locationView.getLayoutParams();
        // The centre is the top-left plus half the size: x 300 with width 80 gives 340.
        return new int[]{params.x + locationView.getMeasuredWidth() / 2, params.y + locationView.getMeasuredHeight() / 2};
    }

    public static void closeLocationView() {
        remove(locationView);
        remove(configSuccessView);
        locationView = null;
        configSuccessView = null;
    }
}
