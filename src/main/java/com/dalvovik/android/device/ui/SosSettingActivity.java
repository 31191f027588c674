/*
 * Lets the user pick an SOS mode and manage up to three emergency contacts. onCreate binds views
 * and calls initData, which wires the list adapter and restores the stored mode. onResume reloads
 * the contacts from the local SQLite table each time the screen comes back. Mode rows save the
 * choice through showType and then request call or SMS permissions. The add button opens a popup
 * whose two rows, handled by ContractClickListener and ManualClickListener, lead to
 * ContractActivity or ContractEditActivity. Permission results land in onRequestPermissionsResult,
 * which can chain the SMS request after the call request.
 */
package com.dalvovik.android.device.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.device.adapter.ContractAdapter;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.ContractInfo;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.android.util.SpUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class SosSettingActivity extends BaseActivity {
    private String tag = "SosSettingActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ib_add)
    ImageButton ib_add;

    @BindView(R.id.rcy_contract)
    RecyclerView rcy_contract;

    @BindView(R.id.iv_choose)
    ImageView iv_choose;

    @BindView(R.id.iv_choose2)
    ImageView iv_choose2;

    @BindView(R.id.iv_choose3)
    ImageView iv_choose3;

    /**
     * Shared with contractAdapter as the same instance. onResume clears and refills it in place
     * rather than reassigning it, so the adapter keeps seeing current rows.
     */
    List<ContractInfo> contractInfos;

    ContractAdapter contractAdapter;

    private RelativeLayout rl_contract2;

    private RelativeLayout rl_input;

    /**
     * Created by the first showPop and reused afterwards. It stays null until the add button first
     * opens it, which is why dismissPop checks for null.
     */
    private EasyPopup mCirclePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sos_setting);
        // Must run before initData, which reads toolbar, rcy_contract and the three iv_choose
        // views that binding fills in.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        contractInfos = new ArrayList<>();
        contractAdapter = new ContractAdapter(this, contractInfos);

        rcy_contract.setLayoutManager(new LinearLayoutManager(this));
        rcy_contract.setAdapter(contractAdapter);
        contractAdapter.setListener(new ContractAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (contractInfos != null) {
                    // A position at or past the list size is ignored, so a click that arrives
                    // after onResume has refilled the list cannot index out of range.
                    if (position < contractInfos.size()) {
                        toEdit(contractInfos.get(position));
                    }
                }
            }
        });

        // Restores the stored mode at start. showType also writes the value back to SpUtil and
        // sets the three indicator icons.
        showType(SpUtil.getSos(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads every ContractInfo row on each resume, so the list always matches the table's
        // current contents.
        List<ContractInfo> datas = SQLite.select().from(ContractInfo.class).queryList();
        contractInfos.clear();
        contractInfos.addAll(datas);
        // Uses a full refresh because any row may have changed, been added or been removed since
        // the last load.
        contractAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ib_add,
            R.id.rl_call,
            R.id.rl_sms,
            R.id.rl_all})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_add:
                if (contractInfos != null) {
                    // Adding is capped at three. With three or more contacts the toast shows and
                    // break skips showPop; with zero to two the popup opens.
                    if (contractInfos.size() >= 3) {
                        showToast(R.string.app_contract_max);
                        break;
                    }
                }
                showPop();
                break;
            case R.id.rl_call:
                // The mode is saved before the permission check, so it stays selected even if the
                // user then denies the request.
                showType(0);

                if (!PermissionUtils.isPhoneEnabled(this)) {
                    requestCall();
                }
                break;
            case R.id.rl_sms:
                showType(1);

                if (!PermissionUtils.isSmsEnabled(this)) {
                    requestSms();
                }
                break;
            case R.id.rl_all:
                // The prompts are issued one after the other, each under its own request code (0x1
                // and 0x3); the SMS prompt follows once the call prompt has returned.
                showType(2);

                if (!PermissionUtils.isPhoneEnabled(this)) {
                    requestCall();
                } else if (!PermissionUtils.isSmsEnabled(this)) {
                    requestSms();
                }
                break;
        }
    }

    // SOS mode: 0 = call, 1 = sms, 2 = call and sms
    void showType(int position) {
        // Persists first, then redraws. A value of 1 checks the second icon and 2 checks the
        // third. Every other value, including 0 or an unexpected stored number, falls to the else
        // branch and checks the first. Each call decodes fresh bitmaps for all three views.
        SpUtil.setSos(getApplicationContext(), position);

        if (position == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal);
            iv_choose.setImageBitmap(bitmap);

            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_checked);
            iv_choose2.setImageBitmap(bitmap2);

            Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal);
            iv_choose3.setImageBitmap(bitmap3);
        } else if (position == 2) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal);
            iv_choose.setImageBitmap(bitmap);

            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal);
            iv_choose2.setImageBitmap(bitmap2);

            Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_checked);
            iv_choose3.setImageBitmap(bitmap3);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_checked);
            iv_choose.setImageBitmap(bitmap);

            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal);
            iv_choose2.setImageBitmap(bitmap2);

            Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal);
            iv_choose3.setImageBitmap(bitmap3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every code is logged, but only 0x1 and 0x2 get further handling, so the 0x3 SMS result
        // stops here.
        Log.i(tag, "requestCode = " + requestCode);
        if (requestCode == 0x1) {
            // Only grantResults[0] is read; for the five-permission call request that is
            // READ_PHONE_STATE, and 0 is PackageManager.PERMISSION_GRANTED. An empty array is
            // treated as a denial.
            if (grantResults.length > 0) {
                if (grantResults[0] != 0) {
                    showToast(R.string.app_phone_permission_des);
                }
            } else {
                showToast(R.string.app_phone_permission_des);
            }
            // Runs whether or not call access was granted. In mode 2 this is the second step of
            // the chain started by the rl_all click.
            if (SpUtil.getSos(getApplicationContext()) == 2 && !PermissionUtils.isSmsEnabled(this)) {
                requestSms();
            }
        } else if (requestCode == 0x2) {
            if (grantResults.length > 0) {
                // A grant opens the contact screen at once, so the user does not have to tap the
                // popup row again.
                if (grantResults[0] == 0) {
                    toContract();
                } else {
                    showToast(R.string.app_contract_permission_des);
                }
            } else {
                showToast(R.string.app_contract_permission_des);
            }
        }
    }

    private void requestCall() {
        // Request code 0x1 ties this prompt to the first branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE}, 0x1);
    }

    /**
     * Package-visible so ContractClickListener can call it. Its code 0x2 routes the answer to the
     * branch that opens ContractActivity.
     */
    final void requestContract() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_CONTACTS}, 0x2);
    }

    private void requestSms() {
        // Code 0x3 is shared by the SMS row, the rl_all click and the request chained after a 0x1
        // result.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.SEND_SMS}, 0x3);
    }

    void delContract(String contractId, String contractPhone) {
        HttpUtil.getInstance().delContract(contractId, contractPhone, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetWorkError() {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    void addContract(String name, String phone, String relationship) {
        HttpUtil.getInstance().addContract(name, phone, relationship, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    void showPop() {
        // The popup view is inflated and its row listeners attached only once. Later calls just
        // show the existing popup again, anchored at ib_add.
        if (mCirclePop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_contract_type, null);

            rl_contract2 = view.findViewById(R.id.rl_contract);
            rl_input = view.findViewById(R.id.rl_input);

            mCirclePop = new EasyPopup(this)
                    .setContentView(view)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            rl_contract2.setOnClickListener(new ContractClickListener(this));
            rl_input.setOnClickListener(new ManualClickListener(this));
        }
        mCirclePop.showAtAnchorView(ib_add, 2,
                4, 0, 0);
    }

    void dismissPop() {
        // Null when the popup was never opened. Both popup row listeners call this before
        // navigating.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
    }

    final void toContract() {
        Intent intent = new Intent();
        intent.setClass(this, ContractActivity.class);
        startActivity(intent);
    }

    /**
     * data may be null, as ManualClickListener passes it, while list clicks pass the chosen row.
     * It travels in the extras under the key contractInfo, so the receiving screen must read that
     * key.
     */
    final void toEdit(ContractInfo data) {
        Intent intent = new Intent();
        intent.setClass(this, ContractEditActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("contractInfo", data);
        intent.putExtras(bundle);

        startActivity(intent);
    }
}
