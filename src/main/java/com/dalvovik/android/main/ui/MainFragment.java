/*
 * Home screen of the app: pulls health records from a connected device, keeps them in the local
 * SQLite database, uploads them to the server, awards medals and draws today's step, sleep, heart
 * rate, blood pressure and exercise summary. A refresh first sends any settings the device still
 * lacks (user info, goal, language, earphone check), one step at a time, each callback moving on
 * to the next unmet step, and then calls syncData(days). The device listener saves each record
 * over any stored one with the same time and uploads each batch when its type completes. Delayed
 * handler messages then run the medal checks and, last, show and upload the new medals. A separate
 * classic Bluetooth path scans for the watch's earphone, bonds it and connects its A2DP and
 * headset profiles, reporting through handler codes 19 to 21.
 */
package com.dalvovik.android.main.ui;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.czp.library.ArcProgress;
import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.common.FitApplication;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.EventMessage;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.ClassicScanListener;
import com.dalvovik.android.deviceopt.listener.DeviceUserInfoListener;
import com.dalvovik.android.deviceopt.listener.EarAddressListener;
import com.dalvovik.android.deviceopt.listener.EarStatusListener;
import com.dalvovik.android.deviceopt.listener.HealthDataListener;
import com.dalvovik.android.deviceopt.listener.OptListener;
import com.dalvovik.android.deviceopt.listener.TodayStepListener;
import com.dalvovik.android.deviceopt.model.DeviceUserInfo;
import com.dalvovik.android.main.adapter.SportAdapter;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.BpInfo_Table;
import com.dalvovik.android.main.model.BpStatisticsBean;
import com.dalvovik.android.main.model.HrStatisticsBean;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.RateInfo_Table;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SleepInfo_Table;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.SportInfo_Table;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.main.model.StepInfo_Table;
import com.dalvovik.android.network.BpBean;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.MedalBean;
import com.dalvovik.android.network.RateBean;
import com.dalvovik.android.network.SleepBean;
import com.dalvovik.android.network.SportBean;
import com.dalvovik.android.network.StepBean;
import com.dalvovik.android.network.UploadBpBean;
import com.dalvovik.android.network.UploadMedalBean;
import com.dalvovik.android.network.UploadRateBean;
import com.dalvovik.android.network.UploadSleepBean;
import com.dalvovik.android.network.UploadSportBean;
import com.dalvovik.android.network.UploadStepBean;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.MedalInfo_Table;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.user.ui.BrowserActivity;
import com.dalvovik.android.util.ClsUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.FloatUtil;
import com.dalvovik.android.util.LanguageUtil;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.android.util.SpUtil;
import com.dalvovik.android.widget.BloodPressureView2;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.dalvovik.android.widget.HeartRateView2;
import com.dalvovik.android.widget.MedalDialog;
import com.dalvovik.android.widget.PrivacyDialog;
import com.dalvovik.android.widget.SleepView2;
import com.dalvovik.android.widget.StepView2;
import com.dalvovik.android.widget.TipDialog;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerGoalPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSpo2Packet;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodayAdjustPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound in onCreateView and released in onDestroy; the EventBus subscription runs from
 * onActivityCreated to onDetach, so onReceiveMsg can only arrive while the fragment is attached.
 */
public class MainFragment extends Fragment {

    private String tag = "MainFragment";

    Unbinder binder;

    @BindView(R.id.sfl_home)
    SwipeRefreshLayout sfl_home;

    @BindView(R.id.sv_step)
    StepView2 sv_step;

    @BindView(R.id.sv_sleep)
    SleepView2 sv_sleep;

    @BindView(R.id.hrv_rate)
    HeartRateView2 hrv_rate;

    @BindView(R.id.bv_bp)
    BloodPressureView2 bv_bp;

    @BindView(R.id.myProgress)
    ArcProgress myProgress;

    @BindView(R.id.tv_step_value)
    TextView tv_step_value;

    @BindView(R.id.tv_step_percent)
    TextView tv_step_percent;

    @BindView(R.id.tv_caloric_value)
    TextView tv_caloric_value;

    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;

    @BindView(R.id.tv_deep_value)
    TextView tv_deep_value;

    @BindView(R.id.tv_light_value)
    TextView tv_light_value;

    @BindView(R.id.tv_rate_value)
    TextView tv_rate_value;

    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;

    @BindView(R.id.rcy_sport)
    EmptyRecyclerView rcy_sport;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Built in initData over sportInfoList; checkData refills that same list in place and calls
     * notifyDataSetChanged.
     */
    SportAdapter sportAdapter;

    /**
     * Shared with sportAdapter by reference, so it must be cleared and refilled, never replaced,
     * or the adapter would keep drawing the old list.
     */
    List<SportInfo> sportInfoList;

    /**
     * Step goal used as the divisor of the progress percentage; starts at 10000 and is overwritten
     * with the user's step goal each time checkData finds a user.
     */
    int goal = 10000;

    boolean refresh = false;


    /**
     * Per-run buffers: syncData(days) replaces all of them with empty lists before the device
     * pull, the record callbacks fill them, and each *Complete callback uploads its list.
     */
    private List<SportInfo> sportInfos;
    /**
     * Collects medals created by checkMedal, checkSportMedal and the per-sport savers; saveMedal
     * shows and uploads them and then clears the list so the next run does not send them again.
     */
    private List<MedalInfo> medalInfos;
    private List<StepInfo> stepInfos; // 计步数据记录
    private List<SleepInfo> sleepInfos; //睡眠数据记录
    private List<RateInfo> rateInfos; //心率数据记录
    private List<BpInfo> bpInfos; //血压数据记录
    /** The sync time from before this run, and the context to put it back with when an upload fails. */
    private int lastSync;
    private Context syncContext;
    /** Set when an upload of this run failed: the sync time then stays where it was. */
    private boolean uploadFailed;

