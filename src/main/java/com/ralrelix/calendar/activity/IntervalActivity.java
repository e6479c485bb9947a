/*
 * Computes the number of days between two dates the user picks. Each date row opens a date-only
 * picker that writes the chosen date as text into its view. submit checks that both are filled,
 * waits for the Ad_Screen_Utils callback, then parses both texts and shows the day count in
 * tvResult. A feed ad is loaded into flContent during setup and cancelled by the same tag on
 * destroy.
 */
package com.ralrelix.calendar.activity;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.base.mclibrary.utils.currency.Utils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.databinding.CalendarActivityIntervalBinding;
import com.ralrelix.calendar.dialog.DateWithTimeDialog;
import com.yl.vlibrary.ad.Ad_Feed_Utils;
import com.yl.vlibrary.ad.Ad_Screen_Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IntervalActivity extends BaseActivity<CalendarActivityIntervalBinding> {

    @Override
    protected CalendarActivityIntervalBinding getViewBinding() {
        return CalendarActivityIntervalBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setListener() {
        binding.tvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDialog();
            }
        });
        binding.tvTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDialog();
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        binding.llTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both texts must be non-empty before anything else happens. The first missing one is reported
     * by toast and the method returns, so no loading indicator or ad is started.
     */
    private void submit() {
        if (TextUtils.isEmpty(Utils.getText(binding.tvTimeStart))) {
            toastMsg("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(binding.tvTimeEnd))) {
            toastMsg("请选择终止日期");
            return;
        }

        showLoading();
        // The result is computed and shown only inside this success callback, after the loading
        // indicator is dismissed. The flag it receives is not checked, so the result is shown the
        // same way whatever its value.
        new Ad_Screen_Utils(this, true, new Ad_Screen_Utils.CQP() {
            @Override
            public void success(boolean flag) {
                dismissLoading();
                String dateStart = Utils.getText(binding.tvTimeStart);
                String dateEnd = Utils.getText(binding.tvTimeEnd);
                int days = getIntervalDay(dateStart, dateEnd);
                String dateStr = String.format("从%s到%s间隔%d天", dateStart, dateEnd, days);
                binding.tvResult.setText(dateStr);
                binding.tvResult.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showStartDialog() {
        DateWithTimeDialog.Builder builder = new DateWithTimeDialog.Builder(this);
        builder.setShowTitle(true);
        builder.setOnlyDate(true);
        builder.setOnDateSelectedListener(
                data -> {
                    // The three parts are joined with no separator, so they must already form the
                    // yyyy年MM月dd日 shape that getIntervalDay parses with.
                    String dateStart = data[0] + data[1] + data[2];
                    binding.tvTimeStart.setText(dateStart);
                }).create().show();
    }

    private void showEndDialog() {
        DateWithTimeDialog.Builder builder = new DateWithTimeDialog.Builder(this);
        builder.setShowTitle(true);
        builder.setOnlyDate(true);
        builder.setOnDateSelectedListener(datas -> {
            String dateEnd = datas[0] + datas[1] + datas[2];
            binding.tvTimeEnd.setText(dateEnd);

        }).create().show();
    }

    @Override
    public void setOthers() {
        binding.llTitle.tvTitle.setText("间隔日计算");
        initAd();
    }

    /**
     * Returns end minus start in whole days. The millisecond difference is divided by
     * DAY_IN_MILLIS and cast, so partial days are truncated toward zero and an end before the
     * start gives a negative count. For example, the 1st to the 31st of one month gives 30, and
     * the same date twice gives 0.
     */
    public int getIntervalDay(String start, String end) {
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date dateStart = null;
        try {
            dateStart = format.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date dateEnd = null;
        try {
            dateEnd = format.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long millis = dateEnd.getTime() - dateStart.getTime();
        return (int) (millis / DateUtils.DAY_IN_MILLIS);
    }

    @Override
    public void initView() {

    }

    private void initAd() {
        Ad_Feed_Utils feed_Utils = new Ad_Feed_Utils();
        feed_Utils.show_ad(this, binding.flContent, "inverval", 26, new Ad_Feed_Utils.Listener() {
            @Override
            public void success(TTFeedAd ttFeedAd) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same tag that initAd passes to show_ad.
        Ad_Feed_Utils.cancelTag("inverval");
    }

}
