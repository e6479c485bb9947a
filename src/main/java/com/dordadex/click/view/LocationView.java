/*
 * Inflates the location layout into itself and tints its location icon with the button color.
 * Apart from the context kept for inflating, it holds no state and sets no listeners.
 */
package com.dordadex.click.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordadex.click.R;
import com.yl.vlibrary.utils.ThemeUtils;

public class LocationView extends LinearLayout {
    private Context context;

    public LocationView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs from each constructor after the context field is set, since inflate and getResources
     * both use it.
     */
    private void initView() {
        inflate(context, R.layout.click_location_view,
                this);
        ThemeUtils.RenderIcon(findViewById(R.id.iv_location), context.getResources().getColor(R.color.ylButtonColor));
    }
}
