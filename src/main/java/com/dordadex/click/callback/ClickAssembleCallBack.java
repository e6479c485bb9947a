/*
 * Runs a chain of checks in startClickRun before the single-click task may start: Android version,
 * overlay and accessibility permissions, a saved click position, and optionally a rewarded video.
 * Each failed check shows a toast or a prompt dialog and returns. A run that passes every check
 * hands a SingleClickImpl to initTaskUtils and then opens the floating menu. The two static
 * helpers share a seconds timestamp stored under the key function_reword_time, so once a reward is
 * earned the video prompt is skipped for the next 15 minutes.
 */
package com.dordadex.click.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.base.mclibrary.dialog.PromptThemeDialog;
import com.base.mclibrary.utils.currency.SPUtils;
import com.dordadex.click.activity.ClickPermissionSettingActivity;
import com.dordadex.click.activity.SingleClickConfigActivity;
import com.dordadex.click.app.App;
import com.dordadex.click.bean.SingleClickBean;
import com.dordadex.click.function.impl.SingleClickImpl;
import com.dordadex.click.service.AccessService;
import com.dordadex.click.utils.ConfigUtils;
import com.dordadex.click.utils.FloatManager;
import com.dordadex.click.utils.Utils;
import com.yl.vlibrary.ad.RewardAdManager;
import com.yl.vlibrary.ad.util.ADUtils;
import com.yl.vlibrary.app.IAssemblyCallBack;

import ezy.assist.compat.SettingsCompat;

public class ClickAssembleCallBack implements IAssemblyCallBack {
    @Override
    public void startClickRun(Context context) {
        //开始执行点击
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // API levels below N (Android 7.0) end the call here with a toast. startRun is cleared
            // only on this path, not on the dialog paths below.
            Toast.makeText(context, "该功能至少需要安卓7.0以上操作系统支持。", Toast.LENGTH_SHORT).show();
            App.getApp().startRun = false;
            return;
        }
        // Both the overlay permission and the AccessService accessibility setting must be on. If
        // either is off, the dialog's confirm button opens ClickPermissionSettingActivity and the
        // run stops.
        if (!SettingsCompat.canDrawOverlays(context) || !Utils.isSettingOpen(AccessService.class, context)) {
            PromptThemeDialog promptThemeDialog = new PromptThemeDialog(context, "软件运行的必要权限还未开启，是否前往开启？", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    context.startActivity(new Intent(context, ClickPermissionSettingActivity.class));
                }

                @Override
                public void onClose() {

                }
            });
            promptThemeDialog.show();
            promptThemeDialog.setRightText("前往开启");
            return;
        }
        SingleClickBean bean = ConfigUtils.getClickConfig(context, "singleConfig");
        // bean is dereferenced without a null check. A locationX of zero or below counts as no
        // click position, and the user is sent to SingleClickConfigActivity instead.
        if (bean.locationX <= 0) {
            PromptThemeDialog promptThemeDialog = new PromptThemeDialog(context, "您还未进行点击配置，请先进行配置？", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    context.startActivity(new Intent(context, SingleClickConfigActivity.class));
                }

                @Override
                public void onClose() {

                }
            });
            promptThemeDialog.show();
            promptThemeDialog.setRightText("立即配置");
            return;
        }
        // The local variable shadows the ADUtils class name. The reward path is taken only when
        // regex() is true and more than 900 seconds have passed since the last earned reward.
        ADUtils ADUtils = new ADUtils("GMRewardAd",context);
        if (ADUtils.regex() && canShowReword(context)) {
            // This is a one-element array so the anonymous callbacks can change the flag while the
            // captured variable stays effectively final.
            boolean[] mRewardPlus = {false};
            PromptThemeDialog promptThemeDialog = new PromptThemeDialog(context, "设置完成，观看视频，使用该功能", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    // The context is cast to Activity here, so this path requires startClickRun to
                    // be called with an Activity context.
                    RewardAdManager.loadAd((Activity) context,new RewardAdManager.CallBack(){
                        @Override
                        public void close() {
                            // Closing the ad starts the task only if onRewardArrived fired first.
                            // Closing early leaves the run unstarted and the stored timestamp
                            // unchanged.
                            if(mRewardPlus[0]){
                                setRewordShow(context);
                                App.getApp().initTaskUtils(new SingleClickImpl(bean));
                                FloatManager.openMenuView();
                            }
                        }

                        @Override
                        public void onRewardArrived() {
                            mRewardPlus[0] = true;
                        }
                    });
                }

                @Override
                public void onClose() {

                }
            });
            promptThemeDialog.show();
        } else {
            // These are the same two calls as the reward close path, in the same order, but with
            // no ad and no timestamp update.
            App.getApp().initTaskUtils(new SingleClickImpl(bean));
            FloatManager.openMenuView();
        }
    }

    /**
     * Returns true when more than 15 * 60 = 900 seconds have passed since the stored time. With
     * nothing stored, the default 0 makes it true. For example, stored 1000 and now 1800 gives
     * 800, which returns false.
     */
    public static boolean canShowReword(Context context) {
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        int lastTime = SPUtils.getInt(context, "function_reword_time", 0);
        return currentTime - lastTime > 15 * 60;
    }

    /**
     * Stores the current Unix time in seconds under the key canShowReword reads, which starts a
     * new 900-second window.
     */
    public static void setRewordShow(Context context) {
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        SPUtils.saveInt(context, "function_reword_time", currentTime);
    }
}
