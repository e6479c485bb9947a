/*
 * Screen for creating a new reminder or editing a stored one, then writing it both to the device
 * calendar and to the local database. initView loads the record named by the id extra, setOthers
 * fills the form from it, and the listeners collect title, type, pinned flag and start/end times
 * into fields. Submitting validates those fields and copies them into the Remind. It then passes
 * through a calendar permission check, a confirmation dialog and an Ad_Screen_Utils callback
 * before the calendar event is replaced, the record saved through DBUtil and a RemindEvent posted
 * on EventBus.
 */
package com.ralrelix.calendar.activity.remind;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.mclibrary.dialog.PromptThemeDialog;
import com.base.mclibrary.utils.currency.DateUtils;
import com.base.mclibrary.utils.currency.EmptyUtil;
import com.base.mclibrary.utils.currency.Utils;
import com.base.mclibrary.utils.function.RuntimePermissionsManager;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.databinding.CalendarActivityRemindEditBinding;
import com.ralrelix.calendar.dialog.ConfimDialog;
import com.ralrelix.calendar.dialog.DateWithTimeDialog;
import com.ralrelix.calendar.dialog.TypeDialog;
import com.ralrelix.calendar.event.RemindEvent;
import com.ralrelix.calendar.storage.db.DBManager;
import com.ralrelix.calendar.storage.db.greendao.RemindDao;
import com.ralrelix.calendar.utils.CalendarReminderUtils;
import com.ralrelix.calendar.utils.DBUtil;
import com.yl.vlibrary.ad.Ad_Screen_Utils;
import com.yl.vlibrary.utils.PermissionTopDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RemindEditActivity extends BaseActivity<CalendarActivityRemindEditBinding> {

    /**
     * Title and start time of the record as it was loaded, set only in setData; addCalendarNext
     * uses them to delete the previous calendar event, so they stay null for a new reminder.
     */
    Long oldStartTime;
    String oldTitle;
    Remind remind;
    /**
     * Epoch seconds from the date dialog or from the record; both start at 0 for a new reminder,
     * so submit rejects it until an end time is picked.
     */
    long startTime, endTime;
    boolean isTop;

    @Override
    protected CalendarActivityRemindEditBinding getViewBinding() {
        return CalendarActivityRemindEditBinding.inflate(getLayoutInflater());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RemindEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes only the id; initView reloads the record from the database instead of receiving the
     * object through the intent.
     */
    public static void startEdit(Context context, Remind remind) {
        Intent intent = new Intent(context, RemindEditActivity.class);
        intent.putExtra("id", remind.getId());
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // 9999999 is the default when no id extra exists, as with start(); remind then stays null
        // and the screen works in add mode. An id with no matching row also leaves remind null.
        Long id = getIntent().getLongExtra("id", 9999999);
        if (id != 9999999) {
            List<Remind> list = DBManager.get().getRemindDao().queryBuilder().where(RemindDao.Properties.Id.eq(id)).list();
            if (!Utils.isEmptyList(list)) remind = list.get(0);
        }
    }

    @Override
    public void setListener() {
        binding.includeTitle.ivBack.setOnClickListener(v -> finish());
        binding.tvType.setOnClickListener(v -> {
            TypeDialog d = new TypeDialog(this, Utils.getText(binding.tvType));
            d.setOnTypeSelectListener((position, name) -> binding.tvType.setText(name));
            d.show();
        });
        binding.ivTop.setOnClickListener(v -> {
            isTop = !isTop;
            binding.ivTop.setImageResource(isTop ? R.drawable.calendar_bg_49 : R.drawable.calendar_bg_48);
        });
        binding.llTimeStart.setOnClickListener(v -> selectDate(true));
        binding.llTimeEnd.setOnClickListener(v -> selectDate(false));
        binding.ivSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void setOthers() {
        // remind is set by initView only for an existing record; the title reads add reminder or
        // edit reminder, and addCalendarNext reuses it in its confirm text.
        if (remind == null) {
            binding.includeTitle.tvTitle.setText("添加提醒");
            binding.ivTop.setImageResource(isTop ? R.drawable.calendar_bg_49 : R.drawable.calendar_bg_48);
        } else {
            binding.includeTitle.tvTitle.setText("编辑提醒");
            setData();
        }
    }

    private void setData() {
        if (remind == null) return;
        oldTitle = remind.getTitle();
        oldStartTime = remind.getStartTime();
        binding.etTitle.setText(remind.getTitle());
        binding.tvTimeStart.setText(remind.getStartTimeText());
        startTime = remind.getStartTime();
        binding.tvTimeEnd.setText(remind.getEndTimeText());
        endTime = remind.getEndTime();
        binding.tvType.setText(remind.getType());
        binding.etContent.setText(remind.getContent());
        isTop = remind.getTopStatus() == 1;
        binding.ivTop.setImageResource(isTop ? R.drawable.calendar_bg_49 : R.drawable.calendar_bg_48);
    }

    private void selectDate(boolean isStart) {
        DateWithTimeDialog.Builder builder = new DateWithTimeDialog.Builder(this);
        builder.setShowTitle(false);
        builder.setOnlyDate(false);
        builder.setOnDateSelectedListener(dates -> {
            // The first five parts are joined for display only; dates[6] must be a numeric string,
            // or parseLong throws NumberFormatException.
            String date = dates[0] + dates[1] + dates[2] + " " + dates[3] + dates[4];
            if (isStart) {
                binding.tvTimeStart.setText(date);
                startTime = Long.parseLong(dates[6]);
            } else {
                binding.tvTimeEnd.setText(date);
                endTime = Long.parseLong(dates[6]);
            }
        }).create().show();
    }

    private void submit() {
        if (EmptyUtil.isEmpty(binding.etTitle)) {
            toastMsg("请输入标题");
            return;
        }
        if (EmptyUtil.isEmpty(binding.tvTimeStart)) {
            toastMsg("请选择开始日期");
            return;
        }
        long time = DateUtils.getTime();
        // For a new reminder with only a start picked, endTime is still 0, so even a future start
        // falls through to the next check and the end-time message is shown.
        if (time > startTime) {
            toastMsg("请设置一个未来时间");
            return;
        }
        if (endTime <= startTime) {
            toastMsg("结束时间必须晚于开始时间");
            return;
        }
        // Fields are written into the record before the permission and confirm steps, so an edited
        // reminder reaches DBUtil.remindAdd as the same object with its id.
        if (remind == null) remind = new Remind();
        remind.setTitle(Utils.getText(binding.etTitle));
        remind.setStartTimeText(Utils.getText(binding.tvTimeStart));
        remind.setStartTime(startTime);
        remind.setEndTimeText(Utils.getText(binding.tvTimeEnd));
        remind.setEndTime(endTime);
        remind.setType(Utils.getText(binding.tvType));
        remind.setContent(Utils.getText(binding.etContent));
        remind.setTopStatus(isTop ? 1 : 0);
        addCalendar();
    }

    private void addCalendar() {
        // Both calendar permissions are needed. When they are granted, addCalendarNext runs
        // directly. Otherwise an explanation dialog appears, and on agree a top banner shows while
        // the system request runs, dismissed on either outcome. Closing the explanation does
        // nothing, so nothing is saved.
        if (!manager.checkPermission(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})) {
            PromptThemeDialog dialog = new PromptThemeDialog(this, "为了添加事件提醒至日历，我们需要您的日历权限,请点击同意进行权限申请",
                    new PromptThemeDialog.PromptClickSureListener() {
                        @Override
                        public void onSure() {
                            showTopicMsg(RemindEditActivity.this,
                                    "为了添加事件提醒至日历，我们需要您的日历权限，请点击同意进行权限申请");
                            manager.workwithPermission(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new RuntimePermissionsManager.RequestCallback() {
                                @Override
                                public void requestSuccess() {
                                    dismissTopic();
                                    addCalendarNext();
                                }

                                @Override
                                public void requestFailed() {
                                    manager.showDialog();
                                    dismissTopic();
                                }
                            });
                        }

                        @Override
                        public void onClose() {

                        }
                    });
            dialog.show();
        } else {
            addCalendarNext();
        }
    }

    /**
     * Banner shown during the permission request, kept so dismissTopic can close it; null until
     * the first request.
     */
    PermissionTopDialog topicDialog = null;

    private void showTopicMsg(Activity activity, String msg) {
        topicDialog = new PermissionTopDialog(activity, msg);
        topicDialog.show();
    }

    private void dismissTopic() {
        if (topicDialog != null)
            topicDialog.dismiss();
    }

    private void addCalendarNext() {
        ConfimDialog dialog = new ConfimDialog(this, "确认" + binding.includeTitle.tvTitle.getText());
        dialog.setOnConfimListener(new ConfimDialog.OnConfimListener() {
            @Override
            public void confim() {
                new Ad_Screen_Utils(RemindEditActivity.this, true, new Ad_Screen_Utils.CQP() {
                    @Override
                    public void success(boolean isAdShow) {
                        // oldTitle is set only when editing, so the previous calendar event,
                        // matched by title and start time, is deleted before the edited one is
                        // added.
                        if (!TextUtils.isEmpty(oldTitle))
                            CalendarReminderUtils.deleteCalendarEvent(RemindEditActivity.this, oldTitle, oldStartTime);
                        // The database save, RemindEvent broadcast and finish happen only when the
                        // calendar insert reports success; otherwise a schedule-creation-failed
                        // toast shows and the screen stays open.
                        if (CalendarReminderUtils.addCalendarEvent(RemindEditActivity.this, remind.getTitle(),
                                remind.getContent(), remind.getStartTime(), remind.getEndTime())) {
                            DBUtil.remindAdd(remind);
                            EventBus.getDefault().post(new RemindEvent(remind));
                            finish();
                        } else {
                            toastMsg("创建日程失败");
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}
