/*
 * Runs the sign-in screen. The account and password fields are checked for text and sent through
 * HttpUtil's login, and a reply with code 1 becomes a saved UserInfo that DataManager holds. A
 * background thread then starts nine server queries: other profile data, device, contract, medal,
 * sport, step, sleep, rate and bp. Each stores what it gets, and the thread waits on a
 * CountDownLatch until every query has reported once. The handler then passes control to
 * checkStatus, which reads otherStatus, set by the other-profile query, to choose between
 * finishing at once or opening UserProfileActivity first. Progress stays on screen from the login
 * request until one of those end paths dismisses it.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.network.BpBean2;
import com.dalvovik.android.network.ContractBean;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.LoginResult;
import com.dalvovik.android.network.OtherInfo;
import com.dalvovik.android.network.OtherInfoResult;
import com.dalvovik.android.network.QueryBpResult;
import com.dalvovik.android.network.QueryContractResult;
import com.dalvovik.android.network.QueryDeviceResult;
import com.dalvovik.android.network.QueryMedalResult;
import com.dalvovik.android.network.QueryRateResult;
import com.dalvovik.android.network.QuerySleepResult;
import com.dalvovik.android.network.QuerySportResult;
import com.dalvovik.android.network.QueryStepResult;
import com.dalvovik.android.network.RateBean2;
import com.dalvovik.android.network.SleepBean2;
import com.dalvovik.android.network.SportBean2;
import com.dalvovik.android.network.StepBean2;
import com.dalvovik.android.network.User;
import com.dalvovik.android.network.UserInfoResult;
import com.dalvovik.android.user.model.ContractInfo;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.SpUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled in by the binding; initData gives its navigation icon the job of closing this screen.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    /**
     * Log tag for the profile, medal and sport log lines below.
     */
    private String tag = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initData, because initData uses the toolbar field that the
        // binding fills in.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The navigation icon only finishes this activity, so the screen that opened login comes
        // back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * One handler for all three clickable views; the binding sends each click here and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.btn_login, R.id.btn_reg, R.id.tv_reset_pwd})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = et_account.getText().toString();
                String pwd = et_pwd.getText().toString();
                // An empty account or password stops here with a hint toast, so login is only
                // called when both fields have text; the password is checked only after the
                // account passes.
                if (account == null || account.isEmpty()) {
                    showInfoToast(getString(R.string.app_account_hint));
                    return;
                }

                if (pwd == null || pwd.isEmpty()) {
                    showInfoToast(getString(R.string.app_pwd_hint));
                    return;
                }
                login(account, pwd);

                break;
            case R.id.btn_reg:
                toReg();
                break;
            case R.id.tv_reset_pwd:
                toReset();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the credentials and handles the reply in the HttpCallBack. Every path except code 1
     * dismisses the progress and shows a toast, while code 1 leaves the progress showing and hands
     * over to downloadData.
     */
    private void login(String account, String pwd) {
        HttpUtil.getInstance().login(account, pwd, new HttpCallBack() {
            @Override
            public void onStart() {
                showProgress("");
            }

            @Override
            public void onSuccess(String json) {
                // An empty body, a null parse result, or a missing data or user object each end
                // with the same login-fail toast.
                if (json == null || json.isEmpty()) {
                    dismissProgress();
                    showToast(R.string.app_login_fail);
                    return;
                }
                Gson gson = new Gson();
                LoginResult loginResult = gson.fromJson(json, LoginResult.class);
                if (loginResult == null) {
                    dismissProgress();
                    showToast(R.string.app_login_fail);
                    return;
                }
                // Code 1 is success, 7 means wrong account or password, and any other code gets
                // the generic failure toast.
                if (loginResult.getCode() == 1) {
                    UserInfoResult userInfoResult = loginResult.getData();
                    if (userInfoResult == null) {
                        dismissProgress();
                        showToast(R.string.app_login_fail);
                        return;
                    }
                    User user = userInfoResult.getUserinfo();
                    if (user == null) {
                        dismissProgress();
                        showToast(R.string.app_login_fail);
                        return;
                    }
                    // Copies the server user into a local UserInfo, with the mobile field as the
                    // account. It is saved and set in DataManager before downloadData, because
                    // queryOther and checkStatus read it back from DataManager.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserID(user.getId());
                    userInfo.setAccount(user.getMobile());
                    userInfo.setNickName(user.getNickname());
                    userInfo.setAvatar(user.getAvatar());
                    userInfo.setGender(user.getGender());
                    userInfo.setBirthday(user.getBirthday());
                    userInfo.setUserToken(user.getToken());
                    userInfo.save();
                    DataManager.getInstance().setUserInfo(userInfo);
                    downloadData(user);


                } else if (loginResult.getCode() == 7) {
                    dismissProgress();
                    showToast(R.string.app_account_pwd_error);

                } else {
                    dismissProgress();
                    showToast(R.string.app_login_fail);

                }

            }

            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);

            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgress();
                showToast(R.string.app_login_fail);
            }
        });
    }

    /**
     * Outcome of queryOther as read by checkStatus: 1 after any onSuccess reply, 2 after a network
     * error, 0 after onFail. It stays 0 until queryOther reports.
     */
    private int otherStatus = 0;

    /**
     * Runs the queries from a new thread so the blocking await stays off the UI thread. The
     * queries are started one after another without waiting for replies, and all of them share one
     * latch.
     */
    private void downloadData(User user) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The count of 9 must equal the number of query calls below, and each query's
                // callbacks count down exactly once on every path. A path that skipped the count
                // down would leave await blocked, and an extra one would release it early.
                CountDownLatch countDownLatch = new CountDownLatch(9);
                queryOther(user.getId() + "", countDownLatch);
                queryDevice(user.getId() + "", countDownLatch);
                queryContract(user.getId() + "", countDownLatch);
                queryMedal(user.getId() + "", countDownLatch);
                querySport(user.getId() + "", countDownLatch);
                // Converts the millisecond value from DateUtil to seconds and adds 86400 seconds,
                // one day, for the end time sent to the four time-based queries. For example,
                // 5,000,000 ms gives date 5,000 and endTime 91,400.
                int date = (int) (DateUtil.getDate(DateUtil.getCurTime()) / 1000);
                int endTime = date + 86400;
                queryStep(user.getId() + "", endTime + "", countDownLatch);
                querySleep(user.getId() + "", endTime + "", countDownLatch);
                queryRate(user.getId() + "", endTime + "", countDownLatch);
                queryBp(user.getId() + "", endTime + "", countDownLatch);
                try {
                    // Await returns once all nine callbacks have counted down. If it is
                    // interrupted, the stack trace is printed and the message is still sent, so
                    // the screen still moves on.
                    countDownLatch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The result goes through the handler instead of being handled here, because
                // checkStatus shows toasts and starts activities, which need the UI thread.
                handler.sendEmptyMessage(1);

            }

        }).start();
    }

    /**
     * Made with the no-argument constructor while the activity object is built, so it runs on that
     * thread's looper, the main thread. Message 1 is the only one acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkStatus();
            }
        }
    };

    /**
     * Picks the end path from otherStatus. 1 goes on to the completeness check; 2 goes to
     * otherNetError and any other value to otherFail, both of which open the profile screen with
     * their own toast.
     */
    private void checkStatus() {
        if (otherStatus == 1) {
            UserInfo userInfo = DataManager.getInstance().getUserInfo();
            if (userInfo != null) {
                checkOther(userInfo);
            } else {
                dismissProgress();
                showToast(R.string.app_login_success);
                SpUtil.setPrivacy(getApplicationContext(), true);
                finish();
            }
        } else if (otherStatus == 2) {
            otherNetError();

        } else {
            otherFail();
        }
    }

    /**
     * Stores the bound device on code 1, upper-casing its MAC before the save and before it is set
     * in DataManager. The latch is counted down on every path, including a null parse result.
     */
    public void queryDevice(String userId, CountDownLatch countDownLatch) {

        HttpUtil.getInstance().queryDevice(userId, new HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                QueryDeviceResult result = gson.fromJson(json, QueryDeviceResult.class);
                if (result == null) {
                    countDownLatch.countDown();
                    return;

                }
                if (result.getCode() == 1) {
                    DeviceInfo deviceInfo = result.getData();
                    if (deviceInfo != null) {
                        deviceInfo.setDeviceMac(deviceInfo.getDeviceMac().toUpperCase());
                        deviceInfo.save();
                        DataManager.getInstance().setDeviceInfo(deviceInfo);

                    }
                }
                countDownLatch.countDown();

            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();

            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }

        });
    }


    /**
     * Copies height, weight, step goal and calc goal from the reply onto the DataManager user and
     * updates its stored row. otherStatus becomes 1 for any onSuccess reply, even one whose result
     * is null or whose code is not 1, so checkStatus treats those as success too.
     */
    public void queryOther(String userId, CountDownLatch countDownLatch) {
        HttpUtil.getInstance().queryOther(userId, new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                OtherInfoResult result = gson.fromJson(json, OtherInfoResult.class);
                if (result != null) {
                    if (result.getCode() == 1) {
                        OtherInfo otherInfo = result.getData();
                        UserInfo info = DataManager.getInstance().getUserInfo();
                        if (info != null && otherInfo != null) {
                            info.setHeight(otherInfo.getHeight());
                            info.setWeight(otherInfo.getWeight());
                            info.setStepGoal(otherInfo.getStepgoal());
                            info.setCalcGoal(otherInfo.getCaloricgoal());
                            info.update();
                            Log.i(tag, "userProfile = " + info.toString());
                            DataManager.getInstance().setUserInfo(info);
                        }
                    }
                }
                otherStatus = 1;
                countDownLatch.countDown();

            }

            @Override
            public void onNetWorkError() {
                otherStatus = 2;
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                otherStatus = 0;
                countDownLatch.countDown();
            }
        });
    }

    /**
     * Opens UserProfileActivity first when birthday is null or any of height, weight, step goal or
     * calc goal is 0. Both branches dismiss the progress, show the success toast, call
     * SpUtil.setPrivacy with true and finish.
     */
    private void checkOther(UserInfo info) {

        int gender = info.getGender();
        String birthday = info.getBirthday();
        float height = info.getHeight();
        float weight = info.getWeight();
        int stepGoal = info.getStepGoal();
        int calcGoal = info.getCalcGoal();
        //如果有一项未完善，就跳转到完善资料
        if (birthday == null || height == 0 || weight == 0 || stepGoal == 0 || calcGoal == 0) {
            dismissProgress();
            showToast(R.string.app_login_success);
            toUserProfile();
            SpUtil.setPrivacy(getApplicationContext(), true);
            finish();


        } else {
            //直接跳转到主页
            dismissProgress();
            showToast(R.string.app_login_success);
            SpUtil.setPrivacy(getApplicationContext(), true);
            finish();
        }
    }

    /**
     * Taken when otherStatus is neither 1 nor 2. It shows the profile-fetch failure toast and
     * opens the profile screen before finishing.
     */
    private void otherFail() {
        dismissProgress();
        showToast(R.string.app_get_profile_fail);
        toUserProfile();
        SpUtil.setPrivacy(getApplicationContext(), true);
        finish();
    }

    /**
     * Same steps as otherFail, but with the network toast, shown after the profile screen is
     * started.
     */
    private void otherNetError() {
        dismissProgress();
        toUserProfile();
        showToast(R.string.app_net_work);
        SpUtil.setPrivacy(getApplicationContext(), true);
        finish();
    }


    private void toUserProfile() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    /**
     * The medal reply is parsed here and given to saveMedal. The latch is counted down right after
     * saveMedal starts its thread, so the wait in downloadData does not cover those writes.
     */
    public void queryMedal(String userId, CountDownLatch countDownLatch) {

        HttpUtil.getInstance().queryMedal(userId, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                QueryMedalResult result = gson.fromJson(json, QueryMedalResult.class);
                saveMedal(result);
                countDownLatch.countDown();
            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();

            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }

        });
    }

    /**
     * Saves medals only when the reply exists, has code 1 and has a list; each item gets its date
     * field set before it is saved.
     */
    private void saveMedal(QueryMedalResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    List<MedalInfo> list = result.getData();
                    for (MedalInfo item : list) {
                        // Multiplying by 1000L does the math in long milliseconds for
                        // DateUtil.getDate, and the result is divided by 1000 back to seconds. For
                        // example, time 5,000 is passed as 5,000,000 ms.
                        int date = (int) (DateUtil.getDate(item.getTime() * 1000L) / 1000);
                        item.setDate(date);
                        Log.i(tag, item.toString());
                        item.save();
                    }
                }
            }
        }).start();
    }

    /**
     * Same shape as queryMedal: parse the reply, hand it to saveSport, and count down once on each
     * callback path.
     */
    public void querySport(String userId, CountDownLatch countDownLatch) {
        HttpUtil.getInstance().querySport(userId, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                QuerySportResult result = gson.fromJson(json, QuerySportResult.class);
                saveSport(result);
                countDownLatch.countDown();
            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }

        });
    }

    /**
     * Each SportBean2 becomes a SportInfo through its constructor and is logged and saved one at a
     * time on a new thread; nothing is saved unless the code is 1 and the list is present.
     */
    private void saveSport(QuerySportResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    List<SportBean2> list = result.getData();
                    for (SportBean2 item : list) {
                        SportInfo sportInfo = new SportInfo(item);
                        Log.i(tag, "item = " + sportInfo.toString());
                        sportInfo.save();
                    }
                }
            }
        }).start();
    }

    /**
     * Asks for step data with the end time in seconds; the reply is saved by saveStep and the
     * latch is counted down on every path.
     */
    void queryStep(String userId, String time, CountDownLatch countDownLatch) {

        HttpUtil.getInstance().queryStep(userId, time, "60", new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

                Gson gson = new Gson();
                QueryStepResult result = gson.fromJson(json, QueryStepResult.class);
                saveStep(result);
                countDownLatch.countDown();

            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();

            }

        });
    }

    /**
     * Saves nothing unless the code is 1 and the list is non-empty; each StepBean2 becomes one
     * saved StepInfo.
     */
    private void saveStep(QueryStepResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result != null && result.getCode() == 1) {
                    List<StepBean2> list = result.getData();
                    if (list != null && list.size() > 0) {
                        for (StepBean2 item : list) {
                            StepInfo info = new StepInfo(item);
                            info.save();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Same pattern as queryStep for sleep data, with saveSleep doing the writes on its own thread.
     */
    void querySleep(String userId, String time, CountDownLatch countDownLatch) {
        HttpUtil.getInstance().querySleep(userId, time, "60", new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

                Gson gson = new Gson();
                QuerySleepResult result = gson.fromJson(json, QuerySleepResult.class);
                saveSleep(result);
                countDownLatch.countDown();

            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }

        });
    }

    /**
     * Each SleepBean2 becomes one saved SleepInfo, only for code 1 and a non-empty list.
     */
    private void saveSleep(QuerySleepResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result != null && result.getCode() == 1) {
                    List<SleepBean2> list = result.getData();
                    if (list != null && list.size() > 0) {
                        for (SleepBean2 item : list) {
                            SleepInfo info = new SleepInfo(item);
                            info.save();

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Same pattern as queryStep for rate data, saved through saveRate.
     */
    void queryRate(String userId, String time, CountDownLatch countDownLatch) {
        HttpUtil.getInstance().queryRate(userId, time, "60", new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {

                Gson gson = new Gson();
                QueryRateResult result = gson.fromJson(json, QueryRateResult.class);
                saveRate(result);
                countDownLatch.countDown();

            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }

        });
    }

    /**
     * Each RateBean2 becomes one saved RateInfo, only for code 1 and a non-empty list.
     */
    private void saveRate(QueryRateResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result != null && result.getCode() == 1) {
                    List<RateBean2> list = result.getData();
                    if (list != null && list.size() > 0) {
                        for (RateBean2 item : list) {
                            RateInfo rateInfo = new RateInfo(item);
                            rateInfo.save();

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Same pattern as queryStep for bp data, saved through saveBp.
     */
    void queryBp(String userId, String time, CountDownLatch countDownLatch) {
        HttpUtil.getInstance().queryBp(userId, time, "60", new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {

                Gson gson = new Gson();
                QueryBpResult result = gson.fromJson(json, QueryBpResult.class);
                saveBp(result);
                countDownLatch.countDown();

            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }

        });
    }

    /**
     * Each BpBean2 becomes one saved BpInfo, only for code 1 and a non-empty list.
     */
    private void saveBp(QueryBpResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result != null && result.getCode() == 1) {
                    List<BpBean2> list = result.getData();
                    if (list != null && list.size() > 0) {
                        for (BpBean2 item : list) {
                            BpInfo bpInfo = new BpInfo(item);
                            bpInfo.save();

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike the other list queries, contract rows are saved inline in the callback, one
     * ContractInfo per item with its name and cnumber, before the count down.
     */
    public void queryContract(String userId, CountDownLatch countDownLatch) {
        HttpUtil.getInstance().queryContract(userId, new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                QueryContractResult result = gson.fromJson(json, QueryContractResult.class);
                if (result != null) {
                    if (result.getCode() == 1) {
                        List<ContractBean> list = result.getData();
                        if (list != null && list.size() > 0) {
                            for (ContractBean item : list) {
                                ContractInfo contractInfo = new ContractInfo();
                                contractInfo.setName(item.getName());
                                contractInfo.setNumber(item.getCnumber());
                                contractInfo.save();
                            }
                        }
                    }
                }
                countDownLatch.countDown();
            }

            @Override
            public void onNetWorkError() {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                countDownLatch.countDown();
            }
        });
    }


    /**
     * Opens RegisterActivity without finishing, so going back returns to login.
     */
    private void toReg() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Opens ResetPwdActivity the same way, leaving login on the back stack.
     */
    private void toReset() {
        Intent intent = new Intent();
        intent.setClass(this, ResetPwdActivity.class);
        startActivity(intent);
    }


}
