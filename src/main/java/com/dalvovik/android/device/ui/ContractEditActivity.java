/*
 * Adds a new saved contact or edits or deletes an existing one. getData() reads an optional
 * "contractInfo" parcelable from the launch extras. initData() uses it to fill the fields and show
 * the delete button, so getData() must run first. When the parcelable is present, save updates
 * that row locally only. Otherwise save rejects a number already saved, stores a new row and sends
 * an add request. Delete removes the row and sends a delete request.
 */
package com.dalvovik.android.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.ContractInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class ContractEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * Null means a new contact is being added. Non-null means an existing row is being edited.
     */
    ContractInfo contractInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_edit);
        ButterKnife.bind(this);
        getData();
        initData();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                contractInfo = bundle.getParcelable("contractInfo");
            }
        }
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new ContractEditNavigationListener(this));
        if (contractInfo != null) {
            et_name.setText(contractInfo.getName());
            et_num.setText(contractInfo.getNumber());
            // The delete button is shown only when there is a row to delete.
            btn_delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout while hiding it.
            btn_delete.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_save, R.id.btn_delete})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            String name = et_name.getText().toString();
            String phone = et_num.getText().toString();
            // Only emptiness is rejected, so a name of only spaces passes.
            if (name == null || name.isEmpty()) {
                showToast(R.string.app_input_name);
                return;
            }
            if (phone == null || phone.isEmpty()) {
                showToast(R.string.app_input_num2);
                return;
            }
            save(name, phone);
        } else if (id == R.id.btn_delete) {
            // The button is hidden when adding, and this check also makes a delete click do
            // nothing in that mode.
            if (contractInfo != null) {
                contractInfo.delete();
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    delContract("" + userInfo.getUserID(), contractInfo.getNumber());
                }
                finish();
            }
        }
    }

    private void save(String name, String phone) {
        // Edit path: the row is updated in place, with no duplicate check and no HTTP request.
        if (contractInfo != null) {
            contractInfo.setName(name);
            contractInfo.setNumber(phone);
            contractInfo.update();
        } else {
            boolean repeat = false;
            List<ContractInfo> infos = SQLite.select().from(ContractInfo.class).queryList();
            if (infos != null && infos.size() > 0) {
                for (ContractInfo info : infos) {
                    String number = info.getNumber();
                    // Exact string match against stored numbers: "138 0013" and "1380013" count as
                    // different numbers.
                    if (number != null && phone.equals(number)) {
                        repeat = true;
                        break;
                    }
                }
                if (repeat) {
                    showToast(R.string.app_num_sam);
                    // Returns without finishing, so the user can change the number.
                    return;
                }
            }
            // Assigning the field also switches the activity to edit mode, though finish() follows
            // immediately.
            contractInfo = new ContractInfo();
            contractInfo.setName(name);
            contractInfo.setNumber(phone);
            contractInfo.save();
            UserInfo userInfo = DataManager.getInstance().getUserInfo();
            if (userInfo != null) {
                addContract("" + userInfo.getUserID(), name, phone);
            }
        }
        // Reached after both the edit path and a successful add, but not after a duplicate toast.
        finish();
    }

    /**
     * Sends an add request. Every callback is empty, so the outcome is ignored.
     */
    void addContract(String mac, String name, String phone) {
        HttpUtil.getInstance().addContract(mac, name, phone, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Sends a delete request, identified by the number passed as idx. The outcome is ignored.
     */
    void delContract(String mac, String idx) {
        HttpUtil.getInstance().delContract(mac, idx, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String result) {

            }
        });
    }
}
