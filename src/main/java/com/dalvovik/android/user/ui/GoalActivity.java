/*
 * Lets the user view and change a daily step goal and calorie goal. On start the goals come from
 * the stored user info, falling back to 10000 steps and 500 kcal when none exists. Each goal is
 * picked on a looping wheel inside a full-screen dialog that is built on first use and reused
 * afterwards. Saving writes both goals to the user info, sends them to the device when its connect
 * status is 2, and uploads them with the user's height and weight.
 */
package com.dalvovik.android.user.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.OptListener;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerGoalPacket;

import java.util.ArrayList;
import java.util.List;

public class GoalActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_step_value)
    TextView tv_step_value;// 目标步数
    @BindView(R.id.tv_calc_value)
    TextView tv_calc_value;// 目标卡路里

    private Dialog dialog;

    private Dialog kcalDialog;

    /**
     * targetStep and targetKcal are the goals that save, the device packet and the upload all
     * read; selectStep and selectKcal hold the wheel's pending pick while a dialog is open.
     */
    int targetStep = 10000, selectStep;
    int targetKcal = 500, selectKcal;

    /**
     * Kept as fields because the dialogs are reused: on a later show only the wheel's selection is
     * reset, so the wheel built the first time must still be reachable.
     */
    private SlidePickerView spv_step, spv_kcal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        toolbar.setNavigationOnClickListener(new GoalActivityBackListener(this));

        // When no user info is stored, the field defaults stay and the two text views are left
        // unchanged.
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            targetStep = userInfo.getStepGoal();
            targetKcal = userInfo.getCalcGoal();
            tv_step_value.setText(targetStep + "");
            tv_calc_value.setText(targetKcal + "");
        }
    }

    @OnClick({R.id.rl_step_goal, R.id.rl_calc_goal, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_step_goal:// 目标步数
                showTargetStepDialog(targetStep);
                break;
            case R.id.rl_calc_goal:// 目标卡路里
                showTargetKcalDialog(targetKcal);
                break;
            case R.id.btn_save://保存
                // Save runs first, so the local user info holds the new goals even if the device
                // is offline or the upload fails; the device and server steps that follow read
                // targetStep and targetKcal directly rather than the saved user info.
                save();
                DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
                // The packet is sent only when device info exists and its connect status equals 2;
                // otherwise the goals are still stored and uploaded but the device is left as it
                // was.
                if (deviceInfo != null && deviceInfo.getConnectStatus() == 2) {
                    ApplicationLayerGoalPacket packet = new ApplicationLayerGoalPacket();
                    packet.setmStepTarget(targetStep);
                    packet.setmCalcTarget(targetKcal);
                    setGoal(packet);
                }
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // All five values go as strings; the user id, height and weight are read from
                    // the current user info, so the upload resends them unchanged.
                    uploadOther(userInfo.getUserID()+"", userInfo.getHeight()+"",
                            userInfo.getWeight()+"", targetStep + "", targetKcal + "");
                }

                break;

        }
    }

    private void showTargetStepDialog(int value) {
        // The wheel starts on the current goal, so confirming it unmoved keeps that goal.
        selectStep = value;
        // The view, entry list and listeners are built once; later calls skip all of this and only
        // move the wheel to the given value and show the dialog again.
        if (dialog == null) {
            dialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_one_sild, null);
            View v1 = view.findViewById(R.id.view);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_sure = view.findViewById(R.id.btn_sure);
            spv_step = view.findViewById(R.id.spv_rate);
            List<String> list = new ArrayList<>();
            // Entries run from 1000 to 65000 in steps of 1000, 65 in all; the default goal 10000
            // is the tenth entry (i = 10).
            for (int i = 1; i <= 65; i++) {
                list.add(i * 1000 + "");
            }
            spv_step.setIsLoop(true);
            spv_step.setData(list);

            spv_step.setSelected(value + "");

            v1.setOnClickListener(new GoalActivityStepDialogRootListener(this));
            btn_cancel.setOnClickListener(new GoalActivityStepCancelListener(this));

            btn_sure.setOnClickListener(new GoalActivityStepSureListener(this));

            spv_step.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String s) {
                    // Every entry is built from an int in the loop above, so parsing the picked
                    // text succeeds; the pick stays in selectStep and does not by itself change
                    // targetStep.
                    selectStep = Integer.parseInt(s);
                }

                @Override
                public void onScroll(boolean state, String s) {
                }
            });

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            spv_step.setSelected(value + "");
            dialog.show();
        }
    }

    /**
     * Does nothing when the step dialog has never been built.
     */
    final void dismissTargetStepDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showTargetKcalDialog(int value) {
        selectKcal = value;
        if (kcalDialog == null) {
            kcalDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_one_sild, null);
            View v1 = view.findViewById(R.id.view);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_sure = view.findViewById(R.id.btn_sure);
            spv_kcal = view.findViewById(R.id.spv_rate);
            List<String> list = new ArrayList<>();
            // Entries run from 100 to 3000 in steps of 100, 30 in all; the default goal 500 is the
            // fifth entry (i = 5).
            for (int i = 1; i <= 30; i++) {
                list.add(i * 100 + "");
            }
            spv_kcal.setIsLoop(true);
            spv_kcal.setData(list);

            spv_kcal.setSelected(value + "");

            v1.setOnClickListener(new GoalActivityKcalDialogRootListener(this));
            btn_cancel.setOnClickListener(new GoalActivityKcalCancelListener(this));

            btn_sure.setOnClickListener(new GoalActivityKcalSureListener(this));

            spv_kcal.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String s) {
                    // As with the step wheel, the pick lands only in selectKcal and leaves
                    // targetKcal as it was.
                    selectKcal = Integer.parseInt(s);
                }

                @Override
                public void onScroll(boolean state, String s) {
                }
            });

            kcalDialog.setContentView(view);
            kcalDialog.setCanceledOnTouchOutside(false);
            kcalDialog.show();
        } else {
            spv_kcal.setSelected(value + "");
            kcalDialog.show();
        }
    }

    /**
     * Does nothing when the calorie dialog has never been built.
     */
    final void dismissTargetKcalDialog() {
        if (kcalDialog != null) {
            kcalDialog.dismiss();
        }
    }

    /**
     * Acts only when user info exists: it stores targetStep and targetKcal on that object, calls
     * update on it, hands it back to DataManager and shows the success toast; with no user info
     * nothing is saved and no toast appears.
     */
    private void save(){
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setStepGoal(targetStep);
            userInfo.setCalcGoal(targetKcal);
            userInfo.update();
            DataManager.getInstance().setUserInfo(userInfo);
            showToast(R.string.app_set_success);
        }
    }

    /**
     * Only a network error gives feedback, as a toast; start, success and failure from the server
     * are ignored, so the user sees no message when the server rejects the upload.
     */
    void uploadOther(String userId,String height,String weight, String step, String calc){
        HttpUtil.getInstance().updateOther(userId, height, weight, step, calc, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    void setGoal(ApplicationLayerGoalPacket packet) {
        // The device result is reported by toast on success or failure, so saving with a connected
        // device can show the success toast twice, once from save and once here.
        DeviceOptManager.getInstance(this).setGoal(packet, new OptListener() {
            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);

            }

            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);

            }
        });
    }

}
