/*
 * Measures network latency and download and upload speed and shows them live. The start and stop
 * icons swap visibility and defer startSpeedTest or testNewWorkStop by 10 ms. A SpeedManager
 * downloads from a fixed URL, and its callbacks post Messages to mHnadler: what 0 carries the
 * delay and what 1 carries a "down_up" speed string. The testing flag blocks a second start while
 * one test runs. Stopping, failing and onDestroy all reset the views or finish the manager.
 */
package com.yl.calculator.tax.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.speedlib.SpeedManager;
import com.tools.speedlib.listener.NetDelayListener;
import com.tools.speedlib.listener.SpeedListener;
import com.yl.calculator.R;
import com.yl.vlibrary.ad.Ad_Screen_Utils;
import com.yl.vlibrary.base.VBaseActivity;
import com.yl.vlibrary.utils.AppUtil;
import com.yl.vlibrary.utils.LogK;

public class Cal_Activity_TestNetWork extends VBaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    TextView tvDelayed;
    TextView tvDownloadingSpeed;
    TextView tvUploadSpeed;
    TextView tvSpeed;
    TextView tvNetType;
    ImageView ivStart;
    ImageView ivStop;

    /**
     * testing guards startSpeedTest against overlapping runs. netSpeed keeps the highest download
     * speed seen in MB for the big speed readout.
     */
    boolean testing = false;
    float netSpeed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.cal_activity_test_network;
    }

    @Override
    protected void initView() {

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tvDelayed = findViewById(R.id.tv_delayed);
        tvDownloadingSpeed = findViewById(R.id.tv_downloading_speed);
        tvUploadSpeed = findViewById(R.id.tv_upload_speed);
        tvSpeed = findViewById(R.id.tv_speed);
        tvNetType = findViewById(R.id.tv_net_type);
        ivStart = findViewById(R.id.iv_start);
        ivStop = findViewById(R.id.iv_stop);

        ivBack.setOnClickListener(this::onClick);
        ivStart.setOnClickListener(this::onClick);
        ivStop.setOnClickListener(this::onClick);
    }

    @Override
    protected void initData() {
        tvTitle.setText("网络测速");
        tvNetType.setText(AppUtil.connectStatuType(this));
        new Ad_Screen_Utils().init(this);
    }

    private SpeedManager speedManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A test still running when the screen goes is stopped with it.
        if (speedManager != null) {
            speedManager.finishSpeed();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_start:
                ivStart.setVisibility(View.GONE);
                ivStop.setVisibility(View.VISIBLE);
                // Posting with a 10 ms delay lets the icon swap be shown before the test starts.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        testNewWork();
                    }
                }, 10);
                break;
            case R.id.iv_stop:
                ivStop.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        testNewWorkStop();
                    }
                }, 10);
                break;
        }
    }

    private void testNewWorkStop() {
        resetSpeed();
        // resetSpeed clears testing even if the manager keeps calling back.
        if (speedManager != null) {
            speedManager.finishSpeed();
        }
    }

    private void testNewWork() {


        String netType = AppUtil.connectStatuType(this);
        // AppUtil.connectStatuType returns this "no network connection" text when offline. Any
        // other value counts as connected.
        if (!"网络无连接".equals(netType)) {
            ivStart.setVisibility(View.GONE);
            ivStop.setVisibility(View.VISIBLE);
            tvNetType.setText(netType);
            // A test already running is not restarted. netSpeed is cleared so the peak restarts
            // from 0.
            if (!testing) {
                testing = true;
                netSpeed = 0;
                startSpeedTest();
            }
        } else {
            Toast.makeText(this, "网络无连接", Toast.LENGTH_SHORT).show();
            testing = false;
            ivStart.setVisibility(View.VISIBLE);
            ivStop.setVisibility(View.GONE);
        }

    }

    private void startSpeedTest() {
        try {

            // Requests the URL 6 times with a 10000 ms timeout. Delay and speed results arrive
            // through the two listeners below, and builder() must run before startSpeed.
            speedManager = new SpeedManager.Builder()
                    .setSpeedUrl("https://dldir1.qq.com/qqfile/qq/PCQQ9.7.3/QQ9.7.3.28946.exe") //设置测试测速的URL
                    .setSpeedCount(6) //设置请求次数
                    .setSpeedTimeOut(10000L) //设置连接超时时间
                    .setNetDelayListener(new NetDelayListener() { //获取网络延迟回调
                        @Override
                        public void result(String delayed) {
                            LogK.e("delay=" + delayed);
                            try {
                                // A value like "23.6ms" becomes 23 and is shown as the bare
                                // number. If parsing fails, the raw string is sent instead so the
                                // label still updates.
                                int delay = (int) Double.parseDouble(delayed.replace("ms", ""));

                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = delay;
                                mHnadler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogK.e("delay=" + delayed);
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = delayed;
                                mHnadler.sendMessage(message);
                            }

                        }
                    }).setSpeedListener(new SpeedListener() {

                        @Override
                        public void speeding(long downSpeed, long upSpeed) {
                            LogK.e("downSpeed=" + downSpeed + " upSpeed=" + upSpeed);
                            toNum(downSpeed, upSpeed);
                        }

                        @Override
                        public void finishSpeed(long finalDownSpeed, long finalUpSpeed) {
                            LogK.e("finalDownSpeed=" + finalDownSpeed + " finalUpSpeed=" + finalUpSpeed);
                            toNum(finalDownSpeed, finalUpSpeed);
                            // Clearing testing here lets the next start click run a new test.
                            testing = false;
                            toFinish();
                        }
                    }).builder();//开始构建

            speedManager.startSpeed();//开始测速

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            resetSpeed();
            testing = false;
        }

    }

    /**
     * 完成
     */
    private void toFinish() {
        // Switches the start icon to the finished image. resetSpeed shows the icon again but does
        // not change the image back.
        Toast.makeText(this, "测速已完成", Toast.LENGTH_SHORT).show();
        ivStart.setImageDrawable(getDrawable(R.mipmap.cal_image_test_network_finish));
        ivStart.setVisibility(View.VISIBLE);
        ivStop.setVisibility(View.GONE);
    }

    /**
     * Zeroes every readout and the peak, and shows the start icon again. Both the stop path and
     * the startup-failure path use it.
     */
    private void resetSpeed() {
        testing = false;
        ivStart.setVisibility(View.VISIBLE);
        ivStop.setVisibility(View.GONE);
        tvDelayed.setText("0ms");
        tvSpeed.setText("0");
        tvDownloadingSpeed.setText("0MB/s");
        tvUploadSpeed.setText("0MB/s");
        netSpeed = 0;
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the activity.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvDelayed.setText(msg.obj.toString());
                    break;
                case 1:
                    tvSpeed.setText(netSpeed + "");
                    // The payload from toNum is split on "_": index 0 is download and index 1 is
                    // upload.
                    tvDownloadingSpeed.setText(msg.obj.toString().split("_")[0] + "MB/s");
                    tvUploadSpeed.setText(msg.obj.toString().split("_")[1] + "MB/s");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void toNum(long downSpeed, long upSpeed) {
        //下载 换成 MB
        double downSpeedMb = (int) (1.0f * downSpeed / 1024 / 1024 * 10) / 10.0;
        String downSpeedStr = downSpeedMb + "";
        // Keeps the running maximum, so the readout shows the peak, not the latest sample.
        netSpeed = netSpeed < downSpeedMb ? (float) downSpeedMb : netSpeed;

        // Upload is scaled by 1.85 before the same one-decimal truncation: 1,048,576 gives 1.85·10
        // = 18.5, truncated to 18, so 1.8.
        String upSpeeStr = ((int) (upSpeed * 1.0f / 1024 / 1024 * 1.85f * 10) / 10.0) + "";

        Message message = Message.obtain();
        message.what = 1;
        message.obj = downSpeedStr + "_" + upSpeeStr;
        mHnadler.sendMessage(message);
    }
}
