/*
 * Hosts the app's four main screens as fragments in one container and switches between them from a
 * bar of four tabs. setListener fills the fragment array from any fragments already attached under
 * their tags, and wires each tab to setTabSelection. setOthers then opens the tab whose index came
 * in the launching intent. Each switch hides every known fragment, re-enables all tabs and
 * disables the chosen one, then shows its fragment or creates and adds it on first use, all in one
 * transaction.
 */
package com.ralrelix.calendar.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.mclibrary.app.AppManager;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.base.BaseFragment;
import com.ralrelix.calendar.databinding.CalendarActivityMainBinding;
import com.ralrelix.calendar.fragment.CalendarFragment;
import com.ralrelix.calendar.fragment.CountDownDayFragment;
import com.ralrelix.calendar.fragment.MineFragment;
import com.ralrelix.calendar.fragment.RemindFragment;

public class MainActivity extends BaseActivity<CalendarActivityMainBinding> {
    private long firstTime = 0;

    /**
     * Slots 0 to 3 hold the countdown-day, calendar, remind and mine fragments, matching tabs one
     * to four and the tags countdownday, calendar, remind and mine. A null slot means that
     * fragment has not been created or restored yet.
     */
    BaseFragment[] fragments;
    /**
     * Starting tab, read from the intent's index extra in initView and defaulting to 0, the
     * countdown-day tab, when the extra is absent.
     */
    int index = 0;

    @Override
    protected CalendarActivityMainBinding getViewBinding() {
        return CalendarActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void setListener() {
        // The array is filled here because setTabSelection dereferences it. Any tab selection,
        // including the one from setOthers, must come after this. Fragments restored with the
        // activity are picked up by their tags, so they are hidden and shown like new ones.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragments = new BaseFragment[]{(BaseFragment) fragmentManager.findFragmentByTag("countdownday"),
                (BaseFragment) fragmentManager.findFragmentByTag("calendar"),
                (BaseFragment) fragmentManager.findFragmentByTag("remind"),
                (BaseFragment) fragmentManager.findFragmentByTag("mine")};
        binding.llTab1.setOnClickListener(view -> {
            setTabSelection(0);
        });
        binding.llTab2.setOnClickListener(view -> {
            setTabSelection(1);
        });
        binding.llTab3.setOnClickListener(view -> {
            setTabSelection(2);
        });
        binding.llTab4.setOnClickListener(view -> {
            setTabSelection(3);
        });
    }

    @Override
    public void setOthers() {
        setTabSelection(index);
    }

    public void setTabSelection(int index) {
        // Switches tab without arguments, so a fragment created by this call gets a null argument
        // bundle.
        setTabSelection(index, null);
    }

    /**
     * Does nothing when isClickEnabled returns false. Otherwise the bundle only reaches a fragment
     * that this call creates. If the slot is already filled, the fragment is just shown and the
     * bundle is ignored, so setTabSelection(2, b) on an existing remind fragment drops b.
     */
    public void setTabSelection(int index, Bundle bundle) {
        if (!isClickEnabled())
            return;
        try {
            // 开启一个Fragment事务
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
            hideFragment(transaction, index);
            // The hides queued by hideFragment and the add or show below go into the same
            // transaction and are committed together, so the switch appears as one change.
            switch (index) {
                case 0:
                    // Disabling the current tab's layout and icon stops taps on it from firing its
                    // click listener again. hideFragment re-enables both on the next switch.
                    binding.llTab1.setEnabled(false);
                    binding.ivTab1.setEnabled(false);
                    if (fragments[0] == null) {
                        // 如果Fragment为空，则创建一个并添加到界面上
                        fragments[0] = new CountDownDayFragment();
                        fragments[0].setArguments(bundle);
                        // commitAllowingStateLoss lets the commit run even after the activity
                        // state is saved, but the change is lost if that state is restored. The
                        // tag is the name setListener finds a restored fragment by.
                        transaction.add(R.id.fl_home_container, fragments[0], "countdownday").commitAllowingStateLoss();
                    } else {
                        // 如果Fragment不为空，则直接将它显示出来
                        transaction.show(fragments[0]).commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    binding.llTab2.setEnabled(false);
                    binding.ivTab2.setEnabled(false);
                    if (fragments[1] == null) {
                        // 如果Fragment为空，则创建一个并添加到界面上
                        fragments[1] = new CalendarFragment();
                        fragments[1].setArguments(bundle);
                        transaction.add(R.id.fl_home_container, fragments[1], "calendar").commitAllowingStateLoss();
                    } else {
                        // 如果Fragment不为空，则直接将它显示出来
                        transaction.show(fragments[1]).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    binding.llTab3.setEnabled(false);
                    binding.ivTab3.setEnabled(false);
                    if (fragments[2] == null) {
                        // 如果Fragment为空，则创建一个并添加到界面上
                        fragments[2] = new RemindFragment();
                        fragments[2].setArguments(bundle);
                        transaction.add(R.id.fl_home_container, fragments[2], "remind").commitAllowingStateLoss();
                    } else {
                        // 如果Fragment不为空，则直接将它显示出来
                        transaction.show(fragments[2]).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    binding.llTab4.setEnabled(false);
                    binding.ivTab4.setEnabled(false);
                    if (fragments[3] == null) {
                        // 如果Fragment为空，则创建一个并添加到界面上
                        fragments[3] = new MineFragment();
                        fragments[3].setArguments(bundle);
                        transaction.add(R.id.fl_home_container, fragments[3], "mine").commitAllowingStateLoss();
                    } else {
                        // 如果Fragment不为空，则直接将它显示出来
                        transaction.show(fragments[3]).commitAllowingStateLoss();
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            // Exceptions from the transaction are printed and not rethrown, so callers such as the
            // tab listeners never see them.
            e.printStackTrace();
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction, int index) {
        // Null slots are skipped, so fragments not yet created need no hiding.
        if (fragments[0] != null) {
            transaction.hide(fragments[0]);
        }
        if (fragments[1] != null) {
            transaction.hide(fragments[1]);
        }
        if (fragments[2] != null) {
            transaction.hide(fragments[2]);
        }
        if (fragments[3] != null) {
            transaction.hide(fragments[3]);
        }
        // Resetting all eight tab views here means that after setTabSelection only the chosen
        // tab's layout and icon stay disabled.
        binding.llTab1.setEnabled(true);
        binding.llTab2.setEnabled(true);
        binding.llTab3.setEnabled(true);
        binding.llTab4.setEnabled(true);
        binding.ivTab1.setEnabled(true);
        binding.ivTab2.setEnabled(true);
        binding.ivTab3.setEnabled(true);
        binding.ivTab4.setEnabled(true);
    }

    private void doFinish() {
        AppManager.getAppManager().finishAllActivity();
        System.exit(0);
    }
}
