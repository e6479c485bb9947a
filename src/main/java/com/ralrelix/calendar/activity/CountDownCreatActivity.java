/*
 * Creates a new countdown entry or edits a stored one, and mirrors it as a system calendar event.
 * initView loads the entry named by the "id" extra. setOthers fills the form from that entry and
 * keeps its old title and time, or creates a blank entry. selectDate writes the picked timestamp
 * straight into the entry, and save validates the form and copies the text fields in. addCalendar
 * secures calendar permissions, and a confirmation then swaps the calendar event and stores the
 * entry only if adding the event succeeded.
 */
package com.ralrelix.calendar.activity;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.base.mclibrary.dialog.PromptThemeDialog;
import com.base.mclibrary.utils.currency.DateUtils;
import com.base.mclibrary.utils.currency.Utils;
import com.base.mclibrary.utils.function.RuntimePermissionsManager;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.bean.CountDownDay;
import com.ralrelix.calendar.databinding.CalendarActivityCountDownCreateBinding;
import com.ralrelix.calendar.dialog.ConfimDialog;
import com.ralrelix.calendar.dialog.DateWithTimeDialog;
import com.ralrelix.calendar.dialog.TypeDialog;
import com.ralrelix.calendar.storage.db.DBManager;
import com.ralrelix.calendar.utils.CalendarReminderUtils;
import com.yl.vlibrary.ad.Ad_Screen_Utils;
import com.yl.vlibrary.utils.PermissionTopDialog;

import java.util.List;

public class CountDownCreatActivity extends BaseActivity<CalendarActivityCountDownCreateBinding> {
    /**
     * Null after initView when no stored row matched; setOthers replaces it with a blank entry, so
     * later handlers expect it set.
     */
    CountDownDay countDownDay;
    /**
     * oldTitle and oldStartTime keep the stored entry's values, so its old calendar event can be found
     * and deleted after an edit. Both stay null for a new entry.
     */
    String oldTitle;
    Long oldStartTime;
    @Override
    protected CalendarActivityCountDownCreateBinding getViewBinding() {
        return CalendarActivityCountDownCreateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // A missing extra gives -1, so only non-negative ids trigger a lookup. An id with no
        // matching row leaves the screen in create mode.
        long id = getIntent().getLongExtra("id", -1);
        if (id >= 0){
            // The id is bound as a string argument to the raw where clause, and only the first row
            // returned is used.
            List<CountDownDay> list = DBManager.get().getCountDownDayDao().queryRaw("where id=?", "" + id);
            if (!Utils.isEmptyList(list)) {
                countDownDay = list.get(0);
            }
        }
    }

