/*
 * Shows the alarms read through DeviceOptManager in a swipeable list and lets the user open,
 * delete or add an alarm. onCreate binds the views, and initData attaches the refresh, item and
 * back listeners and hands the alarmConfigs list to ClockAdapter. onResume and pull-to-refresh
 * both call readAlarm, whose callback refills alarmConfigs in place, notifies the adapter and
 * stops the refresh indicator. The same list is passed in bundles to ClockInfoActivity and
 * AddClockActivity, together with the tapped position for the first.
 */
package com.dalvovik.android.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.device.adapter.ClockAdapter;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.AlarmListener;
import com.dalvovik.android.deviceopt.model.Alarm;
import com.dalvovik.android.deviceopt.model.AlarmConfig;
import com.dalvovik.android.deviceopt.model.OptStatus;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.dalvovik.android.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class ClockSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sfl_clock)
    SwipeRefreshLayout sfl_clock;
    @BindView(R.id.rcy_clock)
    EmptyRecyclerView rcy_clock;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * This list instance is shared with clockAdapter and is only cleared and refilled after
     * initData, never reassigned, so the adapter always sees current contents.
     */
    ArrayList<AlarmConfig> alarmConfigs;
    ClockAdapter clockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_setting);
        // Binding must follow setContentView so that the views exist, and must precede initData,
        // which uses every bound field.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Back navigation goes through ClockSettingBackListener, whose click is routed via an
        // aspect before it finishes this activity.
        toolbar.setNavigationOnClickListener(new ClockSettingBackListener(this));
        sfl_clock.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                readAlarm();
            }
        });
        alarmConfigs = new ArrayList<>();
        // The adapter is created with the same list object, which is why the read and delete
        // callbacks change it in place.
        clockAdapter = new ClockAdapter(this, alarmConfigs);
        rcy_clock.setLayoutManager(new LinearLayoutManager(this));
        rcy_clock.setAdapter(clockAdapter);
        rcy_clock.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rcy_clock.setEmptyView(rl_empty);
        clockAdapter.setListener(new ClockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The size check drops a click whose position is no longer in the list, for
                // example after a refresh returned fewer alarms.
                if(alarmConfigs != null && pos < alarmConfigs.size()){
                    AlarmConfig alarmConfig = alarmConfigs.get(pos);
                    toClock(alarmConfig, alarmConfigs, pos);
                }
            }

            @Override
            public void onItemDelete(int pos) {
                // The list position itself is passed to the device delete call, so it relies on
                // alarmConfigs keeping the order of the last read.
                if(alarmConfigs != null && pos < alarmConfigs.size()){
                    deleteAlarm(pos);
                }
            }
        });

        // setRefreshing is posted so it runs after the view is attached and laid out; the
        // indicator stays on until a readAlarm callback turns it off.
        sfl_clock.post(new Runnable() {
            @Override
            public void run() {
                sfl_clock.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so alarms changed in
        // ClockInfoActivity or AddClockActivity are read again on return.
        readAlarm();
    }

    /**
     * Sends the tapped alarm, the whole list and its index under the keys "alarm", "clocks" and
     * "pos"; the receiving activity must read the same keys.
     */
    void toClock(AlarmConfig alarmConfig, ArrayList<AlarmConfig> clocks, int pos){
        Intent intent = new Intent(this, ClockInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("alarm", alarmConfig);
        bundle.putParcelableArrayList("clocks", clocks);
        bundle.putInt("pos", pos);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.ib_add})
    void onClick(View view){
        if (view.getId() == R.id.ib_add){
            Intent intent = new Intent();
            intent.setClass(this, AddClockActivity.class);
            Bundle bundle = new Bundle();
            // The current alarms go to AddClockActivity under "clocks", the same key used by
            // toClock.
            bundle.putParcelableArrayList("clocks", alarmConfigs);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }


    /**
     * 读取闹钟
     */
    void readAlarm(){
        DeviceOptManager.getInstance(this).readAlarm(new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
                // Only READ_SUCCESS replaces the list; any other status keeps the previous alarms
                // and shows a read failure, and both branches stop the refresh indicator.
                if(alarm.getStatus() == OptStatus.READ_SUCCESS){
                    List<AlarmConfig> alarmList = alarm.getAlarms();
                    // Clearing and refilling, rather than assigning a new list, keeps the
                    // adapter's reference valid.
                    alarmConfigs.clear();
                    alarmConfigs.addAll(alarmList);
                    clockAdapter.notifyDataSetChanged();

                    sfl_clock.setRefreshing(false);
                }else {
                    showToast(R.string.app_read_fail);
                    sfl_clock.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 删除闹钟
     */
    void deleteAlarm(int pos){
        DeviceOptManager.getInstance(this).deleteAlarm(pos, new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
                // A delete counts as successful on SETTING_SUCCESS, and the callback's alarm list
                // replaces the displayed one so the device and the screen agree.
                if(alarm.getStatus() == OptStatus.SETTING_SUCCESS){
                    List<AlarmConfig> alarmList = alarm.getAlarms();
                    alarmConfigs.clear();
                    alarmConfigs.addAll(alarmList);
                    clockAdapter.notifyDataSetChanged();

                    showToast(R.string.app_delete_success);
                    sfl_clock.setRefreshing(false);
                }else {
                    showToast(R.string.app_delete_fail);
                    sfl_clock.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 修改闹钟
     */
    void modifyClock(AlarmConfig alarmConfig){
        DeviceOptManager.getInstance(this).modifyAlarm(alarmConfig, new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
                // Only a toast is shown here; the list and the refresh indicator are left as they
                // are, and a status outside these three shows nothing.
                if(alarm.getStatus() == OptStatus.ALARM_FULL){
                    showToast(R.string.app_alarm_full);
                }else if(alarm.getStatus() == OptStatus.SETTING_SUCCESS){
                    showToast(R.string.app_set_success);
                }else if(alarm.getStatus() == OptStatus.SETTING_FAIL){
                    showToast(R.string.app_set_fail);
                }
            }
        });
    }

}
