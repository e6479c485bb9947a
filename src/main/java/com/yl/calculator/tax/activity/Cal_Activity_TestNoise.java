/*
 * Measures ambient sound and shows it both as a number and as a rotating gauge pointer. A
 * NoiseRecorder built with this activity's handler posts readings as messages with what 0. The
 * handler parses each reading, prints it and animates the pointer. Recording starts only from
 * onPermissionsResult, once RECORD_AUDIO is granted, so initData goes through requestPermisss even
 * when the permission is already held. onDestroy stops the recorder.
 */
package com.yl.calculator.tax.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.yl.calculator.R;
import com.yl.calculator.utils.NoiseRecorder;
import com.yl.vlibrary.ad.Ad_Screen_Utils;
import com.yl.vlibrary.base.VBaseActivity;
import com.yl.vlibrary.utils.LogK;
import com.yl.vlibrary.utils.ThemeUtils;

/*
检测噪音
 */
public class Cal_Activity_TestNoise extends VBaseActivity {

    ImageView ivBack, ivPointer, ivStart;
    TextView tvDb;
    private NoiseRecorder recorder;
    /**
     * Last parsed reading; set to 0 when the recorder reports -Infinity.
     */
    private float decibel = 0;
    /**
     * Created on the main thread with no Looper argument, so messages are handled there and the
     * views can be updated directly.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Float.parseFloat would accept this text and return negative infinity, which
                // would cast to Integer.MIN_VALUE in the label and give an infinite rotation
                // angle, so it is mapped to 0 instead.
                if ("-Infinity".equals(msg.obj.toString())) {
                    decibel = 0;
                } else {
                    decibel = Float.parseFloat(msg.obj.toString());
                }
                LogK.e("decibel=" + decibel);
                // The cast truncates, so a reading of 65.8 shows as 65DB.
                tvDb.setText((int) decibel + "DB");

                // getWidth() / 10 is integer division done before multiplying by 8.75f, so a
                // 205-pixel-wide pointer pivots at 20 * 8.75 = 175, not 179.4; the pivot is set on
                // every message.
                ivPointer.setPivotX(ivPointer.getWidth() / 10 * 8.75f);//旋转支点为x轴坐标
                ivPointer.setPivotY(ivPointer.getHeight() / 2);//旋转支点为y轴坐标
                // The mapping is linear and nothing clamps it: 60 dB gives 90 degrees, 120 gives
                // 180, and larger readings turn past 180.
                ivPointer.animate().rotation(decibel / 120 * 180);//120DB对应旋转180度
            }
        }
    };

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersionBar(false);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.cal_activity_test_noise;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this::onClick);
        ThemeUtils.RenderIcon(ivBack, getResources().getColor(R.color.white));

        ivPointer = findViewById(R.id.iv_pointer);
        ivStart = findViewById(R.id.iv_start);
        ivStart.setOnClickListener(this::onClick);

        tvDb = findViewById(R.id.tv_db);
    }

    @Override
    protected void initData() {
        if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            findViewById(R.id.ll_permission).setVisibility(View.GONE);
            requestPermisss();
        } else {
            findViewById(R.id.ll_permission).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_permission).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去请求权限
                    requestPermisss();
                }
            });
        }

        //初始化广告
        new Ad_Screen_Utils().init(this);
    }

    private void requestPermisss() {
        requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, 1001, true, false, "噪音测试功能需要读取您周围的环境声音，获取您的录音权限，是否确定进行权限申请？");
    }

    @Override
    protected void onPermissionsResult(int requestCode) {
        super.onPermissionsResult(requestCode);
        // The grant state is read again instead of checking requestCode, so every permission
        // result ends here with the panel hidden or shown.
        if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            findViewById(R.id.ll_permission).setVisibility(View.GONE);
            recorder = new NoiseRecorder(handler);
            recorder.startRecord();

        } else {
            findViewById(R.id.ll_permission).setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_start) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recorder stays null if the permission was never granted.
        if (recorder != null) {
            recorder.stopRecord();
        }
    }

    int rotation = 0;


}
