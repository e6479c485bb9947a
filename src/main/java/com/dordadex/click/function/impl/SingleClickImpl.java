package com.dordadex.click.function.impl;

import android.content.Context;
import android.os.Handler;

import com.base.mclibrary.utils.currency.SPUtils;
import com.dordadex.click.app.App;
import com.dordadex.click.bean.SingleClickBean;
import com.dordadex.click.service.AccessService;
import com.dordadex.click.utils.ConfigUtils;
import com.dordadex.click.utils.FloatManager;

import java.util.Random;

/**
 * Taps the saved point while the run flag is on: each tap lasts touchTime, the next one follows
 * sleepTime after it ends. With deviation on, each tap moves up to the offset in x and y.
 */
public class SingleClickImpl implements Runnable {
    private final SingleClickBean bean;
    private final Random random = new Random();

    public SingleClickImpl(SingleClickBean bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        App app = App.getApp();
        Handler handler = app.getHandler();
        // Dropping any pending post first means a fresh post from setStartRun leaves one loop, not
        // two.
        handler.removeCallbacks(this);
        // With the flag off nothing is reposted, so the loop ends here.
        if (!app.getStartRun()) {
            return;
        }
        int x = bean.locationX;
        int y = bean.locationY;
        Context context = app.getContext();
        if (SPUtils.getBoolean(context, ConfigUtils.DEVIATION_OPEN, false)) {
            int offset = SPUtils.getInt(context, ConfigUtils.DEVIATION_OFFSET, 0);
            x = shift(x, offset);
            y = shift(y, offset);
        }
        AccessService.click(x, y, bean.touchTime);
        FloatManager.showTouchView(x, y);
        // The delay counts from the tap's start, so the next tap begins sleepTime after this one
        // ends.
        handler.postDelayed(this, bean.touchTime + bean.sleepTime);
    }

    private int shift(int value, int offset) {
        if (offset <= 0) {
            return value;
        }
        // Picks evenly from value - offset to value + offset; offset 5 around 100 gives one of
        // 95..105. The result is clamped at 0 near the left or top edge.
        return Math.max(0, value + random.nextInt(2 * offset + 1) - offset);
    }
}
