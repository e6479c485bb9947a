/*
 * Loads the address JSON from assets once into a static map through CalChooseRateUtils.readJson;
 * later calls keep the cached map.
 */
package com.yl.calculator.utils;

import android.content.Context;

import java.util.Map;

/**
 * 省、市、区三级地址（省 → 市 → 区列表），来自 assets/cal_address.json
 */
public class CalChooseAddressUtils {

    private static Map<?, ?> address;

    public static void initJsonData(Context context) {
        if (address == null) {
            address = CalChooseRateUtils.readJson(context, "cal_address.json", Map.class);
        }
    }
}