    @Override
    public void setListener() {
        binding.llTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the current type text, and the label of the item chosen
                // replaces the field's text.
                TypeDialog dialog = new TypeDialog(CountDownCreatActivity.this, Utils.getText(binding.tvType));
                dialog.setOnTypeSelectListener((position, item) -> {
                    binding.tvType.setText(item);
                });
                dialog.show();
            }
        });

    }

    private void save() {
        // Checks run in form order and stop at the first empty or invalid field with a message, so
        // nothing is copied into the entry on any failure.
        if (TextUtils.isEmpty(Utils.getText(binding.etTitle))) {
            toastMsg("请输入事件标题");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(binding.tvDate))) {
            toastMsg("请选择事件时间");
            return;
        }
        // This compares the entry's stored timestamp, not the date text, with DateUtils.getTime().
        // For an edited entry whose saved time has passed, save is refused until a new date is
        // picked.
        if ( DateUtils.getTime() > countDownDay.getStartTimeStamp()) {
            toastMsg("请设置一个未来时间");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(binding.tvType))) {
            toastMsg("请选择事件分类");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(binding.etContent))) {
            toastMsg("请输入事件内容");
            return;
        }
        // The start timestamp is already in the entry from selectDate or storage; these lines add
        // the text fields. Nothing is written to the database until the calendar step succeeds.
        countDownDay.setTitle(Utils.getText(binding.etTitle));
        countDownDay.setStartTime(Utils.getText(binding.tvDate));
        countDownDay.setType(Utils.getText(binding.tvType));
        countDownDay.setContent(Utils.getText(binding.etContent));

        addCalendar();
    }

    private void addCalendar() {
        // Read and write calendar permissions must both already be granted to go straight to
        // confirmation; otherwise an explanation dialog comes first.
        if (manager.checkPermission(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})) {
            addCalendarNext();
        }else {
            // The system permission request starts only after the user accepts this explanation.
            // Closing it does nothing, so save can be tapped again.
            PromptThemeDialog calendarDialog = new PromptThemeDialog(this, "为了添加提醒至系统日历事件，我们需要您的日历权限，请点击同意进行权限申请。",new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    // open permission dialog
                    showTopicMsg(CountDownCreatActivity.this, "为为了添加提醒至系统日历事件，我们需要您的日历权限，请点击同意进行权限申请。");
                   // The banner opened just before stays up during the system prompt and is
                   // dismissed in both callbacks.
                   manager.workwithPermission(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new RuntimePermissionsManager.RequestCallback() {
                       @Override
                       public void requestSuccess() {
                           dismissTopic();
                           addCalendarNext();
                       }

                       @Override
                       public void requestFailed() {
                           // On refusal the entry is not saved, and the permission manager's own
                           // dialog is shown instead.
                           dismissTopic();
                           // show notice dialog
                           manager.showDialog();
                       }
                   });
                }

                @Override
                public void onClose() {

                }
            });
            calendarDialog.show();
        }
    }

    /**
     * Holds the latest banner from showTopicMsg; it is null until one is shown, which is why
     * dismissTopic checks it.
     */
    PermissionTopDialog topicDialog = null;

    private void showTopicMsg(Activity activity, String msg) {
        topicDialog = new PermissionTopDialog(activity, msg);
        topicDialog.show();
    }

    private void dismissTopic() {
        if (topicDialog != null) {
            topicDialog.dismiss();
        }
    }

    private void addCalendarNext() {
        // The confirmation text reuses the screen title, so it reads as confirming either creation
        // or editing.
        ConfimDialog dialog = new ConfimDialog(this, "确认" + binding.llTitle.tvTitle.getText());
        dialog.setOnConfimListener(new ConfimDialog.OnConfimListener() {
            @Override
            public void confim() {
                dismissLoading();
                // When editing, the old event is looked up by the title and start time saved in
                // setOthers and deleted first. This keeps a changed title or time from leaving the
                // earlier event in the calendar.
                if (!TextUtils.isEmpty(oldTitle) ) {
                    CalendarReminderUtils.deleteCalendarEvent(CountDownCreatActivity.this, oldTitle, oldStartTime);
                }
                // The event gets the entry's title, content and start timestamp, with 0L as the
                // last argument. The entry is saved with insertOrReplace only if adding returns
                // true, so a new entry gets a row and an edited one replaces the row with its key.
                if(CalendarReminderUtils.addCalendarEvent(CountDownCreatActivity.this, countDownDay.getTitle(), countDownDay.getContent(), countDownDay.getStartTimeStamp(), 0L)){
                    DBManager.get().getCountDownDayDao().insertOrReplace(countDownDay);
                    toastMsg(binding.llTitle.tvTitle.getText() + "成功");
                    // Reports success to the caller before closing.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    toastMsg("创建日程失败");
                }
            }
        });
        dialog.show();
    }

    private void selectDate() {
        new DateWithTimeDialog.Builder(this).setOnDateSelectedListener(new DateWithTimeDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String[] date) {
                // The dialog returns a string array. Index 6 holds the timestamp, which is checked
                // against the current time. Indexes 0 to 4 are joined as the display text, with a
                // space after index 2.
                if (DateUtils.getTime() > Long.parseLong(date[6])) {
                    toastMsg("请设置一个未来时间");
                }else {
                    binding.tvDate.setText(date[0] + date[1] + date[2] + " " + date[3] + date[4]);
                    // The timestamp goes into the entry at once, before save runs, and save's
                    // future-time check reads this value.
                    countDownDay.setStartTimeStamp(Long.parseLong(date[6]));
                }
            }
        }).create().show();
    }

    @Override
    public void setOthers() {
        // countDownDay is non-null here only if initView found a stored row, and that decides
        // between edit and create mode and the title shown.
        binding.llTitle.tvTitle.setText(countDownDay != null ? "编辑倒计时" : "新建倒计时");
        if (countDownDay != null) {
            binding.etTitle.setText(countDownDay.getTitle());
            binding.tvType.setText(countDownDay.getType());
            binding.tvDate.setText(countDownDay.getStartTime());
            binding.etContent.setText(countDownDay.getContent());

            // These copies are taken before any edit, so addCalendarNext can find the event as it
            // was stored even if the form changes it.
            oldTitle = countDownDay.getTitle();
            oldStartTime = countDownDay.getStartTimeStamp();
        }else {
            // A blank entry gives selectDate and save an object to write into.
            countDownDay = new CountDownDay();
        }
        // Requests a screen ad each time the form is set up; the success callback ignores its
        // result.
        loadAd();
    }
    public void loadAd(){
        new Ad_Screen_Utils(this, true, new Ad_Screen_Utils.CQP() {
            @Override
            public void success(boolean b) {

            }
        });
    }
}
