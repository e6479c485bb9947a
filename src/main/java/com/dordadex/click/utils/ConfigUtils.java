package com.dordadex.click.utils;

import android.content.Context;
import android.text.TextUtils;

import com.base.mclibrary.utils.currency.SPUtils;
import com.base.mclibrary.utils.function.JsonPraise;
import com.dordadex.click.bean.SingleClickBean;

/** Click settings stored as JSON under their key; deviation switch and offset as plain values. */
public class ConfigUtils {
    public static final String DEVIATION_OPEN = "click_deviation_open";
    public static final String DEVIATION_OFFSET = "click_deviation_offset";

    /** The saved setting, or an empty one (locationX 0) when nothing is saved. */
    public static SingleClickBean getClickConfig(Context context, String key) {
        // A missing key reads as "", so first use gets an all-zero bean instead of a parse.
        String json = SPUtils.getString(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return new SingleClickBean();
        }
        return JsonPraise.jsonToObj(json, SingleClickBean.class);
    }

    public static void saveClickConfig(Context context, String key, SingleClickBean bean) {
        // The whole bean is stored as one JSON string, so each key holds exactly one setting.
        SPUtils.saveString(context, key, JsonPraise.objToJson(bean));
    }
}
