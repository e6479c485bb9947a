/*
 * Lets the user pick one of six fixed event types in a three-column grid and reports the chosen
 * position and label on confirm. The adapter is created in initView; setListener attaches it to
 * the grid and wires the taps, and setOthers fills it and preselects the type given to the
 * constructor, so both rely on initView having run first.
 */
package com.ralrelix.calendar.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.mclibrary.utils.currency.EmptyUtil;
import com.ralrelix.calendar.adapter.TypeAdapter;
import com.ralrelix.calendar.base.BaseDialog;
import com.ralrelix.calendar.databinding.CalendarDialogTypeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择类型弹窗
 */
public class TypeDialog extends BaseDialog<CalendarDialogTypeBinding> {
    public TypeDialog(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    protected CalendarDialogTypeBinding getViewBinding() {
        return CalendarDialogTypeBinding.inflate(getLayoutInflater());
    }

    /**
     * Label to preselect; null or empty leaves the adapter's own selection as it is.
     */
    String type;
    private List<String> list;

    @Override
    public void initView() {
        setWindowData(Gravity.CENTER, false);
        mAdapter = new TypeAdapter(null);
    }

    TypeAdapter mAdapter;

    @Override
    public void setListener() {
        binding.recyView.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.recyView.setAdapter(mAdapter);
        // A tap only moves the selection and redraws the grid; nothing is reported until confirm.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
        });
        binding.ivCancel.setOnClickListener(view -> {
            dismiss();
        });
        binding.ivConfirm.setOnClickListener(view -> {
            if (onTypeSelectListener!=null){
                // Reports the adapter's current selection, for example position 2 and 生日 when that
                // cell is selected.
                onTypeSelectListener.onTypeSelect(mAdapter.getSelectPosition(),mAdapter.getItem( mAdapter.getSelectPosition()));
            }
            dismiss();
        });
    }

    @Override
    public void setOthers() {
        list = new ArrayList<>();
        list.addAll(Arrays.asList("节日", "纪念日", "生日", "工作", "考试", "备忘录"));
        // Match is by exact text: a type of 生日 selects position 2, and a type not in the list
        // selects nothing here.
        if (!EmptyUtil.isEmpty(type)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i), type)) {
                    mAdapter.setSelectPosition(i);
                }
            }
        }
        mAdapter.setNewData(list);
    }

    OnTypeSelectListener onTypeSelectListener;
    public void setOnTypeSelectListener(OnTypeSelectListener onTypeSelectListener) {
        this.onTypeSelectListener = onTypeSelectListener;
    }
    public interface OnTypeSelectListener{
        void onTypeSelect(int position,String type);
    }
}
