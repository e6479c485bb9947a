/*
 * Sets up the app process: on creation it builds a fixed list of component application classes by
 * reflection and passes each this context, then saves LApp's tab templates into preferences, and
 * runs a second component pass only when the "open_no_first" preference is true. A lifecycle
 * callback counts started activities to detect when the app goes to the background and returns,
 * then reopens either the launcher-mode screen or, after more than 30 seconds away, the splash
 * screen. initUmeng sets up analytics and a crash handler behind the same preference. The static
 * helpers load images from the top level of assets, falling back to Glide network loads, and share
 * a lazily filled cache of asset names.
 */
package com.yl.frame.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.multidex.MultiDexApplication;

import com.base.mclibrary.utils.currency.SPUtils;
import com.base.mclibrary.utils.currency.Utils;
import com.base.mclibrary.utils.function.JsonPraise;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.yl.frame.R;
import com.yl.frame.main.SplashActivity;
import com.yl.frame.main.launcher.CalculatorLauncherActivity;
import com.yl.vlibrary.ad.bean.TvTemplate;
import com.yl.vlibrary.ad.inter.UserInfo;
import com.yl.vlibrary.ad.manager.TTAdManagerHolder;
import com.yl.vlibrary.app.IComponentApplication;
import com.yl.vlibrary.app.LApp;
import com.yl.vlibrary.utils.SpManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate; the static asset helpers read it, so they only work once the application
     * has been created.
     */
    public static MyApplication instance;
    public static Context mContext;
    /**
     * Cache of the top-level asset names, filled on first lookup by getAssetsFile or
     * haveAssetsFile and cleared in onCreate; it stays null if listing fails, so the next lookup
     * tries again.
     */
    public static String[] assetNames;
    public List<TvTemplate> templates;
    /**
     * When true, initUmeng starts analytics only if Constant.GMSplashAd is set; when false, it
     * always starts analytics.
     */
    public boolean isPurity = false;
    /**
     * Started activities minus stopped activities; 0 means no activity of the app is visible.
     */
    int activityCount;
    /**
     * Time in milliseconds when the count last dropped to 0; 0 means there is no pending
     * background period to react to.
     */
    long pausedTime;

    public boolean isPurity() {
        return isPurity;
    }

    public void setPurity(boolean purity) {
        isPurity = purity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // The component loop runs before initTab, so every listed component, LApp among them, has
        // had its onCreate called before its template list is read.
        init();
        initTab();

        isPurity = false;
        boolean openNoFirst = SpManager.startRead(mContext, Constant.SP_NAME).getBoolean("open_no_first", false);
        TTAdManagerHolder.notReadUserInfo();
        // The second component pass waits until the preference is true; initSecond is public so it
        // can be run later, once the flag is set.
        if (openNoFirst) {
            initSecond();
        }

        // Clears the asset-name cache so the next lookup lists assets again.
        assetNames = null;

        registerActivity();
    }

    public void registerActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Launcher mode means the "launcherModel" int is nonzero and the started activity
                // is not one of the excluded launcher classes; in that mode FLAG_SECURE keeps the
                // window out of screenshots and the recent-apps preview.
                boolean isLauncher = SPUtils.getInt(instance, "launcherModel", 0) != 0
                        && !activity.getLocalClassName().contains("com.yl.frame.launcher")
                        && !activity.getLocalClassName().contains(CalculatorLauncherActivity.class.getName());
                if (isLauncher) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                activityCount++;
                // The first start after a recorded background period. At a cold start pausedTime
                // is still 0, so nothing happens then.
                if (activityCount == 1 && pausedTime != 0) {
                    // 应用程序切换到前台
                    if (isLauncher) {
                        Log.e("qyh", "切出软件");
                        // In launcher mode the launcher screen is always shown again, and the
                        // return skips the splash check; pausedTime stays set until the next trip
                        // to the background overwrites it.
                        startActivity(new Intent(activity, CalculatorLauncherActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                                putExtra("backMain", true));
                        return;
                    }

                    // Example: backgrounded at 100000 ms and started again at 140000 ms gives
                    // 40000 > 30000, so the splash opens if both ad flags allow it. Either way
                    // pausedTime is reset, so the same absence cannot trigger it twice.
                    if (System.currentTimeMillis() - pausedTime > 30 * 1000) {
                        if (getResources().getBoolean(R.bool.ad_open)
                                && Constant.GMSplashAd) {
                            startActivity(new Intent(activity, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("backMain", true));
                        }
                        pausedTime = 0;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Switching between two of the app's own activities keeps the count above 0,
                // because the new activity starts before the old one stops, so only a real move to
                // the background records a time.
                activityCount--;
                if (activityCount == 0) {
                    // 应用程序切换到后台
                    pausedTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Filled by initApplications; initOtherApps uses its own local list of the same name.
     */
    List<String> applications;

    private void init() {
        initApplications();
    }

    public void initSecond() {
        initOtherApps();
    }

    /**
     * Does nothing until "open_no_first" is true. Because of that early return, the crash handler
     * below is also only installed when the flag is set.
     */
    public void initUmeng() {
        boolean openNoFirst = SpManager.startRead(instance, Constant.SP_NAME).getBoolean("open_no_first", false);
        if (!openNoFirst) return;
        Boolean ad_isOpen = false;
        if (isPurity) {
            ad_isOpen = Constant.GMSplashAd;
        } else {
            ad_isOpen = true;
        }
        // Analytics starts only when ads are allowed and both the LApp id and the channel are
        // non-empty; preInit is called before init with the same values.
        if (ad_isOpen
                && !TextUtils.isEmpty(LApp.getInstance().getUmId()) && !TextUtils.isEmpty(LApp.getChannel())) {
            UMConfigure.preInit(mContext, LApp.getInstance().getUmId(), LApp.getChannel());

            UMConfigure.enableAplCollection(false);
            UMConfigure.init(this, LApp.getInstance().getUmId(), LApp.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");

            // The Handler uses the looper of the calling thread, so this must be called on a
            // thread that has one. The body runs 1000 ms later and catches every exception, so a
            // failed device-id lookup cannot crash the app.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deviceId = DeviceConfig.getDeviceIdForGeneral(instance);
                        if (!TextUtils.isEmpty(deviceId)) {
                            // The device tag stores the MD5 of the device id, not the raw id.
                            LApp.getInstance().setDeviceTag(Utils.getMd5(deviceId));
                        }
                        if (getResources().getBoolean(R.bool.ad_open)) {
                            if (SPUtils.getBoolean(instance, "testUser", false))
                                new UserInfo().recordData(instance, 4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
        // Installed whenever the flag check passes, even if analytics was skipped.
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(getContext()));
    }

    /**
     * Same reflective pattern as initApplications, applied to a separate single-entry list that
     * only runs from initSecond.
     */
    private void initOtherApps() {
        List<String> applications = new ArrayList<>();
        applications.add("com.yl.remotebase.app.RemoteApp");
        for (String className : applications) {
            try {
                Class<?> componentClass = Class.forName(className);
                if (componentClass != null) {
                    Object object = componentClass.newInstance();
                    if (object instanceof IComponentApplication) {
                        ((IComponentApplication) object).onCreate(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initApplications() {
        applications = new ArrayList<>();
        applications.add("com.ralrelix.player.app.App");
        applications.add("com.yl.vlibrary.app.LApp");
        applications.add("com.mj.videoclip.app.MyApplication");
        applications.add("com.ralrelix.book.app.App");
        applications.add("com.ralrelix.calendar.app.App");
        applications.add("com.yl.calculator.app.CalculatorApp");
        applications.add("com.yl.appdlna.app.DlnaApp");
        applications.add("com.ralrelix.yanlinrecord.app.App");
        applications.add("com.yl.videocut.app.CutApp");
        applications.add("com.yl.paino.app.PainoApp");
        applications.add("com.dordadex.answer.app.App");
        applications.add("com.dordadex.click.app.App");
        applications.add("com.dordadex.color.app.App");
        applications.add("com.dordadex.clean.app.App");
        // Each class is created with its no-argument constructor and gets onCreate in list order.
        // A class that is missing or cannot be created throws an exception that is caught per
        // item, so the remaining components still start; objects that are not
        // IComponentApplication are dropped.
        for (String className : applications) {
            try {
                Class<?> componentClass = Class.forName(className);
                if (componentClass != null) {
                    Object object = componentClass.newInstance();
                    if (object instanceof IComponentApplication) {
                        ((IComponentApplication) object).onCreate(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initTab() {
        // Always replaced with a new list, so a second call does not add entries twice.
        templates = new ArrayList<>();
        List<TvTemplate> tvTemplates = LApp.getInstance().getTemplateList();
        if (!Utils.isEmptyList(tvTemplates)) {
            for (int i = 0; i < tvTemplates.size(); i++) {
                TvTemplate templateBean = tvTemplates.get(i);
                // The key index is the list size before the add, which equals i: three templates
                // are saved as template0, template1 and template2, with channelCount 3. An empty
                // or null list saves nothing and leaves any earlier channelCount in place.
                SPUtils.saveString(instance, "template" + templates.size(), JsonPraise.objToJson(templateBean));
                templates.add(templateBean);
            }
            SPUtils.saveInt(instance, "channelCount", templates.size());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static MyApplication getInstances() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取assets目录下面的json文件,转换成String对象
     */
    public static String getJson(String fileName, Context context) {
        // Lines are joined without separators. On an IOException the method returns whatever was
        // read so far, which may be an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void setAssetImage(Context context, String path, ImageView iv_preview) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The whole path is lowercased and only its last segment is looked up in assets; a URL
        // handed to setImage keeps its case.
        String url = path;
        path = path.toLowerCase();
        String[] names = path.split("/");
        String name = names[names
                .length - 1];
        String assetsFile = getAssetsFile(name);
        if (assetsFile != null) {
            path = "file:///android_asset/" + assetsFile;
            if (context == null) return;
            try {
                // The cast needs an Activity. Any other Context ends in the catch, and the
                // ImageView is left unchanged.
                if (((Activity) context).isDestroyed()) return;
                if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                    Glide
                            .with(context)
                            .asGif()
                            .load(path)
                            .error(R.mipmap.image_load_error)
                            .into(iv_preview);
                } else {
                    Glide
                            .with(context)
                            .load(path)
                            .error(R.mipmap.image_load_error)
                            .priority(Priority.HIGH)
                            .into(iv_preview);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (path.startsWith("http")) {
                setImage(context, url, iv_preview);
            } else {
                // A non-http path with no matching asset shows the error image right away.
                iv_preview.setImageResource(R.mipmap.image_load_error);
            }
        }
    }

    /**
     * Does nothing for an empty path. Unlike setAssetImage, it sets no error image and does not
     * check the Context.
     */
    public static void setImage(Context context, String path, ImageView iv_preview) {
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                Glide
                        .with(context)
                        .asGif()
                        .load(path)
                        .into(iv_preview);
            } else {
                Glide
                        .with(context)
                        .load(path)
                        .into(iv_preview);
            }
        }
    }

    private static boolean haveAssetsFile(String file) {
        if (assetNames == null) {
            try {
                assetNames = instance.getAssets().list("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (assetNames != null) {
            for (int i = 0; i < assetNames.length; i++) {
                if (assetNames[i].equals(file)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only names at the top level of assets are searched. A name matches either as given or after
     * getGBKstr; the converted form is returned so the caller builds the real asset path.
     */
    private static String getAssetsFile(String file) {
        if (assetNames == null) {
            try {
                assetNames = instance.getAssets().list("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (assetNames != null) {
            for (int i = 0; i < assetNames.length; i++) {
                if (assetNames[i].equals(file)) {
                    return assetNames[i];
                }
                // getGBKstr may return null, and equals(null) is false, so that case just falls
                // through to the next name.
                if (assetNames[i].equals(getGBKstr(file))) {
                    return getGBKstr(file);
                }
            }
        }
        return null;
    }

    private static String getGBKstr(String str) {
        try {
            // The buffer is exactly the length of the UTF-8 bytes, so array() returns only those
            // bytes. flip does not change what array() returns.
            ByteBuffer byteBuffer = ByteBuffer.allocate(str.getBytes("UTF-8").length);
            byteBuffer.put(str.getBytes("UTF-8"));
            byteBuffer.flip();
            // Decodes the UTF-8 bytes as GBK, which gives the form of a name whose bytes were
            // decoded that way. It returns null only if the runtime lacks one of the two charsets.
            return new String(byteBuffer.array(), "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
