/*
 * Shows two tabbed lists for the signed-in user, a family list and a follow-me list, and lets the
 * user open a family entry's details or remove a follower. onCreate binds the views, then builds
 * the tabs, adapters and click listeners, and onResume reloads both lists from the server each
 * time the screen comes back. Server replies arrive in HttpCallBack callbacks that clear and
 * refill the shared familyInfos and followers lists in place, then notify their adapters. Tapping
 * a follower opens a confirm dialog whose confirm button sends a delete request, and a successful
 * delete closes the activity.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.FamilyInfo;
import com.dalvovik.android.network.FamilyResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.adapter.FamilyAdapter;
import com.dalvovik.android.user.adapter.FollowAdapter;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.widget.ConfirmDialog;
import com.dalvovik.android.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FamilyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.tab_family)
    TabLayout   tab_family;
    @BindView(R.id.rl_family)
    RelativeLayout rl_family;
    @BindView(R.id.rcy_family)
    EmptyRecyclerView rcy_family;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.rl_follow_me)
    RelativeLayout rl_follow_me;
    @BindView(R.id.rcy_follow_me)
    EmptyRecyclerView rcy_follow_me;
    @BindView(R.id.rl_empty2)
    RelativeLayout rl_empty2;
    FamilyAdapter familyAdapter;
    FollowAdapter followMeAdapter;
    /**
     * Both lists are created once in initData and handed to the adapters; the callbacks only clear
     * and refill them, so these fields keep referring to the lists passed to the adapter
     * constructors.
     */
    private List<FamilyInfo> familyInfos,followers;
    private String   tag = "FamilyActivity";
    /**
     * Tag of the tab last selected, 0 for the family panel and 1 for the follow-me panel, written
     * by the tab listener.
     */
    int      type = 0;
    /**
     * Built on the first call to showTip and reused after that.
     */
    private ConfirmDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        // Must run after setContentView so the views exist, and before initData, which uses the
        // bound fields straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab carries an Integer tag, 0 or 1, which onTabSelected unboxes to pick the panel
        // to show.
        TabLayout.Tab family = tab_family.newTab();
        family.setTag(0);
        family.setText(getString(R.string.app_my_family2));
        tab_family.addTab(family);
        TabLayout.Tab followMe = tab_family.newTab();
        followMe.setTag(1);
        followMe.setText(getString(R.string.app_follow_me2));
        tab_family.addTab(followMe);

        familyInfos = new ArrayList<>();
        familyAdapter = new FamilyAdapter(this,familyInfos);
        rcy_family.setLayoutManager(new LinearLayoutManager(this));
        rcy_family.setAdapter(familyAdapter);
        rcy_family.setEmptyView(rl_empty);
        familyAdapter.setListener(new FamilyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The bounds check drops a tap whose position no longer fits the list, for example
                // after a reload has cleared it to size 0.
                if(familyInfos != null && pos < familyInfos.size()){
                    FamilyInfo familyInfo = familyInfos.get(pos);
                    toFamily(familyInfo);
                }
            }
        });

        followers = new ArrayList<>();
        followMeAdapter = new FollowAdapter(this,followers);
        rcy_follow_me.setLayoutManager(new LinearLayoutManager(this));
        rcy_follow_me.setAdapter(followMeAdapter);
        rcy_follow_me.setEmptyView(rl_empty2);
        followMeAdapter.setListener(new FollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Same bounds check as the family list, so a stale position after a reload never
                // reaches followers.get.
                if(followers != null && pos < followers.size()){
                    FamilyInfo familyInfo = followers.get(pos);
                    showTip(familyInfo);
                }
            }
        });
        tab_family.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both tabs added above have a tag, so the unboxing cast always finds a value.
                int tag = (int)tab.getTag();
                type = tag;
                // INVISIBLE keeps the hidden panel's layout space while only the chosen panel is
                // drawn; a tag other than 0 or 1 changes neither panel.
                switch (tag){
                    case 0:
                        rl_family.setVisibility(View.VISIBLE);
                        rl_follow_me.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        rl_family.setVisibility(View.INVISIBLE);
                        rl_follow_me.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate reloads both lists whenever the screen returns,
        // such as after coming back from FamilyInfoActivity; with no stored user nothing is sent
        // and the lists keep their rows. The numeric ID is turned into text by concatenation, so
        // 42 becomes "42".
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if(userInfo != null) {
            queryFamily(userInfo.getUserID()+"");
            queryFollow(userInfo.getUserID()+"");
        }
    }

    void showTip(FamilyInfo info){
        // Content and cancel button are set only once, when the dialog is first built.
        if(tipDialog == null){
            tipDialog = new ConfirmDialog(this);
            tipDialog.setContent(getString(R.string.app_del_follow_des));
            tipDialog.setNegOpt(getString(R.string.app_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTip();
                }
            });
        }
        // The confirm handler is replaced on every call so it captures the follower just tapped,
        // not the one from the first call.
        tipDialog.setOpt(getString(R.string.app_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTip();
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if(userInfo != null && info != null){
                    deleteFollow(info);
                }
            }
        });
       // Skips show when the dialog is already visible, so a second tap only swaps the handler.
       if(!tipDialog.isShowing()) tipDialog.show();
    }

    void dismissTip(){
        if(tipDialog != null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    void toFamily(FamilyInfo info){
        Intent intent = new Intent(this, FamilyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("familyInfo",info);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    void toFollow(FamilyInfo info){
        Intent intent = new Intent(this,FollowerSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("familyInfo",info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //查询关注的人
    private void queryFamily( String user_id){
        HttpUtil.getInstance().queryFamily(user_id,new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Only a reply whose code is 1 touches the list; any other code, or a parse that
                // yields null, leaves the current rows as they are.
                FamilyResult data = new Gson().fromJson(result,FamilyResult.class);
                if(data != null) {
                    if(data.getCode() ==1){
                        List<FamilyInfo>familyInfoList = data.getData();
                        // Cleared before refilling, so a null or empty data list leaves the family
                        // list empty rather than stale.
                        familyInfos.clear();
                        if (familyInfoList != null && familyInfoList.size() > 0) {
                            Log.i(tag,"size >0");
                            familyInfos.addAll(familyInfoList);
                        }else{
                            Log.i(tag,"size =0");
                        }
                        familyAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFail(String msg) {
                // A failed request empties the list instead of keeping rows from the last load.
                familyInfos.clear();
                familyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetWorkError() {
                // Network errors also show a toast before emptying the list.
                showToast(R.string.app_net_work);
                familyInfos.clear();
                familyAdapter.notifyDataSetChanged();
            }
        });
    }
    //关注我的人
    private void queryFollow( String user_id){
        HttpUtil.getInstance().queryFollower(user_id,new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                FamilyResult data = new Gson().fromJson(result,FamilyResult.class);
                if(data != null) {
                    if(data.getCode() ==1){
                        List<FamilyInfo>familyInfoList = data.getData();
                        followers.clear();
                        // Unlike the family query there is no size check here, since adding an
                        // empty list leaves followers empty anyway.
                        if (familyInfoList != null ) {
                            followers.addAll(familyInfoList);
                        }

                        followMeAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFail(String msg) {
                // Failure empties the follower list, the same way the family query does.
                followers.clear();
                followMeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
                followers.clear();
                followMeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the tapped person's ID as family_id and the signed-in user's ID as user_id.
     */
    void deleteFollow(FamilyInfo info){
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if(userInfo != null && info != null){
            delFollow(info.getUserID()+"", userInfo.getUserID()+"");
        }
    }

    //删除家庭成员或关注的人
    public void delFollow(String family_id,String user_id){
        HttpUtil.getInstance().delFamily(family_id, user_id, new HttpCallBack() {
            @Override
            public void onStart() {
                
            }

            @Override
            public void onSuccess(String result) {
                BaseResult data = new Gson().fromJson(result, BaseResult.class);
                if(data != null ){
                    // Code 1 shows a success toast and finishes the activity, so the user leaves
                    // this screen rather than seeing the follower list refresh.
                    if(data.getCode() == 1){
                        showToast(R.string.app_delete_success);
                        finish();
                    }else {
                        // Any other code, like a null parse below, shows the failure toast and
                        // keeps the activity open.
                        showToast(R.string.app_delete_fail);
                    }
                }else{
                    showToast(R.string.app_delete_fail);
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(R.string.app_delete_fail);
            }

            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }
        });
    }


}
