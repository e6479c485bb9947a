package com.yl.vlibrary.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yl.vlibrary.ad.bean.TvTemplate;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The base library's component app: the host Application, the channel and Umeng settings (the
 * manifest's UMENG_CHANNEL and UMENG_APPKEY meta-data) and the frame's tab templates, read from
 * the asset {@link #TEMPLATES}.
 */
public class LApp implements IComponentApplication {
    public static final String TEMPLATES = "templates.json";
    /** Height of the frame home's bottom tab bar. */
    private static final int TAB_BAR_DP = 56;

    /**
     * Set in onCreate. getInstance returns null until the frame has run that.
     */
    private static LApp instance;
    /**
     * Static. Stays empty rather than null when the meta-data is absent or the package lookup
     * fails.
     */
    private static String channel = "";
    private Application application;
    private String umId = "";
    private String deviceTag;
    private List<TvTemplate> templateList = new ArrayList<>();

    @Override
    public void onCreate(Application application) {
        instance = this;
        this.application = application;
        try {
            // Without GET_META_DATA, info.metaData would be null.
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                channel = metaData.getString("UMENG_CHANNEL", "");
                umId = metaData.getString("UMENG_APPKEY", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or malformed asset is only logged and leaves the empty list. An empty asset
        // makes Gson return null instead.
        try (Reader reader = new InputStreamReader(application.getAssets().open(TEMPLATES), StandardCharsets.UTF_8)) {
            templateList = new Gson().fromJson(reader, new TypeToken<List<TvTemplate>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LApp getInstance() {
        return instance;
    }

    public static String getChannel() {
        return channel;
    }

    public String getUmId() {
        return umId;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public List<TvTemplate> getTemplateList() {
        return templateList;
    }

    /** The frame home's bottom tab bar height in px, so that pages can scroll clear of it. */
    public int getSpaceHeight() {
        // 56dp in px, e.g. 168 at density 3.0. Needs onCreate to have run first, since it sets
        // application.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB_BAR_DP, application.getResources().getDisplayMetrics());
    }
}
