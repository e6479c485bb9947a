/*
 * Shows the almanac details for one day: the solar date in the title, its lunar date, and the yi,
 * ji, wuxing, chongsha, baiji, jishen and xiongshen texts fetched from the server. The day is held
 * as a year-month-day string in dateStr. The launching intent, the arrows and the date picker all
 * change it, and every change goes through initDate, which redraws both dates and starts a new
 * request. Arrow steps are gated by a full-screen ad at most once a minute, and the feed ad is
 * reloaded on some picks.
 */
package com.ralrelix.calendar.activity;

import android.view.View;

import com.base.mclibrary.utils.currency.DateUtils;
import com.base.mclibrary.utils.currency.Utils;
import com.base.mclibrary.utils.function.JsonPraise;
import com.base.mclibrary.views.pickerview.DatePickerDialog;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.bean.BaseModel;
import com.ralrelix.calendar.bean.YellowBean;
import com.ralrelix.calendar.bean.YunShiBean;
import com.ralrelix.calendar.databinding.CalendarActivityWuxingBinding;
import com.ralrelix.calendar.http.RequestBodyUtil;
import com.ralrelix.calendar.http.RtRxOkHttp;
import com.ralrelix.calendar.utils.DateUtil;
import com.ralrelix.calendar.utils.LunarCalendar;
import com.yl.vlibrary.ad.Ad_Feed_Utils;
import com.yl.vlibrary.ad.Ad_Screen_Utils;

import io.reactivex.Observable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WuXingActivity extends BaseActivity<CalendarActivityWuxingBinding> {
    /**
     * Must be year, month and day separated by hyphens, because initDate splits on "-" and
     * dateChangeNext parses with yyyy-MM-dd. Strings built in this class are not zero-padded.
     */
    String dateStr = null;
    // 上次展示插屏广告的时间
    long time = 0;
    /**
     * Number of dates chosen in the picker during this screen's life.
     */
    int pickCount = 0;


    @Override
    protected CalendarActivityWuxingBinding getViewBinding() {
        return CalendarActivityWuxingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        dateStr = getIntent().getStringExtra("date");
        if (dateStr == null)
            dateStr = DateUtils.getTimeToday();
        binding.ivDateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateChange(-1);
            }
        });
        binding.ivDateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateChange(1);
            }
        });
        binding.llTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void dateChange(int day) {
        // Shows the full-screen ad only when more than 60,000 ms have passed since time was last
        // set, and the step then runs in the ad's success callback. time is updated before the ad,
        // so taps at 0 s, 30 s and 70 s show it on the first and third only.
        if (System.currentTimeMillis() - time > 1 * 60 * 1000) {
            time= System.currentTimeMillis();
            new Ad_Screen_Utils(this, true, new Ad_Screen_Utils.CQP() {
                     @Override
                     public void success(boolean flag) {
                         dateChangeNext(day);
                     }
                 }
            );
        } else {
            dateChangeNext(day);
        }
    }


    private void dateChangeNext(int day) {
        // SimpleDateFormat's MM and dd also accept one-digit fields, so the unpadded strings built
        // in this class parse back with this pattern.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateStart = null;
        try {
            dateStart = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);
        // Adding to DAY_OF_MONTH carries into the month and year, so a step forward from the 31st
        // of the first month lands on day 1 of the second. The rebuilt string adds 1 to Calendar's
        // zero-based month and is not padded.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        initDate();
    }

    @Override
    public void setListener() {
        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelect();
            }
        });
    }

    private void showDateSelect() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        DatePickerDialog dialog = builder.setOnDateSelectedListener(datas -> {
            dateStr = datas[0] + "-" + datas[1] + "-" + datas[2];
            initDate();
            pickCount++;
            // With pickCount starting at 0, the feed ad is reloaded on the 3rd pick and then on
            // every 4th pick after it: the 7th, the 11th and so on.
            if (pickCount % 4 == 3)
                initAd();

        }).create();
        dialog.show();
    }

    @Override
    public void setOthers() {
        initDate();
        initAd();
    }

    private void initDate() {
        binding.llTitle.tvTitle.setText(dateStr);
        String[] words = dateStr.split("-");
        // words must hold three numeric parts for parseInt and the index reads. nlDate[0] is the
        // lunar year, passed to leapMonth, and nlDate[1] and nlDate[2] are the lunar month and
        // day, turned into text below.
        int[] nlDate = LunarCalendar.solarToLunar(Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        // leapMonth is the lunar year's leap month, 0 when it has none.
        // 闰 only when the date falls in that leap month (nlDate[3] == 1).
        int leapMonth = LunarCalendar.leapMonth(nlDate[0]);
        String date = String.format("%s%s月%s", leapMonth > 0 && nlDate[3] == 1 ? "闰" : "", DateUtil.convertNlMoeth(nlDate[1]), DateUtil.convertNlDay(nlDate[2]));
        binding.tvDate.setText(date);
        getYunShi(dateStr);
    }

    private void getYunShi(String date) {
        Map<String, String> body = new HashMap<>();
        body.put("startDate", date);
        body.put("type", "laohuangli");
        Observable observable = RtRxOkHttp.getApiService().getData(RequestBodyUtil.createRequestFormBody(body));
        // On a failed request the callback returns at once, so the fields keep whatever the
        // previous reply set. A reply with code 0 and a non-empty list fills them from the first
        // item's data JSON. Any other reply, or data that parses to null, puts 暂无 in every field.
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccess, requestCode) -> {
            if (!isSuccess) {
                //返回失败
                return;
            }
            //返回成功
            BaseModel result = (BaseModel) response;
            binding.tvCalendarYi.setVisibility(View.VISIBLE);
            binding.tvCalendarJi.setVisibility(View.VISIBLE);
            if (result.code == 0 && !Utils.isEmptyList((List) result.data)) {
                YellowBean bean = JsonPraise.jsonToObj(((YunShiBean) ((List) result.data).get(0)).data, YellowBean.class);
                if (bean != null) {
                    binding.tvCalendarYi.setText(bean.result.yi);
                    binding.tvCalendarJi.setText(bean.result.ji);
                    binding.tvWuxing.setText(bean.result.wuxing);
                    binding.tvCongsha.setText(bean.result.chongsha);
                    binding.tvBaiji.setText(bean.result.baiji);
                    binding.tvYiqu.setText(bean.result.jishen);
                    binding.tvYiji.setText(bean.result.xiongshen);
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }, 1);
    }

    private void noData() {
        binding.tvCalendarYi.setText("暂无");
        binding.tvCalendarJi.setText("暂无");
        binding.tvWuxing.setText("暂无");
        binding.tvCongsha.setText("暂无");
        binding.tvBaiji.setText("暂无");
        binding.tvYiqu.setText("暂无");
        binding.tvYiji.setText("暂无");
    }

    private void initAd() {
        Ad_Feed_Utils feed_Utils = new Ad_Feed_Utils();
        feed_Utils.show_ad(this, binding.flContent, "wuxing1", 0, new Ad_Feed_Utils.Listener() {
            @Override
            public void success(TTFeedAd ttFeedAd) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same tag that initAd passes to show_ad.
        Ad_Feed_Utils.cancelTag("wuxing1");
    }
}
