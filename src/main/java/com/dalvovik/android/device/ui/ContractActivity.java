/*
 * Lets the user pick up to three phone-book contacts and stores the picks both locally and through
 * HttpUtil. On create it loads the saved ContractInfo rows and starts a QueryThread. That thread
 * reads the contacts provider, builds a list with duplicate numbers removed and saved numbers
 * pre-checked, and posts it to MyHandler as message 1. On the main thread, MyHandler copies the
 * list into the contracts list the adapter shows, then refreshes. Taps toggle rows within the
 * limit kept by selectCount. Save clears every stored row, stores each checked row again, and
 * closes the screen.
 */
package com.dalvovik.android.device.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.adapter.ContractAdapter2;
import com.dalvovik.android.device.model.Contract;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.ContractInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends BaseActivity {

    @BindView(R.id.sfl_contract)
    SwipeRefreshLayout sfl_contract;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rcy_contract)
    RecyclerView rcy_contract;

    private ContractAdapter2 adapter;

    /**
     * Log tag used by query().
     */
    private String tag = "ContractActivity";
    private List<String> numbers;
    private List<ContractInfo> contractInfos;
    /**
     * Number of rows currently checked. Item taps keep it between 0 and 3, and each query result
     * replaces it with msg.arg1.
     */
    private int selectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Must exist before the adapter is built, because the adapter is given this same list
        // object and applyQueryResult refills it in place rather than replacing it.
        contracts = new ArrayList<>();
        rcy_contract.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContractAdapter2(this, contracts);
        rcy_contract.setAdapter(adapter);
        // Saved rows are read once here. Later swipe refreshes reuse this list in query(), so rows
        // saved elsewhere after this point are not seen until the activity is recreated.
        contractInfos = SQLite.select().from(ContractInfo.class).queryList();
        // Must be set before queryContract() below, since query() posts its result through handler
        // from the worker thread.
        handler = new MyHandler(this);
        adapter.setListener(new ContractAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a stale position if the list was swapped between layout and tap.
                if (contracts != null && position < contracts.size()) {
                    Contract contract = contracts.get(position);
                    if (!contract.isChecked()) {
                        // Caps the selection at three: with three rows checked, tapping an
                        // unchecked row only shows a toast, while tapping a checked row still
                        // unchecks it and drops the count to 2.
                        if (selectCount >= 3) {
                            showToast(R.string.app_contract_max);
                        } else {
                            contract.setChecked(true);
                            selectCount += 1;
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        contract.setChecked(false);
                        selectCount -= 1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        sfl_contract.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryContract();
            }
        });
        // First load. Later loads come from the swipe-to-refresh listener above.
        queryContract();
    }


    @OnClick({R.id.tv_save})
    void onCLick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            // Every saved row is deleted first, locally and through delContract, and the checked
            // rows are then saved fresh. The stored set therefore ends up equal to exactly what is
            // checked now.
            List<ContractInfo> infos = SQLite.select().from(ContractInfo.class).queryList();
            if (infos != null && infos.size() > 0) {
                for (ContractInfo info : infos) {
                    info.delete();
                    UserInfo userInfo = DataManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        // The user id is turned into a String by concatenation and passed as the
                        // first argument. The stored number identifies the entry to delete.
                        delContract("" + userInfo.getUserID(), info.getNumber());
                    }
                }
            }
            // Checked rows include saved numbers missing from the phone book, which query()
            // appended as checked. Those are re-saved unless the user unchecked them.
            for (Contract contract : contracts) {
                if (contract.isChecked()) {
                    ContractInfo contractInfo = new ContractInfo();
                    contractInfo.setName(contract.getName());
                    contractInfo.setNumber(contract.getPhone());
                    contractInfo.save();
                    UserInfo userInfo = DataManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        addContract("" + userInfo.getUserID(), contract.getName(), contract.getPhone());
                    }
                }
            }
            // Closes right after issuing the requests. The HTTP callbacks are not awaited.
            finish();
        }
    }

    /**
     * Sends a delete request. Every callback is empty, so neither success nor failure has any
     * effect here.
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

    /**
     * Sends an add request. The result is not checked in any callback.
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
     * Each call starts a new worker thread that runs query(), so the contacts provider is never
     * read on the main thread.
     */
    private synchronized void queryContract() {
        Thread thread = new QueryThread(this);
        thread.start();

    }

    /**
     * Runs on a QueryThread. It builds a new contracts list with one row per distinct normalised
     * number, then posts it with message 1 so the main thread swaps it in and runs update().
     */
    private void query() {
        // A null projection, selection and sort order return every column of every phone row. A
        // contact with several numbers therefore yields several rows.
        ContentResolver contentResolver = this.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                null,
                null,
                null);

        // Built locally off the main thread and handed over through handler.
        List<Contract> contracts = new ArrayList<>();
        // The checked state is rebuilt below, so the count starts over.
        int selectCount = 0;
        List<String> numbers = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex
                        (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor.getColumnIndex
                        (ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Rows with no number, an empty number or the literal text "null" are skipped.
                if (phone == null || phone.isEmpty() || phone.equalsIgnoreCase("null")) {
                    continue;
                }
                // Normalises the number by removing spaces and dashes: "138-0013 8000" becomes
                // "13800138000". The same form is used for duplicate checks and saved-number
                // matches.
                phone = phone.replaceAll(" ", "");
                phone = phone.replaceAll("-", "");
                // Only the first row with a given normalised number is kept, and the name from
                // that row is used.
                if (!numbers.contains(phone)) {
                    numbers.add(phone);
                    Contract contract = new Contract();
                    contract.setName(name);
                    contract.setPhone(phone);
                    // Saved numbers are compared as stored, without normalising. A saved "138 0013
                    // 8000" therefore does not match the phone-book "13800138000".
                    if (contractInfos != null && contractInfos.size() > 0) {
                        for (ContractInfo info : contractInfos) {
                            String number = info.getNumber();
                            if (number != null && number.equals(phone)) {
                                selectCount += 1;
                                contract.setChecked(true);
                                break;
                            }
                        }
                    }
                    contracts.add(contract);
                }

            }

            // Closed only when the query returned a cursor.
            cursor.close();

        }
        // Saved contacts that are no longer in the phone book are still listed as selected.
        if (contractInfos != null && contractInfos.size() > 0) {
            for (ContractInfo info : contractInfos) {
                String number = info.getNumber();
                if (!numbers.contains(number)) {
                    selectCount += 1;
                    Contract contract = new Contract();
                    contract.setName(info.getName());
                    contract.setPhone(number);
                    contract.setChecked(true);
                    contracts.add(contract);
                }
            }
        }
        Log.i(tag, "contracts=" + contracts.toString());
        // Message 1 carries the checked count in arg1 and the new list in obj. MyHandler routes it
        // to applyQueryResult on the main thread.
        handler.sendMessage(handler.obtainMessage(1, selectCount, 0, contracts));
    }

    /**
     * The list shared with the adapter. It is changed only on the main thread, by taps and
     * applyQueryResult, while query() builds its own local list.
     */
    private List<Contract> contracts;

    /**
     * Holds the activity weakly so a running query does not keep a finished activity alive. If the
     * activity was already collected, run() does nothing.
     */
    private static class QueryThread extends Thread {

        private final WeakReference<ContractActivity> reference;

        QueryThread(ContractActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            super.run();
            ContractActivity activity = reference.get();
            if (activity != null) {
                activity.query();
            }
        }
    }

    private MyHandler handler;

    /**
     * Created in onCreate, so it is bound to the main thread's looper. The weak reference lets the
     * activity be collected while messages are still queued.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ContractActivity> reference;

        MyHandler(ContractActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContractActivity activity = reference.get();
            if (activity != null) {
                // Only message 1, a finished query, is handled. Other codes are ignored.
                if (msg.what == 1) {
                    activity.applyQueryResult(msg);
                    activity.update();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void applyQueryResult(Message msg) {
        // Clears and refills the existing list instead of assigning a new one, because the adapter
        // keeps a reference to this exact list.
        contracts.clear();
        contracts.addAll((List<Contract>) msg.obj);
        // Resets the tap limit to the number of rows that arrived already checked.
        selectCount = msg.arg1;
    }

    private void update() {
        adapter.notifyDataSetChanged();
        // Stops the swipe-to-refresh spinner once the new list is shown.
        sfl_contract.setRefreshing(false);
    }

}
