/*
 * Floating menu whose start, move and home icons drive the app-wide run flag held by App. A touch
 * on the start icon flips the flag and redraws that icon through initStatus. The home icon clears
 * the flag, closes the menu through FloatManager and opens the app's launch activity. Building the
 * view always resets the flag to false, so each new menu starts stopped.
 */
package com.dordadex.click.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordadex.click.R;
import com.dordadex.click.app.App;
import com.dordadex.click.utils.FloatManager;
import com.yl.vlibrary.utils.ThemeUtils;

public class MenuView extends LinearLayout {
    private Context context;

    public MenuView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.click_menu_view,
                this);

        ThemeUtils.RenderIcon(ivStart = findViewById(R.id.iv_start), context.getResources().getColor(R.color.ylButtonContentColor));
        ThemeUtils.RenderIcon(findViewById(R.id.iv_move), context.getResources().getColor(R.color.ylButtonContentColor));
        ThemeUtils.RenderIcon(findViewById(R.id.iv_home), context.getResources().getColor(R.color.ylButtonContentColor));

        // Returning false leaves the touch unconsumed, so other handling of the same event still
        // runs after the flag is flipped.
        ivStart.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                App.getApp().setStartRun(!App.getApp().getStartRun());
                initStatus();
                return false;
            }
        });

        findViewById(R.id.iv_home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStart.setImageResource(R.drawable.click_start);
                App.getApp().setStartRun(false);
                FloatManager.closeMenuView();

                // getLaunchIntentForPackage looks up this app's own launcher intent, which is then
                // started from the view's context.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(intent);
            }
        });


        // Forcing the flag off here makes each newly built menu start stopped, whatever state an
        // earlier menu left behind.
        App.getApp().setStartRun(false);
        initStatus();


    }

    /**
     * Shows the start or stop icon for the current run state.
     */
    public void initStatus() {
        if (App.getApp().getStartRun()) {
            ivStart.setImageResource(R.drawable.click_stop);
        } else {
            ivStart.setImageResource(R.drawable.click_start);
        }
    }

    /**
     * Assigned inside the first RenderIcon call in initView, which runs before both listeners and
     * initStatus need it.
     */
    ImageView ivStart;
}