    /**
     * Today's totals as last reported by the device through syncToday. When it is set, its counts
     * take the place of the database sums in checkData and checkMedal, and toStep passes it on.
     */
    ApplicationLayerTodayAdjustPacket todayAdjustPacket;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment. Codes: 1 auto refresh, 2 daily step and calorie medals (arg1 holds the
     * day count), 3 sport medals, 4 show and upload medals, 19 to 21 earphone connection progress.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // A refresh already running is not restarted, so the delayed EventBus trigger
                // cannot start a second sync on top of a pull-to-refresh.
                if(!sfl_home.isRefreshing()){
                    autoRefresh();
                }
            }else if(msg.what == 2){
                checkMedal(msg.arg1);
            }else if(msg.what == 3){
                checkSportMedal();
            }else if(msg.what == 4){
                saveMedal();
            }else if(msg.what == 19){
                // 连接中，不做处理
            }else if(msg.what == 20){
                // Code 20 is sent once per profile that connects. Pair status 2 is set only when
                // both the headset and A2DP flags are 1; if either flag is 2 it becomes 3 with the
                // failure dialog; while one flag is still -1 nothing changes yet.
                if(headsetFlag == 1 && a2dpFlag == 1){
                    DataManager.getInstance().setEarPairStatus(2);
                }else if(headsetFlag == 2 || a2dpFlag == 2){
                    DataManager.getInstance().setEarPairStatus(3);
                    showEarTipDialog(getString(R.string.app_bt_audio_bind_fall),false);
                }
            }else if(msg.what == 21){
                // Code 21 comes from any single failure (bond or either profile) and marks the
                // pair as failed at once, without waiting for the other profile.
                DataManager.getInstance().setEarPairStatus(3);
                showEarTipDialog(getString(R.string.app_bt_audio_bind_fall),false);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_main, null);
        // From here on the @BindView fields point at views inside this inflated layout.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here rather than in onCreate because onReceiveMsg ends in autoRefresh, which
        // needs the views bound in onCreateView.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        // Connect status 2 is the only state in which the device is asked for data; in any other
        // state the screen is just redrawn from the database.
        if(deviceInfo != null && deviceInfo.getConnectStatus() == 2){
            int curTime = (int) (DateUtil.getCurTime()/1000);
            int syncTime = SpUtil.getSync(getActivity().getApplicationContext());
            // Both values are in seconds. Example: last sync at 10:00:00 and resume at 10:31:00
            // gives 1860 > 1800, so a sync starts; resuming at 10:20 only redraws.
            if(curTime - syncTime > 30 * 60 && !sfl_home.isRefreshing()){
                autoRefresh();
            }else{
                checkData();
            }
        }else{
            checkData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void autoRefresh(){
        Log.i(tag,"auto refresh");
        // Posted to the view's message queue, so the spinner is set on the UI thread after pending
        // layout work, while the sync itself starts immediately below.
        sfl_home.post(new Runnable() {
            @Override
            public void run() {
                sfl_home.setRefreshing(true);
            }
        });
        syncHealthData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg){
        Log.e(tag, "onReceiveMsg: " + msg.toString());
        int type = msg.getType();
        // Only type 5 triggers anything; all other event types are logged and dropped.
        if(type == 5){
            // 延时三秒刷新一次
            handler.sendEmptyMessageDelayed(1, 3 * 1000);
        }
    }

    void initData(){
        // A pull-to-refresh shows the spinner itself; checkData is the step that hides it again,
        // on every path through the sync.
        sfl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                syncHealthData();
            }
        });
        sportInfoList = new ArrayList<>();
        sportAdapter = new SportAdapter(getActivity(), sportInfoList);
        rcy_sport.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcy_sport.setAdapter(sportAdapter);
        rcy_sport.setEmptyView(rl_empty);
        sportAdapter.setListener(new SportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Guards against a click arriving for a row that a checkData refill has just
                // removed.
                if(sportInfoList != null && index < sportInfoList.size()){
                    SportInfo sportInfo = sportInfoList.get(index);
                    toExerciseInfo(sportInfo);
                }
            }
        });

        // The dialog comes back on each initData until the accept button stores the privacy flag.
        boolean privacyFlag = SpUtil.getPrivacy(getActivity().getApplicationContext());
        if(!privacyFlag){
            showPrivacyTipDialog();
        }
    }

    /**
     * Each unmet setting step sends its request and returns; its callback re-checks the remaining
     * flags and continues, keeping the order user, goal, language, earphone, data. The flags live
     * in DataManager, so steps already done are skipped on later refreshes.
     */
    private void syncHealthData(){
        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        if(deviceInfo != null && deviceInfo.getConnectStatus() == 2){
            boolean hasUserInfo = DataManager.getInstance().isSyncUser();
            if(!hasUserInfo){
                syncUser();
                return;
            }
            boolean hasGoal = DataManager.getInstance().isSyncGoal();
            if(!hasGoal){
                syncGoal();
                return;
            }
            boolean hasLanguage = DataManager.getInstance().isSyncLanguage();
            if(!hasLanguage){
                syncLanguage();
                return;
            }

            boolean hasEarMac = DataManager.getInstance().isCheckEarMac();
            if(!hasEarMac){
                checkEarPhone();
                return;
            }

            syncData();
        }else{
            checkData();
        }
    }

    private void syncData(){
        // Number of days to pull, from the stored sync time (seconds) to today's midnight.
        // Example: a sync 3.5 days before today's midnight gives 302400 / 86400 = 3 days.
        int syncTime = SpUtil.getSync(getActivity().getApplicationContext());
        //当前时间，并取到整天
        long curTime = DateUtil.getDate(DateUtil.getTodayDate());
        //取到秒
        curTime = curTime/1000;
        int days = (int) (curTime - syncTime)/(24 * 3600);
        // No stored sync time (0) pulls one day; gaps longer than 10 days are capped at 10; a sync
        // after today's midnight makes the difference negative, and that too becomes 1.
        if(syncTime == 0){
            days = 1;
        }else if(days > 10){
            days = 10;
        }else if(days <= 0){
            days = 1;
        }
        syncData(days);
    }

    @OnClick({R.id.ib_scan,R.id.rl_step,R.id.rl_sleep,R.id.rl_rate,R.id.rl_bp,R.id.rl_exercise})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_scan:
                // From API 23 both camera and storage must already be granted before the scanner
                // opens; otherwise they are requested together with request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestCamera();
                    }else{
                        toScan();
                    }
                }else{
                    toScan();
                }
                break;
            case R.id.rl_step:
                toStep();
                break;
            case R.id.rl_sleep:
                toSleep();
                break;
            case R.id.rl_rate:
                toRate();
                break;
            case R.id.rl_bp:
                toBp();
                break;
            case R.id.rl_exercise:
                toExercise();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used in requestCamera; the scanner opens when the first
        // result, the camera permission, is granted.
        if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                toScan();
            }
        }
    }

    /**
     * Starts one full device pull. The record callbacks save each item locally and add it to this
     * run's buffers; the *Complete callbacks upload those buffers; onHealthDataComplete writes the
     * new sync time unless an upload of this run has already failed.
     */
    void syncData(int days){
        stepInfos = new ArrayList<>();
        sleepInfos = new ArrayList<>();
        rateInfos = new ArrayList<>();
        bpInfos = new ArrayList<>();
        sportInfos = new ArrayList<>();
        medalInfos = new ArrayList<>();
        // Kept as the application context so uploadFailed can still write the sync time when an
        // HTTP callback arrives after the fragment has detached and getActivity() would return
        // null.
        syncContext = getActivity().getApplicationContext();
        lastSync = SpUtil.getSync(syncContext);
        uploadFailed = false;
        Log.i(tag,"days = "+days);
        DeviceOptManager.getInstance(getActivity()).syncHealthData(days, new HealthDataListener() {
            @Override
            public void onHealthDataFail() {
                Log.i(tag,"onHealthDataFail");
                ((MainActivity)getActivity()).showToast(R.string.app_sync_fail);
                checkData();
            }

            @Override
            public void onSleepDataChange(SleepInfo sleepInfo) {
                Log.i(tag,sleepInfo.toString());
                sleepInfos.add(sleepInfo);
                int time = sleepInfo.getTime();
                // Rows with the same time are deleted before saving, so a day pulled twice keeps
                // one record per time instead of a duplicate.
                List<SleepInfo> items = SQLite.select().from(SleepInfo.class).where(SleepInfo_Table.time.is(time)).queryList();
                if(items != null && items.size() > 0){
                    for(SleepInfo item: items){
                        item.delete();
                    }
                }
                sleepInfo.save();
            }

            @Override
            public void onSleepDataComplete() {
                Log.i(tag,"onSleepDataComplete");
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                // Uploads happen only with a known user and at least one record from this run. The
                // upload callbacks only mark a failure (uploadFailed).
                if(userInfo != null && sleepInfos != null && sleepInfos.size() > 0){
                    UploadSleepBean uploadSleepBean = new UploadSleepBean();
                    uploadSleepBean.setUserID(userInfo.getUserID());
                    // The sleep upload carries type 2; the step, heart rate and blood pressure
                    // uploads below use 1, 3 and 4, and the sport upload sets no type at the top
                    // level.
                    uploadSleepBean.setType(2);
                    List<SleepBean> data = new ArrayList<>();
                    for(SleepInfo item : sleepInfos){
                        SleepBean sleepBean = new SleepBean();
                        sleepBean.setDtime(item.getDate());
                        sleepBean.setTime(item.getTime());
                        sleepBean.setFallatime(item.getFallAsleep());
                        sleepBean.setWutime(item.getWakeUp());
                        sleepBean.setDuration(item.getDuration());
                        sleepBean.setDduration(item.getDeepDuration());
                        sleepBean.setLduration(item.getLightDuration());
                        sleepBean.setWutimes(item.getWakeUpTimes());
                        sleepBean.setSleepLines(item.getSleepLines());
                        sleepBean.setQuality(item.getQuality());

                        data.add(sleepBean);
                    }
                    uploadSleepBean.setData(data);

                    saveSleep(uploadSleepBean);
                }
            }

            @Override
            public void onStepData(StepInfo stepInfo) {
                Log.i(tag,stepInfo.toString());
                stepInfos.add(stepInfo);
                //查询是否有数据
                int time = stepInfo.getTime();
                // Same replace-by-time rule as for sleep: any stored step rows with this record's
                // time are dropped first.
                List<StepInfo> items = SQLite.select().from(StepInfo.class).where(StepInfo_Table.time.is(time)).queryList();
                if(items != null && items.size() > 0){
                    for(StepInfo item: items){
                        item.delete();
                    }
                }
                stepInfo.save();
            }

            @Override
            public void onStepDataComplete() {
                Log.i(tag,"onStepDataComplete");
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if(userInfo != null && stepInfos != null && stepInfos.size() > 0){
                    UploadStepBean uploadStepBean = new UploadStepBean();
                    uploadStepBean.setUserID(userInfo.getUserID());
                    uploadStepBean.setType(1);
                    List<StepBean> data = new ArrayList<>();
                    for(StepInfo item : stepInfos){
                        Log.i(tag,"step" + item.toString());
                        StepBean stepBean = new StepBean();
                        stepBean.setDtime(item.getDate());
                        stepBean.setTime(item.getTime());
                        stepBean.setStep(item.getStep());
                        stepBean.setCaloric(item.getCaloric());
                        stepBean.setDistance(item.getDistance());
                        data.add(stepBean);
                    }
                    uploadStepBean.setData(data);
                    saveStep(uploadStepBean);
                }
                // Posted whether or not anything was uploaded; two seconds later the handler runs
                // checkMedal with this run's day count.
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = days;
                handler.sendMessageDelayed(msg,2000);
            }

            @Override
            public void onRateDataList(List<RateInfo> list) {
                Log.i(tag, list.toString());
                // Whole batches arrive here; each item replaces stored rows with the same time,
                // and the batch is kept for the upload in onHrComplete.
                rateInfos.addAll(list);
                for(RateInfo item: list){
                    int time = item.getTime();
                    List<RateInfo> items = SQLite.select().from(RateInfo.class)
                            .where(RateInfo_Table.time.is(time)).queryList();
                    if(items != null && items.size() > 0){
                        for(RateInfo temp: items){
                            temp.delete();
                        }
                    }
                    item.save();
                }
            }

            @Override
            public void onHrComplete() {
                Log.i(tag, "onHrComplete");
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if(userInfo != null && rateInfos != null && rateInfos.size() > 0){
                    UploadRateBean uploadRateBean = new UploadRateBean();
                    uploadRateBean.setUserID(userInfo.getUserID());
                    uploadRateBean.setType(3);
                    List<RateBean> data = new ArrayList<>();
                    for(RateInfo item : rateInfos){
                        RateBean rateBean = new RateBean();
                        rateBean.setDtime(item.getDate());
                        rateBean.setTime(item.getTime());
                        rateBean.setRate(item.getRate());
                        data.add(rateBean);
                    }
                    uploadRateBean.setData(data);
                    saveRate(uploadRateBean);
                }
            }

            @Override
            public void onBpDataList(List<BpInfo> list) {
                Log.i(tag, list.toString());
                bpInfos.addAll(list);
                // Same replace-by-time handling as heart rate, one query per record in the batch.
                for(BpInfo item: list){
                    int time = item.getTime();
                    List<BpInfo> items = SQLite.select().from(BpInfo.class)
                            .where(BpInfo_Table.time.is(time)).queryList();
                    if(items != null && items.size() > 0){
                        for(BpInfo temp: items){
                            temp.delete();
                        }
                    }
                    item.save();
                }
            }

            @Override
            public void onBpComplete() {
                Log.i(tag, "onBpComplete");
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if(userInfo != null && bpInfos != null && bpInfos.size() > 0){
                    UploadBpBean uploadBpBean = new UploadBpBean();
                    uploadBpBean.setUserID(userInfo.getUserID());
                    uploadBpBean.setType(4);
                    List<BpBean> data = new ArrayList<>();
                    for(BpInfo item : bpInfos){
                        BpBean bpBean = new BpBean();
                        bpBean.setDtime(item.getDate());
                        bpBean.setTime(item.getTime());
                        bpBean.setdBP(item.getDiastolicBP());
                        bpBean.setsBP(item.getSystolicBP());
                        data.add(bpBean);
                    }
                    uploadBpBean.setData(data);
                    saveBp(uploadBpBean);
                }
            }

            @Override
            public void onSpo2List(List<ApplicationLayerSpo2Packet> list) {

            }

            @Override
            public void onSpo2Complete() {
                Log.i(tag, "onSpo2Complete");
            }

            @Override
            public void onSportData(SportInfo sportInfo) {
                Log.i(tag,sportInfo.toString());
                // A record already in this run's list, as judged by SportInfo.equals, is ignored
                // so it is neither saved nor uploaded twice.
                if(sportInfos == null || sportInfo == null || sportInfos.contains(sportInfo)){
                    return;
                }
                sportInfos.add(sportInfo);
                int time = sportInfo.getTime();
                List<SportInfo> items = SQLite.select().from(SportInfo.class).where(SportInfo_Table.time.is(time)).queryList();
                if(items != null && items.size() > 0){
                    for(SportInfo item: items){
                        item.delete();
                    }
                }
                sportInfo.save();
            }

            @Override
            public void onSportComplete() {
                Log.i(tag,"onSportComplete");
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if(userInfo != null && sportInfos != null && sportInfos.size() > 0){
                    UploadSportBean uploadSportBean = new UploadSportBean();
                    uploadSportBean.setUserID(userInfo.getUserID());
                    List<SportBean> data = new ArrayList<>();
                    for(SportInfo item: sportInfos){
                        SportBean sportBean = new SportBean();
                        sportBean.setDtime(item.getDate());
                        sportBean.setTime(item.getTime());
                        sportBean.setType(item.getType());
                        sportBean.setDuration(item.getDuration());
                        sportBean.setStep(item.getStep());
                        sportBean.setDist(item.getDistance());
                        sportBean.setCaloric(item.getCaloric());
                        sportBean.setaRate(item.getAverageRate());
                        sportBean.setRateArr(item.getRateArray());

                        data.add(sportBean);
                    }
                    uploadSportBean.setData(data);
                    saveSport(uploadSportBean);
                }

                // Two seconds later the handler runs checkSportMedal over the sport records
                // gathered in this run.
                handler.sendEmptyMessageDelayed(3, 2000);
            }

            @Override
            public void onHealthDataComplete() {
                Log.i(tag,"onHealthDataComplete");
                // Stores the time in seconds. It drives the 1800 s check in onResume and the day
                // count in syncData. After a failed upload it is not moved, so the next pull
                // covers these days again.
                if (!uploadFailed) {
                    SpUtil.setSync(getActivity().getApplicationContext(),(int)(DateUtil.getCurTime()/1000));
                }
                // syncToday answers through its own callback, so this checkData draws with
                // whatever todayAdjustPacket held before; the fresh packet is used by the next
                // redraw and by checkMedal.
                syncToday();
                checkData();

                // Code 4 runs saveMedal two seconds later; the medal checks posted from the step
                // and sport completions have to run before it for their medals to be shown and
                // uploaded in this run.
                handler.sendEmptyMessageDelayed(4, 2000);
            }

            @Override
            public void onDataLost() {
                Log.i(tag,"onDataLost");
                // A lost-data end still refreshes today's totals and the screen, but it neither
                // moves the sync time nor shows or uploads medals.
                syncToday();
                checkData();
            }
        });
    }

    void requestCamera(){
        //申请权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {	//6.0才用动态权限
            // Request code 1 is what onRequestPermissionsResult checks before opening the scanner.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Whether the earphone address was seen in the current classic scan; the cancel and stop
     * callbacks use it to decide if the scan failed.
     */
    private boolean foundFlag;

    private void startClassicScan(){
        Log.i(tag,"start classic scan");
        // Reset before each scan so a match from an earlier scan cannot hide a failure in this
        // one.
        foundFlag = false;
        DeviceOptManager.getInstance(getActivity()).startScanClassic(new ClassicScanListener() {
            @Override
            public void onScanStart() {
                Log.i(tag,"start classic scan");
            }

            @Override
            public void onDeviceFond(BluetoothDevice device) {
                Log.i(tag,"classic scan found");
                if(device != null){
                    String address = device.getAddress();
                    // classicAddress comes from checkEarPhone; the device address is compared
                    // without regard to case.
                    if(address != null && classicAddress != null && classicAddress.equalsIgnoreCase(address)){
                        Log.i(tag,"ear scan same mac ");
                        // The flag is set before stopClassicScan, so the onScanStop that the stop
                        // triggers does not report a failed pairing.
                        foundFlag = true;
                        stopClassicScan();
                        // An unbonded earphone is bonded first and its profiles connected only if
                        // the bond call did not throw; a device already bonded or bonding goes
                        // straight to profile connection with remoteDevice set here.
                        if(device.getBondState() == BluetoothDevice.BOND_NONE){
                            boolean flag = connect(device);
                            if(flag){
                                connectProfile();
                            }else{
                                classicConnectListener.onConnectFail();
                            }
                        }else{
                            remoteDevice = device;
                            connectProfile();
                        }
                    }
                }
            }

            @Override
            public void onScanCancel() {
                Log.i(tag,"cancel classic scan");
                // A cancelled scan that never saw the earphone marks the pair as failed (status 3)
                // and shows the failure dialog.
                if(!foundFlag){
                    DataManager.getInstance().setEarPairStatus(3);
                    showEarTipDialog(getString(R.string.app_bt_audio_bind_fall),true);
                }
            }

            @Override
            public void onScanStop() {
                Log.i(tag,"stop classic scan");
                if(!foundFlag){
                    DataManager.getInstance().setEarPairStatus(3);
                    showEarTipDialog(getString(R.string.app_bt_audio_bind_fall),true);
                }
            }
        });
    }

    public void stopClassicScan(){
        Log.i(tag,"stop scan");
        DeviceOptManager.getInstance(getActivity()).stopClassicScan();
    }

    /**
     * Runs from handler code 3 over this run's sport records: each record first goes to the medal
     * rule for its sport type, then the number of stored sessions in the current week decides the
     * weekly medals.
     */
    private void checkSportMedal() {
        if(sportInfos != null && sportInfos.size() > 0){
            for(SportInfo item : sportInfos){
                int type = item.getType();
                // Only types 10, 0, 11 and 3 have medal rules; records of any other type add
                // nothing here.
                if(type == 10){
                    //平板支撑
                    savePlankMedal(item);
                }else if(type == 0){
                    saveRunMedal(item);
                }else if(type == 11){
                    saveWalkMedal(item);
                }else if(type == 3){
                    saveRideMedal(item);
                }
            }

            // current is today's midnight in seconds and becomes the medal date; currentTime3 is
            // now in seconds and becomes the medal time.
            String date = DateUtil.getTodayDate();
            //当前时间
            long currentTime = DateUtil.getDate(date);
            currentTime = currentTime/1000;
            int current = (int) currentTime;

            //一周的数据
            long currentTime2 = DateUtil.getCurTime();
            currentTime2 = currentTime2/1000;
            int currentTime3 = (int) currentTime2;
            long firstDay = DateUtil.getWeekFirstDay(date);
            firstDay = firstDay/1000;
            int firD = (int) firstDay;
            // The week window starts at the first day DateUtil reports for this week and spans 7 *
            // 86400 = 604800 seconds, so the session count covers the whole week, not only this
            // sync.
            int endD = firD + 7*24*3600;
            Log.i(tag,"firD = "+firD + "endD = "+endD);
            List<SportInfo> items = SQLite.select().from(SportInfo.class)
                    .where(SportInfo_Table.time.between(firD).and(endD)).queryList();
            if(items != null && items.size() > 0){
                Log.i(tag,"sport not null");
                // Medals already earned this week, used to give each weekly medal at most once per
                // week.
                List<MedalInfo> items2 = SQLite.select().from(MedalInfo.class).where(MedalInfo_Table.time.between(firD).and(endD)).queryList();
                //运动三次
                if(items.size() >= 3){
                    boolean flag = false;
                    if(items2 != null && items2.size() > 0){
                        for(MedalInfo item : items2){
                            if(item.getType() == 12){
                                flag = true;
                                break;
                            }
                        }
                    }
                    if(!flag){
                        MedalInfo medalInfo = new MedalInfo();
                        medalInfo.setDate(current);
                        medalInfo.setTime(currentTime3);
                        medalInfo.setType(12);
                        medalInfo.save();
                        Log.i(tag,medalInfo.toString());
                        medalInfos.add(medalInfo);
                    }
                }

                //运动五次
                if(items.size() >= 5){
                    boolean flag = false;
                    if(items2 != null && items2.size() > 0){
                        for(MedalInfo item : items2){
                            if(item.getType() == 13){
                                flag = true;
                                break;
                            }
                        }
                    }
                    if(!flag){
                        MedalInfo medalInfo = new MedalInfo();
                        medalInfo.setDate(current);
                        medalInfo.setTime(currentTime3);
                        medalInfo.setType(13);
                        medalInfo.save();
                        Log.i(tag,medalInfo.toString());
                        medalInfos.add(medalInfo);
                    }
                }
            }else{
                Log.i(tag,"sport is null");
            }
            // Only the query result is cleared; the sportInfos buffer is left alone.
            items.clear();
        }
    }

    /**
     * Runs from handler code 4: opens one medal dialog per new medal, sends them all in a single
     * upload for the current user and then clears the list. With no user the medals stay in the
     * list and are neither shown nor uploaded.
     */
    private void saveMedal() {
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if(userInfo != null){
            if(medalInfos != null && medalInfos.size() > 0){
                UploadMedalBean uploadMedalBean = new UploadMedalBean();
                uploadMedalBean.setUserID(userInfo.getUserID());
                List<MedalBean> data = new ArrayList<>();
                for(MedalInfo item: medalInfos){
                    MedalBean medalBean =new MedalBean();
                    medalBean.setDtime(item.getDate());
                    medalBean.setTime(item.getTime());
                    medalBean.setType(item.getType());
                    data.add(medalBean);

                    showMedal(item);
                }
                uploadMedalBean.setData(data);
                saveMedal(uploadMedalBean);
                // Cleared right after the upload request is made, not on its success, so a failed
                // medal upload is not retried from this list.
                medalInfos.clear();
            }
        }
    }

    /**
     * A new dialog per medal, so several medals in one run open several dialogs at once.
     */
    private void showMedal(MedalInfo medalInfo) {
        MedalDialog medalDialog = new MedalDialog(getActivity());
        medalDialog.setData(medalInfo);
        medalDialog.show();
    }

    /**
     * Checks every stored medal whatever its date, so the distance and duration medals that use it
     * are earned once in a lifetime.
     */
    private boolean hasMedal(int type){
        List<MedalInfo> items = SQLite.select().from(MedalInfo.class).queryList();
        if(items != null){
            for(MedalInfo item : items){
                if(item.getType() == type){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Sums the stored distance over all records of the queried type, not just this run's. Each
     * threshold the total passes adds its own medal unless already earned. Example: a total of
     * 60,000 adds types 3 and 4.
     */
    private void saveRunMedal(SportInfo sportInfo) {
        int allDist = 0;
        // Every stored record of sport type 0 counts, so the total includes earlier syncs as well
        // as this one.
        List<SportInfo> items = SQLite.select().from(SportInfo.class).where(SportInfo_Table.type.is(0)).queryList();
        for(SportInfo item: items){
            allDist += item.getDistance();
        }
        if(allDist > 10000 && !hasMedal(3)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(3);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }

        if(allDist > 50000 && !hasMedal(4)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(4);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }

        if(allDist > 100000 && !hasMedal(5)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(5);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }
    }

    /**
     * Same rule as saveRunMedal for sport type 11: total stored distance over 10000, 50000 and
     * 100000 adds medal types 6, 7 and 8 once each.
     */
    private void saveWalkMedal(SportInfo sportInfo) {
        int allDist = 0;
        List<SportInfo> items = SQLite.select().from(SportInfo.class).where(SportInfo_Table.type.is(11)).queryList();
        for(SportInfo item: items){
            allDist += item.getDistance();
        }
        if(allDist > 10000 && !hasMedal(6)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(6);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }

        if(allDist > 50000 && !hasMedal(7)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(7);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }

        if(allDist > 100000 && !hasMedal(8)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(8);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }
    }

    /**
     * Sums the duration of every stored record of sport type 3, whatever sync it came from, and
     * gives medal types 9, 10 and 11 once each.
     */
    private void saveRideMedal(SportInfo sportInfo) {
        int allDur = 0;
        List<SportInfo> items = SQLite.select().from(SportInfo.class).where(SportInfo_Table.type.is(3)).queryList();
        for(SportInfo item: items){
            allDur += item.getDuration();
        }
        // Duration thresholds: 10*60*60 = 36,000, 50*60*60 = 180,000 and 100*60*60 = 360,000.
        // Every threshold passed adds a medal in the same call, unless already earned.
        if(allDur > 10*60*60 && !hasMedal(9)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(9);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }

        if(allDur > 50*60*60 && !hasMedal(10)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(10);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }

        if(allDur > 100*60*60 && !hasMedal(11)){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(11);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
        }
    }

    /**
     * Looks only at the single record and gives just the highest tier reached: 600 or more is type
     * 16, 360 or more is 15, 180 or more is 14. Example: 420 gives type 15 only. There is no
     * hasMedal check, so each qualifying record adds its own medal.
     */
    private void savePlankMedal(SportInfo sportInfo) {
        int duration = sportInfo.getDuration();
        if(duration >= 10*60){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(16);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
            return;
        }else if(duration >= 6*60){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(15);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
            return;
        }else if(duration >= 3*60){
            MedalInfo medalInfo = new MedalInfo();
            medalInfo.setDate(sportInfo.getDate());
            medalInfo.setTime(sportInfo.getTime());
            medalInfo.setType(14);
            medalInfo.save();
            Log.i(tag,medalInfo.toString());
            medalInfos.add(medalInfo);
            return;
        }
    }

    void syncToday(){
        // The packet is only stored here; it shows on screen at the next checkData, and it is
        // passed to StepActivity.
        DeviceOptManager.getInstance(getActivity()).syncTodayStep(new TodayStepListener() {
            @Override
            public void onTodayStep(ApplicationLayerTodayAdjustPacket packet) {
                if(packet != null){
                    todayAdjustPacket = packet;
                    // The music control check runs only when the app has notification access.
                    boolean notifyEnabled = PermissionUtils.isNotifyEnabled(getActivity());
                    if(notifyEnabled){
                        ((FitApplication)getActivity().getApplication()).checkMusicControl();
                    }
                }
            }
        });
    }

    /**
     * Runs from handler code 2 and gives today's step medal (type 1) and calorie medal (type 2),
     * each at most once per day. The days argument is not used in the checks.
     */
    void checkMedal(int days){
        long date = DateUtil.getDate(DateUtil.getTodayDate());
        //当前时间
        long currentTime = DateUtil.getCurTime();

        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        int stepTarget = 10000;
        int calcTarget = 400;
        if(userInfo != null){
            stepTarget =userInfo.getStepGoal();
            // The calorie goal is scaled by 1000 to the raw units of the device counts; checkData
            // divides those by 1000 for display. Example: a goal of 400 becomes 400000.
            calcTarget = userInfo.getCalcGoal() * 1000 ;
        }

        int today = (int) (date/1000);
        int curTime = (int)(currentTime/1000);
        int steps = 0;
        int calorys = 0;
        // The device's own today totals win over the database; the stored step rows for today are
        // summed only when no packet has arrived yet.
        if(todayAdjustPacket != null){
            steps = todayAdjustPacket.getStepCount();
            calorys = todayAdjustPacket.getCaloryCount();
        }else{
            List<StepInfo> items = SQLite.select().from(StepInfo.class).where(StepInfo_Table.date.is(today)).queryList();
            if(items != null && items.size() > 0){
                calorys = 0;
                for(StepInfo item: items){
                    steps = steps + item.getStep();
                    calorys = calorys + item.getCaloric();
                }
            }
        }
        // Medals already dated today, so each daily medal is added once even if several syncs
        // reach the goal.
        List<MedalInfo> items2 = SQLite.select().from(MedalInfo.class).where(MedalInfo_Table.date.is(today)).queryList();
        if(steps >= stepTarget){
            boolean flag = false;
            for(MedalInfo item: items2){
                Log.i(tag,"item = "+item.toString());
                if(item.getType() == 1){
                    flag = true;
                }
            }
            if(!flag){
                MedalInfo medalInfo = new MedalInfo();
                medalInfo.setDate(today);
                medalInfo.setTime(curTime);
                medalInfo.setType(1);
                medalInfo.save();
                Log.i(tag,medalInfo.toString());
                medalInfos.add(medalInfo);
            }
        }
        if(calorys >= calcTarget){
            boolean flag = false;
            for(MedalInfo item: items2){
                Log.i(tag,"item = "+item.toString());
                if(item.getType() == 2){
                    flag = true;
                }
            }
            if(!flag){
                MedalInfo medalInfo = new MedalInfo();
                medalInfo.setDate(today);
                medalInfo.setTime(curTime);
                medalInfo.setType(2);
                medalInfo.save();
                Log.i(tag,medalInfo.toString());
                medalInfos.add(medalInfo);
            }
        }
    }

    /**
     * Redraws every card from the database for today's midnight (in seconds) and always ends by
     * hiding the refresh spinner; it reads no device state apart from todayAdjustPacket.
     */
    void checkData(){
        long date = DateUtil.getDate(DateUtil.getTodayDate());
        int today = (int) (date/1000);

        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if(userInfo != null){
            goal = userInfo.getStepGoal();
        }
        List<StepInfo> items = SQLite.select().from(StepInfo.class).where(StepInfo_Table.date.is(today)).queryList();
        if(items != null && items.size() > 0){
            int steps = 0;
            int calorys = 0;
            int distances = 0;
            int maxStep = 0;
            for(StepInfo item: items){
                steps = steps + item.getStep();
                calorys = calorys + item.getCaloric();
                distances = distances + item.getDistance();
                maxStep = Math.max(maxStep,item.getStep());
            }
            // The chart's top is the largest single record rounded up to the next thousand: 2345
            // gives 3000, and exactly 3000 gives 4000.
            sv_step.setData(items,(maxStep/1000+1)*1000);

            int displaySteps = steps;
            int displayCalorys = calorys;
            int displayDistances = distances;
            // The chart still uses the stored rows, but the numbers use the device packet when
            // there is one; without any stored rows for today the numbers show 0 even if a packet
            // exists.
            if(todayAdjustPacket != null){
                displaySteps = todayAdjustPacket.getStepCount();
                displayCalorys = todayAdjustPacket.getCaloryCount();
                displayDistances = todayAdjustPacket.getDistanceCount();
            }
            tv_step_value.setText(""+displaySteps);
            // Example: 7500 steps against a goal of 10000 gives 75.0, shown as 75%; above the goal
            // the value passes 100.
            float f = (float) displaySteps / goal * 100;
            int step_percent = (int) f;
            myProgress.setProgress(step_percent);
            tv_step_percent.setText(step_percent + "%");

            // Calories and distance are both divided by 1000 for display; FloatUtil formats them.
            float caloric = (float) displayCalorys / 1000;
            tv_caloric_value.setText(""+ FloatUtil.parseInt(caloric));
            tv_distance_value.setText(""+ FloatUtil.parser1( (float) displayDistances / 1000));
        }else{
            sv_step.setData(null,2000);

            myProgress.setProgress(0);
            tv_step_percent.setText("0%");

            tv_step_value.setText("0");
            tv_caloric_value.setText("0");
            tv_distance_value.setText("0");
        }

        // 检查睡眠
        SleepInfo sleepInfo = SQLite.select().from(SleepInfo.class).where(SleepInfo_Table.date.is(today)).querySingle();
        if(sleepInfo != null){
            int deep = sleepInfo.getDeepDuration();
            int light = sleepInfo.getLightDuration();
            int deepHour = deep / 60;
            int deepMin = deep % 60;
            int lightHour = light / 60;
            int lightMin = light % 60;
            tv_deep_value.setText(deepHour + getString(R.string.app_hour_unit2) + deepMin + getString(R.string.app_min_unit2));
            tv_light_value.setText(lightHour + getString(R.string.app_hour_unit2) + lightMin + getString(R.string.app_min_unit2));
            sv_sleep.setData(sleepInfo);
        }else{
            tv_deep_value.setText("0"+ getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
            tv_light_value.setText("0"+ getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
            sv_sleep.setData(null);
        }

        // 检查心率
        List<RateInfo> rateItems = SQLite.select().from(RateInfo.class).where(RateInfo_Table.date.is(today)).queryList();
        if(rateItems != null && rateItems.size() > 0){
            // The last row in query order supplies the number shown on the card.
            RateInfo last = rateItems.get(rateItems.size() - 1);
            tv_rate_value.setText("" + last.getRate());
            Integer[] rateArray = new Integer[rateItems.size()];
            for(int i=0; i<rateItems.size(); i++){
                rateArray[i] = rateItems.get(i).getRate();
            }
            // Overall max and min include every rate, zero values too; they only set the chart's
            // scale.
            int max = (int) Collections.max(Arrays.asList(rateArray));
            int min = (int) Collections.min(Arrays.asList(rateArray));
            int maxTemp = 0;
            List<HrStatisticsBean> hrbs = new ArrayList<>();
            //每 10 分钟为一组数据
            for(int i=0; i<144; i++){
                int startTime = today + i * 10 * 60;
                int endTime = startTime + 9 * 60;

                HrStatisticsBean hrb = new HrStatisticsBean();
                hrb.setTime((long)startTime * 1000);
                int minTemp = 0;
                int count = 0;
                int totalHr = 0;
                for(RateInfo item : rateItems){
                    if(item.getTime() >= startTime && item.getTime() <= endTime){
                        float rate = item.getRate();
                        if(rate > 0){
                            if(count == 0){
                                maxTemp = (int) rate;
                                minTemp = (int) rate;
                            }else{
                                maxTemp = Math.max(maxTemp, (int) rate);
                                minTemp = Math.min(minTemp, (int) rate);
                            }
                            count++;
                            totalHr = (int) (totalHr + rate);
                        }
                    }
                }
                if(count > 0){
                    // Integer average: rates 70, 71 and 73 give 214 / 3 = 71.
                    hrb.setAvgHr(totalHr/count);
                    hrb.setMax(maxTemp);
                    hrb.setMin(minTemp);
                    Log.i(tag, hrb.toString());
                    hrbs.add(hrb);
                }
                // Reset per bucket; the first rate above 0 in a bucket sets both max and min.
                maxTemp = 0;
            }
            // Scale is two steps of ten beyond the extremes: max 137 gives (13 + 2) * 10 = 150,
            // min 58 gives (5 - 2) * 10 = 30.
            int hrTop = (max / 10 + 2) * 10;
            int hrBottom = (min / 10 - 2) * 10;
            hrv_rate.setHrbs(hrbs, hrTop, hrBottom);
        }else{
            hrv_rate.setHrbs(null, 200, 40);
            tv_rate_value.setText("--");
        }

        List<BpInfo> bpItems = SQLite.select().from(BpInfo.class).where(BpInfo_Table.date.is(today)).queryList();
        if(bpItems != null && bpItems.size() > 0){
            BpInfo last = bpItems.get(bpItems.size() - 1);
            tv_bp_value.setText(last.getSystolicBP() + "/" + last.getDiastolicBP());
            int maxBP = 0;
            int minBP = 0;
            for(int i=0; i<bpItems.size(); i++){
                BpInfo item = bpItems.get(i);

                int sbp = item.getSystolicBP();
                int dbp = item.getDiastolicBP();
                // A value of 0 means not set yet, so the first record always wins; the top comes
                // from systolic values and the bottom from diastolic ones.
                if(maxBP == 0 || sbp > maxBP){
                    maxBP = sbp;
                }
                if(minBP == 0 || dbp < minBP){
                    minBP = dbp;
                }
            }
            List<BpStatisticsBean> statistics = new ArrayList<>();
            //每 60 分钟为一组数据
            for(int i=0; i<24; i++){
                int startTime = today + i * 60 * 60;
                int endTime = startTime + 59 * 60;

                BpStatisticsBean statisticsBean = new BpStatisticsBean();
                statisticsBean.setTime((long)startTime * 1000);
                int count = 0;
                int totalSBP = 0;
                int totalDBP = 0;
                for(BpInfo item : bpItems){
                    if(item.getTime() >= startTime && item.getTime() <= endTime){
                        totalSBP = totalSBP + item.getSystolicBP();
                        totalDBP = totalDBP + item.getDiastolicBP();
                        count++;
                    }
                }
                if(count > 0){
                    // Integer averages: systolic 120 and 125 give 245 / 2 = 122.
                    statisticsBean.setAvgDBP(totalDBP/count);
                    statisticsBean.setAvgSBP(totalSBP/count);
                    Log.i(tag, statisticsBean.toString());
                    statistics.add(statisticsBean);
                }else{
                    statistics.add(statisticsBean);
                }
            }
            Log.i(tag, "hr size = "+statistics.size());
            // Example: highest systolic 138 and lowest diastolic 72 give a scale from 50 to 150.
            bv_bp.setData(statistics, (maxBP/10 + 2) * 10, (minBP/10 - 2) * 10);
        }else{
            bv_bp.setData(null, 140, 40);
            tv_bp_value.setText("--/--");
        }

        List<SportInfo> sportItems = SQLite.select().from(SportInfo.class)
                .where(SportInfo_Table.date.is(today)).orderBy(SportInfo_Table.time, false).queryList();
        if(sportItems != null){
            sportInfoList.clear();
            sportInfoList.addAll(sportItems);
            sportAdapter.notifyDataSetChanged();
        }else{
            sportInfoList.clear();
            sportAdapter.notifyDataSetChanged();
        }

        sfl_home.setRefreshing(false);
    }

    void syncUser(){
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        // With no user info nothing is sent, and the screen is only redrawn from the database.
        if(userInfo != null){
            DeviceUserInfo deviceUserInfo = new DeviceUserInfo();
            // Gender 1 is sent as male and every other value as not male; height and weight lose
            // their fractions in the int casts.
            deviceUserInfo.setMale(userInfo.getGender() == 1);
            int height = (int) userInfo.getHeight();
            deviceUserInfo.setHeight(height);
            int weight = (int) userInfo.getWeight();
            deviceUserInfo.setWeight(weight);

            String birth = userInfo.getBirthday();
            int age;
            if(birth != null && !birth.isEmpty()){
                age = DateUtil.getAge(birth);
            }else{
                // Without a birthday the age sent is the one DateUtil computes for the fixed date.
                age = DateUtil.getAge("2000-01-01");
            }
            deviceUserInfo.setAge(age);
            setUserInfo(deviceUserInfo);
        }else{
            checkData();
        }
    }

    /**
     * When the device confirms, the user step is marked done and the chain goes on from the first
     * unmet later step: goal, language, earphone, then data.
     */
    void setUserInfo(DeviceUserInfo info){
        DeviceOptManager.getInstance(getActivity()).syncUserInfo(info, new DeviceUserInfoListener() {
            @Override
            public void onDeviceUserInfo(DeviceUserInfo info) {
                DataManager.getInstance().setSyncUser(true);
                boolean hasGoal = DataManager.getInstance().isSyncGoal();
                if(!hasGoal){
                    syncGoal();
                    return;
                }
                boolean hasLanguage = DataManager.getInstance().isSyncLanguage();
                if(!hasLanguage){
                    syncLanguage();
                    return;
                }
                boolean hasEarMac = DataManager.getInstance().isCheckEarMac();
                if(!hasEarMac){
                    checkEarPhone();
                    return;
                }
                syncData();
            }
        });
    }

    /**
     * Failure and success are handled the same: the language step is marked done either way, so a
     * device that rejects the language does not stop the sync.
     */
    void setLanguage(DeviceLanguage language){
        DeviceOptManager.getInstance(getActivity()).setDeviceLanguage(language, new OptListener() {
            @Override
            public void onFail() {
                DataManager.getInstance().setSyncLanguage(true);
                boolean hasEarMac = DataManager.getInstance().isCheckEarMac();
                if(!hasEarMac){
                    checkEarPhone();
                    return;
                }
                syncData();
            }

            @Override
            public void onSuccess() {
                DataManager.getInstance().setSyncLanguage(true);
                boolean hasEarMac = DataManager.getInstance().isCheckEarMac();
                if(!hasEarMac){
                    checkEarPhone();
                    return;
                }
                syncData();
            }
        });
    }

    void syncLanguage(){
        // The device language comes from LanguageUtil for the current activity.
        DeviceLanguage language = LanguageUtil.getLanguage(getActivity());
        setLanguage(language);
    }

    void syncGoal(){
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        // With no user info no goal is sent, and the screen is only redrawn from the database.
        if(userInfo != null){
            ApplicationLayerGoalPacket packet = new ApplicationLayerGoalPacket();
            // The calorie goal is sent as stored, not scaled by 1000 as in checkMedal.
            packet.setmStepTarget(userInfo.getStepGoal());
            packet.setmCalcTarget(userInfo.getCalcGoal());
            setGoal(packet);
        }else{
            checkData();
        }
    }

    /**
     * As with the language, a failed goal write still marks the step done so the chain moves on to
     * language, earphone and data.
     */
    void setGoal(ApplicationLayerGoalPacket packet){
        DeviceOptManager.getInstance(getActivity()).setGoal(packet, new OptListener() {
            @Override
            public void onFail() {
                DataManager.getInstance().setSyncGoal(true);
                boolean hasLanguage = DataManager.getInstance().isSyncLanguage();
                if(!hasLanguage){
                    syncLanguage();
                    return;
                }
                boolean hasEarMac = DataManager.getInstance().isCheckEarMac();
                if(!hasEarMac){
                    checkEarPhone();
                    return;
                }
                syncData();
            }

            @Override
            public void onSuccess() {
                DataManager.getInstance().setSyncGoal(true);
                boolean hasLanguage = DataManager.getInstance().isSyncLanguage();
                if(!hasLanguage){
                    syncLanguage();
                    return;
                }
                boolean hasEarMac = DataManager.getInstance().isCheckEarMac();
                if(!hasEarMac){
                    checkEarPhone();
                    return;
                }
                syncData();
            }
        });
    }

    private void toScan(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),ScanActivity.class);
        startActivity(intent);
    }

    private void toStep(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),StepActivity.class);
        // The packet may be null if syncToday has not answered yet; StepActivity receives it under
        // "todayAdjustPacket".
        Bundle bundle = new Bundle();
        bundle.putParcelable("todayAdjustPacket",todayAdjustPacket);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toSleep(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),SleepActivity.class);
        startActivity(intent);
    }

    private void toRate(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),RateActivity.class);
        startActivity(intent);
    }

    private void toBp(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),BpActivity.class);
        startActivity(intent);
    }

    private void toExercise(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),SportActivity.class);
        startActivity(intent);
    }

    private void toExerciseInfo(SportInfo sportInfo){
        Intent intent = new Intent();
        intent.setClass(getActivity(),SportInfoActivity.class);
        Bundle bundle = new Bundle();
        // The tapped session goes to the detail screen under "sportInfo".
        bundle.putParcelable("sportInfo",sportInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A record upload that fails puts back the sync time from before this run, so the next pull
     * covers these days again and uploads them.
     */
    private void uploadFailed() {
        // The flag stops onHealthDataComplete from writing a new time later in this run, and
        // restoring lastSync covers a failure that arrives after that write.
        uploadFailed = true;
        SpUtil.setSync(syncContext, lastSync);
    }

    void saveStep(UploadStepBean uploadStepBean){
        // Only a failure acts; onStart and onSuccess do nothing, and both the server and network
        // failure paths roll back the sync time.
        HttpUtil.getInstance().saveStep(uploadStepBean, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {
                uploadFailed();
            }

            @Override
            public void onNetWorkError() {
                uploadFailed();
            }
        });
    }

    void saveSleep(UploadSleepBean uploadSleepBean){
        HttpUtil.getInstance().saveSleep(uploadSleepBean, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {
                uploadFailed();
            }

            @Override
            public void onNetWorkError() {
                uploadFailed();
            }
        });
    }

    void saveRate(UploadRateBean uploadRateBean){
        HttpUtil.getInstance().saveRate(uploadRateBean, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {
                uploadFailed();
            }

            @Override
            public void onNetWorkError() {
                uploadFailed();
            }
        });
    }

    void saveBp(UploadBpBean uploadBpBean){
        HttpUtil.getInstance().saveBp(uploadBpBean, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {
                uploadFailed();
            }

            @Override
            public void onNetWorkError() {
                uploadFailed();
            }
        });
    }

    void saveSport(UploadSportBean uploadSportBean){
        HttpUtil.getInstance().saveSport(uploadSportBean, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {
                uploadFailed();
            }

            @Override
            public void onNetWorkError() {
                uploadFailed();
            }
        });
    }

    void saveMedal(UploadMedalBean uploadMedalBean){
        // Unlike the record uploads, no callback here acts, so a failed medal upload leaves the
        // sync time as it is.
        HttpUtil.getInstance().saveMedal(uploadMedalBean, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
    }

    /**
     * Created once and then reused, so the content and button are set only on first creation and
     * later calls show the first text.
     */
    private TipDialog earDialog;
    private void showEarTipDialog(String content,boolean cancel){
        MainActivity activity = (MainActivity)getActivity();
        if(activity != null){
            if(earDialog == null){
                earDialog = new TipDialog(activity);
                earDialog.setContent(content);
                earDialog.setOpt(getString(R.string.app_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissEarDialog();
                    }
                });
            }

            earDialog.show();
        }
    }

    final void dismissEarDialog(){
        if(earDialog != null && earDialog.isShowing()){
            earDialog.dismiss();
        }
    }

    private PrivacyDialog privacyDialog;
    /**
     * Accept stores the privacy flag so initData stops asking; decline closes the activity; the
     * privacy link opens the in-app browser.
     */
    private void showPrivacyTipDialog(){
        MainActivity activity = (MainActivity)getActivity();
        if(activity != null){
            if(privacyDialog == null){
                privacyDialog = new PrivacyDialog(activity);
                privacyDialog.setOpt(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPrivacyDialog();
                        SpUtil.setPrivacy(getActivity().getApplicationContext(),true);
                    }
                });
                privacyDialog.setNegOpt(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPrivacyDialog();
                        ((MainActivity)getActivity()).finish();
                    }
                });

                privacyDialog.setPrivacy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toBrowser();
                    }
                });
            }
            privacyDialog.show();
        }
    }

    final void dismissPrivacyDialog(){
        if(privacyDialog != null && privacyDialog.isShowing()){
            privacyDialog.dismiss();
        }
    }

    /**
     * Opens BrowserActivity with the page address in the "url" extra.
     */
    final void toBrowser(){
        Intent intent = new Intent();
        intent.setClass(getActivity(),BrowserActivity.class);
        intent.putExtra("url","http://edata.example/cms/p/secysxy.html");
        startActivity(intent);
    }



    /**
     * State of the earphone connection path, set by initClassicData and connectProfile; the
     * profile callbacks and the handler read it.
     */
    private ClassicConnectListener classicConnectListener;
    private BluetoothProfile.ServiceListener listener;
    private BluetoothDevice remoteDevice;
    private BluetoothHeadset mHeadset = null;
    private BluetoothA2dp mA2dp = null;
    /**
     * -1 is not yet answered, 1 is connected and 2 is failed; handler code 20 compares both flags.
     */
    private int headsetFlag = -1;
    private int a2dpFlag = -1;

    /**
     * Has to run before startClassicScan, because a match in the scan uses classicConnectListener
     * and the profile listener built here.
     */
    private void initClassicData(){
        Log.i(tag,"init classic data");
        mHeadset =  null;
        mA2dp = null;
        headsetFlag = -1;
        a2dpFlag = -1;

        // Each callback only posts a handler code, so pair status and dialogs are always set from
        // the handler.
        classicConnectListener = new ClassicConnectListener() {
            @Override
            public void onStartConnect() {
                Log.i(tag,"start connect");
                handler.sendEmptyMessage(19);
            }

            @Override
            public void onConnecting() {
                Log.i(tag," connecting");
                handler.sendEmptyMessage(19);
            }

            @Override
            public void onConnectSuccess() {
                Log.i(tag,"connect success");
                handler.sendEmptyMessage(20);
            }

            @Override
            public void onConnectFail() {
                Log.i(tag,"connect fail");
                handler.sendEmptyMessage(21);
            }
        };

        // For each profile proxy that comes up, the connect is tried on remoteDevice, the flag is
        // set to 1 or 2, success or failure is reported, and the proxy is closed again at once.
        listener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int i) {
                Log.i(tag,"onServiceConnected ");
                if(i == BluetoothProfile.HEADSET){
                    mHeadset = null;
                }else if(i == BluetoothProfile.A2DP){
                    mA2dp = null;
                }

            }

            @Override
            public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
                Log.i(tag,"onServiceConnected ");
                if(i == BluetoothProfile.HEADSET){
                    mHeadset = (BluetoothHeadset)bluetoothProfile;
                    try{
                        connectProfile(mHeadset,remoteDevice);
                        Log.i(tag,"connect file success 2");
                        headsetFlag = 1;
                        classicConnectListener.onConnectSuccess();
                    }catch(Exception e){
                        e.printStackTrace();
                        Log.i(tag,"connect file fail 2");
                        headsetFlag = 2;
                        classicConnectListener.onConnectFail();
                    }
                    // mBluetoothAdapter is non-null here because connectProfile sets it before
                    // requesting any proxy.
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mHeadset);
                }else if(i == BluetoothProfile.A2DP){
                    mA2dp = (BluetoothA2dp)bluetoothProfile;
                    try{
                        connectProfile(mA2dp,remoteDevice);
                        Log.i(tag,"connect file success 1");
                        a2dpFlag = 1;
                        classicConnectListener.onConnectSuccess();
                    }catch(Exception e){
                        e.printStackTrace();
                        Log.i(tag,"connect file fail 1");
                        a2dpFlag = 2;
                        classicConnectListener.onConnectFail();
                    }
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mA2dp);
                }
            }
        };
    }

    /**
     * True means only that createBond did not throw, not that bonding has finished; remoteDevice
     * is set first so the profile connects use this device.
     */
    private boolean connect(BluetoothDevice device){
        Log.i(tag,"ear connect");
        remoteDevice = device;
        try{
            ClsUtils.createBond(device.getClass(),device);
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Synchronized on the fragment, so the headset and A2DP connects do not run at the same time.
     */
    private synchronized void connectProfile(BluetoothProfile profile,BluetoothDevice device) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException{
        ClsUtils.connectProfile(profile,device);
    }

    /**
     * Fetches the adapter on first use, clears both flags, then asks for the A2DP and headset
     * proxies; the results arrive later in the ServiceListener.
     */
    private void connectProfile(){
        Log.i(tag,"ear connect profile");
        if(mBluetoothManager == null || mBluetoothAdapter == null){
            mBluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
        headsetFlag = -1;
        a2dpFlag = -1;

        classicConnectListener.onStartConnect();
        mBluetoothAdapter.getProfileProxy(getActivity(),listener, BluetoothProfile.A2DP);
        mBluetoothAdapter.getProfileProxy(getActivity(),listener, BluetoothProfile.HEADSET);

        classicConnectListener.onConnecting();
    }


    //耳机蓝牙连接操作
    private interface ClassicConnectListener{
        void onStartConnect();

        void onConnecting();

        void onConnectSuccess();

        void onConnectFail();
    }

    private String strPsw = "0000";

    /**
     * Set from the device in checkEarPhone and matched against scan results in startClassicScan.
     */
    private String classicAddress;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * The check flag is set before the request, so a second refresh does not start another
     * earphone check. Every outcome ends in syncData: address failure at once, and each status
     * branch after setting the pair status.
     */
    private void checkEarPhone(){
        DataManager.getInstance().setCheckEarMac(true);
        DeviceOptManager.getInstance(getActivity()).getEarAddress(new EarAddressListener() {
            @Override
            public void onFail() {
                Log.i(tag,"get ear phone address fail");
                syncData();
            }

            @Override
            public void onSuccess(String address) {
                Log.i(tag,"ear phone address is "+address);
                classicAddress = address;
                DeviceOptManager.getInstance(getActivity()).queryEarStatus(new EarStatusListener() {
                    @Override
                    public void onEarStatus(int status, int paired) {
                        // With status 0 and paired 0, 1 or 2 a classic scan starts (pair status
                        // 1); paired 4 is treated as binding (1); any other paired value as
                        // connected (2).
                        if(status == 0){//没有绑定，开始搜索
                            Log.i(tag, "not bind");
                            if(paired == 0 || paired == 1 || paired == 2){
                                Log.i(tag,"not connect");
                                DataManager.getInstance().setEarPairStatus(1);
                                initClassicData();
                                startClassicScan();
                                // The data pull starts right away and does not wait for the scan
                                // or the profile connects.
                                syncData();
                            }else if(paired == 4){
                                //连接中
                                Log.i(tag,"ear phone binding ");
                                DataManager.getInstance().setEarPairStatus(1);
                                syncData();
                            }else{
                                Log.i(tag,"ear phone connect ");
                                DataManager.getInstance().setEarPairStatus(2);
                                syncData();
                            }
                        }else{
                            // With a non-zero status, paired 0 sets pair status 4 and shows a
                            // toast; any other paired value counts as bound (2).
                            if(paired == 0){
                                Log.i(tag,"ear phone closed");
                                DataManager.getInstance().setEarPairStatus(4);
                                ((MainActivity)getActivity()).showToast(R.string.app_bt_audio_bind_fall);
                            }else{
                                Log.i(tag,"ear phone has bind ");
                                DataManager.getInstance().setEarPairStatus(2);
                            }
                            syncData();
                        }
                    }
                });
            }
        });
    }

}
