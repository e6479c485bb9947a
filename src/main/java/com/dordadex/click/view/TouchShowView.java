/*
 * Inflates the touch-point layout into itself and tints its point icon with the button color. The
 * icon is kept in the package-private field ivPoint, so code in the same package can reach it.
 */
package com.dordadex.click.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordadex.click.R;
import com.yl.vlibrary.utils.ThemeUtils;

public class TouchShowView extends LinearLayout {
    private Context context;

    public TouchShowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TouchShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TouchShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.click_touch_show_view,
                this);

        ThemeUtils.RenderIcon(ivPoint = findViewById(R.id.iv_point), context.getResources().getColor(R.color.ylButtonColor));

    }

    /**
     * Set during construction and not used elsewhere inside this class.
     */
    ImageView ivPoint;
}
