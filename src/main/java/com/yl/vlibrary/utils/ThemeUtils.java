package com.yl.vlibrary.utils;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ThemeUtils {
    /** Tints the icon in the given colour. */
    public static void RenderIcon(ImageView imageView, int color) {
        // SRC_IN keeps the icon's shape and alpha but replaces its colours.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
