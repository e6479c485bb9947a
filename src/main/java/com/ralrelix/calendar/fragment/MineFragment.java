/*
 * Builds the settings screen. Its rows open the feedback, agreement and permission screens, and
 * one row asks the user to confirm revoking privacy consent. setOthers fills the header with the
 * version name and a channel-specific logo, then loads a feed ad into flContent. The ad is loaded
 * again each time the fragment is shown after being hidden.
 */
package com.ralrelix.calendar.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.mclibrary.app.AppManager;
import com.base.mclibrary.dialog.PromptThemeDialog;
import com.base.mclibrary.utils.currency.SPUtils;
import com.base.mclibrary.utils.currency.Utils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ralrelix.calendar.activity.AgreementAndPoliciesActivity;
import com.ralrelix.calendar.activity.FeedBackActivity;
import com.ralrelix.calendar.activity.PermissionRemoveActivity;
import com.ralrelix.calendar.base.BaseFragment;
import com.ralrelix.calendar.databinding.CalendarFragmentMineBinding;
import com.yl.vlibrary.ad.Ad_Feed_Utils;
import com.yl.vlibrary.app.LApp;

public class MineFragment extends BaseFragment<CalendarFragmentMineBinding> {
    @Override
    protected CalendarFragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CalendarFragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        binding.tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        });
        binding.tvItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AgreementAndPoliciesActivity.class));
            }
        });
        binding.tvItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PermissionRemoveActivity.class));
            }
        });
        binding.tvItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出撤销隐私政策授权确认对话框
                showDialog();
            }
        });
    }

    /**
     * On confirmation, the "agreement" flag in the "config" preferences is set to false and every
     * activity tracked by AppManager is finished; closing the dialog does nothing.
     */
    private void showDialog() {
        PromptThemeDialog promptDialog = new PromptThemeDialog(getActivity(), "确认移撤销隐私政策授权吗，确认移除，"
                + "将为您撤销授权并关闭软件", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onSure() {
                // The flag is stored before the activities are finished, so the revoked consent is
                // already saved when the screens close.
                SPUtils.saveCustomBoolean(getActivity(), "config", "agreement", false);
                // 关闭所有页面
                AppManager.getAppManager().finishAllActivity();
            }
        });
        promptDialog.show();
    }

    @Override
    public void setOthers() {
        binding.tvVersion.setText(Utils.getVersionName(getActivity()));
        binding.tvItem1.setText("版本号v" + Utils.getVersionName(getActivity()));
        // The logo is looked up by name at run time, so channel X gives the drawable a_X_logo;
        // getIdentifier returns 0 when no drawable has that name.
        String logo = "a_" + LApp.getChannel() + "_logo";
        int resource = getResources().getIdentifier(logo, "drawable", getActivity().getPackageName());
        binding.ivLogo.setImageResource(resource);
        initAd();
    }

    /**
     * Only delegates to BaseFragment and adds no work of its own.
     */
    @Override
    public void onUserVisityChange(boolean isVisibleToUser) {
        super.onUserVisityChange(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the feed ad; hiding the fragment does nothing.
        if (!hidden) {
            initAd();
        }
    }

    /**
     * Each call makes a new Ad_Feed_Utils and asks it to fill flContent using the slot name
     * cl_mine and the number 26. The success callback is empty, so what appears is left to the
     * helper.
     */
    private void initAd() {
        Ad_Feed_Utils ad_feedUtils = new Ad_Feed_Utils();
        ad_feedUtils.show_ad(getActivity(), binding.flContent, "cl_mine", 26, new Ad_Feed_Utils.Listener() {
            @Override
            public void success(TTFeedAd expressFeedAd) {

            }
        });
    }
}
