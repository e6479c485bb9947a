/*
 * Inflates the success layout into itself, tints its ok and move icons with the button content
 * color, and passes a tap on the ok icon to the registered ConfigListener's complete(). Each
 * constructor stores the context before calling initView, because initView inflates and reads
 * colors through it.
 */
package com.dordadex.click.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dordadex.click.R;
import com.dordadex.click.callback.ConfigListener;
import com.yl.vlibrary.utils.ThemeUtils;

public class ConfigSuccessView extends LinearLayout {
    private Context context;

    public ConfigSuccessView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ConfigSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ConfigSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.click_success_view,
                this);

        ThemeUtils.RenderIcon(findViewById(R.id.iv_ok), context.getResources().getColor(R.color.ylButtonContentColor));
        ThemeUtils.RenderIcon(findViewById(R.id.iv_move), context.getResources().getColor(R.color.ylButtonContentColor));

        findViewById(R.id.iv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so until setConfigListener is called a tap on the ok
                // icon does nothing.
                if (configListener != null) {
                    configListener.complete();
                }
            }
        });
    }

    /**
     * Read when the tap happens, so a listener set after construction still gets the call.
     */
    ConfigListener configListener;

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }
}
