/*
 * Shows saved calculation history in a full-width dialog. It reads one string from shared
 * preferences under the key given as type, splits it on "_" into rows and lists them with
 * RecordAdapter, scrolled to the last row. The delete button only reveals the confirm button.
 * Confirm calls the listener and then reloads the list from preferences, so the list shows
 * whatever the listener stored. A feed ad tagged "history" goes into the feed container when the
 * ADUtils check passes, and that tag is cancelled on delete and on confirm.
 */
package com.yl.calculator.calculator.his;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.calculator.R;
import com.yl.vlibrary.ad.Ad_Feed_Utils;
import com.yl.vlibrary.ad.util.ADUtils;
import com.yl.vlibrary.app.LConstant;
import com.yl.vlibrary.utils.RecyclerViewHelper;
import com.yl.vlibrary.utils.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 计算器历史弹窗
 */
public class CalculaterHistoryDialog extends Dialog {
    private LayoutInflater inflater;
    private Context mContext;
    private View contentView;
    /**
     * The constructor always overwrites this value with the key it is given, so initRv reads
     * whatever the caller passed.
     */
    private String type = "calculator_record";
    private Listener listener;

    /**
     * type is the preferences key that initRv reads. listener is called on confirm without a null
     * check, so it must be non-null.
     */
    public CalculaterHistoryDialog(Context context, String type, Listener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViews();
    }

    private void setViews() {
        // Inflated with no parent, so the root's layout size is ignored; the window size is set
        // explicitly below.
        contentView = inflater.inflate(R.layout.cal_calculater_history, null);
        setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        TextView tvDel = contentView.findViewById(R.id.tv_del);
        TextView tvClose = contentView.findViewById(R.id.tv_close);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        LinearLayout llOkOrCancel = contentView.findViewById(R.id.ll_ok_or_cancel);
        mFeedContainer = contentView.findViewById(R.id.feed_container);
        initRv(recyclerView);
        // Full width, height wrapping the content, and no decor padding, so the dialog spans the
        // screen edge to edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        //关闭弹窗
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Nothing is removed here; removal waits for a tap on the revealed confirm button.
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvConfirm.setVisibility(View.VISIBLE);


                Ad_Feed_Utils.cancelTag("history");

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the reload, so the reread sees its changes. If it
                // clears the stored string, the list turns invisible.
                listener.success();
                initRv(recyclerView);


                Ad_Feed_Utils.cancelTag("history");

            }
        });

        // The ad container is changed only when this check passes; otherwise it stays as the
        // layout defines it.
        if (new ADUtils("GMNativeAd", mContext).regex()) {
            mFeedContainer.setVisibility(View.VISIBLE);
            Ad_Feed_Utils ad_feed_utils = new Ad_Feed_Utils();
            ad_feed_utils.show_ad(mContext, mFeedContainer, "history");

        }


    }

    /**
     * Assigned in setViews and used there to hold the feed ad.
     */
    private FrameLayout mFeedContainer;


    /**
     * Parsing example: "1+2=3_4*5=20" gives two rows, "7" gives one row, and an empty or missing
     * value gives none. Java's split drops trailing empty strings, so "a_" yields just "a".
     */
    private void initRv(RecyclerView recyclerView) {
        String record = SpManager.startRead(mContext, LConstant.SP_NAME).getString(
                type
                , "");
        String[] entries = new String[]{};
        if (!TextUtils.isEmpty(record)) {
            if (record.contains("_")) {
                entries = record.split("_");
            } else {
                entries = new String[]{record};
            }
        }
        List<String> list = new ArrayList<>();
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                list.add(entries[i]);
            }
        }
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so a reload replaces the shown rows instead of
            // appending to them.
            RecordAdapter recordAdapter = new RecordAdapter(R.layout.cal_item_calculator_record_dialog);
            RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, recordAdapter);
            recordAdapter.setNewData(list);
            recordAdapter.loadMoreEnd();
            // Scrolls to the last entry of the stored string.
            recyclerView.scrollToPosition(list.size() - 1);
        } else {
            // INVISIBLE keeps the list's layout space, so the dialog's height does not collapse
            // when the history is empty.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Called when confirm is tapped, before the list is reloaded from preferences.
     */
    public interface Listener {
        void success();
    }
}
