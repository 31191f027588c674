/*
 * Runs the user profile screen. On every resume it shows the cached family and follow counts,
 * switches between the logged-in and logged-out panels based on the user held by DataManager,
 * totals the locally stored sport records, and rebuilds a horizontal medal list grouped by medal
 * type. While a user is logged in, two network queries then replace the family and follow counts
 * and write them back to SpUtil, so the next resume starts from the last known numbers. Taps on
 * the rows go through one onClick handler, which sends anyone without a login to LoginActivity.
 * Views are bound in onCreateView and unbound in onDestroy, and every view access here depends on
 * that window.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.ui.SportActivity;
import com.dalvovik.android.network.FamilyResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.adapter.MedalTypeAdapter;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.MedalInfo_Table;
import com.dalvovik.android.user.model.MedalType;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.AvatarUtil;
import com.dalvovik.android.util.FloatUtil;
import com.dalvovik.android.util.SpUtil;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserFragment extends Fragment {
    private String tag = "UserFragment";
    /*未登录*/
    @BindView(R.id.rl_no_login)
    RelativeLayout rl_no_login;
    /*已登录*/
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    /*用户头像，名称，账号*/
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    /*家庭数量、关注数量*/
    @BindView(R.id.tv_family_value)
    TextView tv_family_value;
    @BindView(R.id.tv_follow_value)
    TextView tv_follow_value;
    /*运动次数，卡路里，运动目标*/
    @BindView(R.id.tv_sport_times)
    TextView tv_sport_times;
    @BindView(R.id.tv_sport_calc)
    TextView tv_sport_calc;
    @BindView(R.id.tv_step_value)
    TextView tv_step_value;
    @BindView(R.id.tv_calc_value)
    TextView tv_calc_value;
    /*勋章*/
    @BindView(R.id.rcy_medal)
    EmptyRecyclerView rcy_medal;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * map groups medal records by type in the order each type is first met, and medalTypes is the
     * list handed to the adapter. queryMedal fills both, and onResume recreates both first so
     * groups from an earlier resume are not added twice.
     */
    MedalTypeAdapter medalAdapter;
    private Map<Integer, List<MedalInfo>> map;
    private List<MedalType> medalTypes;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; unbinding sets the
     * bound view fields back to null.
     */
    Unbinder binder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        // Everything below is refilled on each resume, so a login, new goals or new medals made in
        // other screens show up when the user returns.
        super.onResume();
        /*初始化家庭、关注*/
        tv_family_value.setText(SpUtil.getFamily(getActivity().getApplicationContext()) + "");
        tv_follow_value.setText(SpUtil.getFollow(getActivity().getApplicationContext()) + "");
        /*判断是否已经登录*/
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            rl_no_login.setVisibility(View.INVISIBLE);
            ll_login.setVisibility(View.VISIBLE);
            String avatar = userInfo.getAvatar();
            //设置用户图像
            Log.i(tag, "path = " + avatar);
            // A null or empty avatar path skips loading, so the view keeps whatever image it
            // already had.
            if (avatar != null && !avatar.isEmpty()) {
                AvatarUtil.loadAvatar(getActivity(), avatar, iv_avatar);
            }
            tv_name.setText(userInfo.getNickName());
            tv_account.setText(userInfo.getAccount());
            tv_step_value.setText(userInfo.getStepGoal() + "");
            tv_calc_value.setText(userInfo.getCalcGoal() + "");
            // The user ID is passed as text, and both requests go out on every resume while logged
            // in.
            queryFamily(userInfo.getUserID() + "");
            queryFollow(userInfo.getUserID() + "");
        } else {
            // Logged out: the default avatar is decoded from resources and the name and account
            // are cleared; the goal views are not touched in this branch.
            iv_avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_user_avatar));
            rl_no_login.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.INVISIBLE);
            tv_name.setText("");
            tv_account.setText("");
        }
        /*运动次数、卡路里*/
        List<SportInfo> sportInfos = SQLite.select()
                .from(SportInfo.class)
                .queryList();
        if (sportInfos != null && sportInfos.size() > 0) {
            int calc = 0;
            for (SportInfo item : sportInfos) {
                // Each record's caloric value is divided by 1000 and converted by
                // FloatUtil.parseInt before it is added, so the total is the sum of the per-record
                // results.
                calc = calc + FloatUtil.parseInt(item.getCaloric() / 1000L);
            }
            tv_sport_times.setText(sportInfos.size() + "");
            tv_sport_calc.setText(calc + "");
        } else {
            tv_sport_times.setText("0");
            tv_sport_calc.setText("0");
        }
        /*勋章列表*/
        map = new LinkedHashMap<>();
        medalTypes = new ArrayList<>();
        medalAdapter = new MedalTypeAdapter(getActivity(), medalTypes);
        rcy_medal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcy_medal.setAdapter(medalAdapter);
        medalAdapter.setListener(new MedalTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The first record of a group is opened. queryMedal reads records newest first and
                // keeps that order inside each group, so this is the newest medal of the tapped
                // type.
                List<MedalInfo> medalInfos = medalTypes.get(position).getMedalInfos();
                if (medalInfos != null && medalInfos.size() > 0) {
                    toMedal(medalInfos.get(0));
                }
            }
        });
        rcy_medal.setEmptyView(rl_empty);

        // Must come after the map, list and adapter above are in place, since it fills them and
        // notifies the adapter.
        queryMedal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化控件
        View view = inflater.inflate(R.layout.view_user, null);
        // Binding has to happen here, before onResume reads any of the view fields.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The login check runs at click time against DataManager, not against what onResume saw. Five
     * rows need a logged-in user and open the login screen otherwise; the settings button opens
     * with no check.
     */
    @OnClick({R.id.rl_info, R.id.rl_family, R.id.rl_exercise, R.id.rl_goal, R.id.rl_medal, R.id.ib_setting})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_info:
                if (DataManager.getInstance().getUserInfo() != null) {
                    toUser();
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_family:
                if (DataManager.getInstance().getUserInfo() != null) {
                    toFamily();
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_exercise:
                if (DataManager.getInstance().getUserInfo() != null) {
                    toExercise();
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_goal:
                if (DataManager.getInstance().getUserInfo() != null) {
                    toGoal();
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_medal:
                if (DataManager.getInstance().getUserInfo() != null) {
                    toMedal();
                } else {
                    toLogin();
                }
                break;
            case R.id.ib_setting:
                toSetting();
                break;
        }
    }

    /**
     * Each navigation helper starts the named activity with an explicit intent and no extras.
     */
    private void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void toUser() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserInfoActivity.class);
        startActivity(intent);
    }

    private void toFamily() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FamilyActivity.class);
        startActivity(intent);
    }

    private void toExercise() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SportActivity.class);
        startActivity(intent);
    }

    private void toGoal() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoalActivity.class);
        startActivity(intent);
    }

    private void toMedal() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MedalActivity.class);
        startActivity(intent);
    }

    private void toSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * The record is passed as a Parcelable under the key "medalInfo", which the detail screen must
     * read with the same key.
     */
    void toMedal(MedalInfo medalInfo) {
        Intent intent = new Intent(getActivity(), MedalInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("medalInfo", medalInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A response whose code is 1 counts as success, and the size of its data list becomes the
     * family count. A null result, any other code, or an empty or null list stores and shows 0.
     * Failures and network errors do nothing, so the cached count stays.
     */
    private void queryFamily(String UserID) {
        HttpUtil.getInstance().queryFamily(UserID, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The answer can come after the screen is closed, with no activity and the
                // views unbound; the next onResume asks again.
                if (getActivity() == null) {
                    return;
                }
                FamilyResult familyResult = new Gson().fromJson(result, FamilyResult.class);
                if (familyResult != null && familyResult.getCode() == 1) {
                    List familyDevices = familyResult.getData();
                    if (familyDevices != null && familyDevices.size() > 0) {
                        // Example: a data list of 3 entries stores 3 in SpUtil and shows "3".
                        SpUtil.setFamily(getActivity().getApplicationContext(), familyDevices.size());
                        tv_family_value.setText(familyDevices.size() + "");
                    } else {
                        SpUtil.setFamily(getActivity().getApplicationContext(), 0);
                        tv_family_value.setText("0");
                    }
                } else {
                    SpUtil.setFamily(getActivity().getApplicationContext(), 0);
                    tv_family_value.setText("0");
                }
            }

            // Left empty on purpose in effect: the cached count shown in onResume remains.
            @Override
            public void onFail(String reason) {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Works like queryFamily but calls the follower request and writes the follow count. The
     * answer is parsed with the same FamilyResult shape, code 1 means success, and any other
     * outcome stores 0.
     */
    private void queryFollow(String UserID) {
        HttpUtil.getInstance().queryFollower(UserID, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The answer can come after the screen is closed, with no activity and the
                // views unbound; the next onResume asks again.
                if (getActivity() == null) {
                    return;
                }
                FamilyResult followerResult = new Gson().fromJson(result, FamilyResult.class);
                if (followerResult != null && followerResult.getCode() == 1) {
                    List followers = followerResult.getData();
                    if (followers != null && followers.size() > 0) {
                        SpUtil.setFollow(getActivity().getApplicationContext(), followers.size());
                        tv_follow_value.setText(followers.size() + "");
                    } else {
                        SpUtil.setFollow(getActivity().getApplicationContext(), 0);
                        tv_follow_value.setText("0");
                    }
                } else {
                    SpUtil.setFollow(getActivity().getApplicationContext(), 0);
                    tv_follow_value.setText("0");
                }
            }

            @Override
            public void onFail(String reason) {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Reads all medal records newest first and groups them by type. The LinkedHashMap keeps types
     * in first-seen order, so the type with the newest medal comes first. Then one MedalType per
     * group gets the group's records, their count and a text for the type. Example: records a(type
     * 3), b(type 1), c(type 3) give 3:[a,c] and 1:[b], so two items, with type 3 first and a
     * number of 2.
     */
    void queryMedal() {
        List<MedalInfo> medalInfos = SQLite.select()
                .from(MedalInfo.class)
                .orderBy(MedalInfo_Table.time, /*ascending*/false)
                .queryList();
        for (MedalInfo item : medalInfos) {
            Log.i(tag, "item = " + item.toString());
            int type = item.getType();
            // A new list is made for an unseen type; for a known type the same list gets the item.
            // The put stores the new list, and for an existing key it puts back the same list.
            List<MedalInfo> medalInfos_ = map.get(type);
            if (medalInfos_ == null) {
                medalInfos_ = new ArrayList<>();
                medalInfos_.add(item);
            } else {
                medalInfos_.add(item);
            }
            map.put(type, medalInfos_);
        }
        for (Map.Entry<Integer, List<MedalInfo>> item : map.entrySet()) {
            int type = item.getKey();
            List<MedalInfo> medalInfoList = item.getValue();
            MedalType medalType = new MedalType();
            medalType.setType(type);
            medalType.setMedalInfos(medalInfoList);
            medalType.setNumber(medalInfoList.size());
            // Only types 1 to 16 get a text; any other type keeps whatever medalContent MedalType
            // starts with.
            switch (type) {
                case 1:
                    medalType.setMedalContent(getString(R.string.app_medal_1));
                    break;
                case 2:
                    medalType.setMedalContent(getString(R.string.app_medal_2));
                    break;
                case 3:
                    medalType.setMedalContent(getString(R.string.app_medal_3));
                    break;
                case 4:
                    medalType.setMedalContent(getString(R.string.app_medal_4));
                    break;
                case 5:
                    medalType.setMedalContent(getString(R.string.app_medal_5));
                    break;
                case 6:
                    medalType.setMedalContent(getString(R.string.app_medal_6));
                    break;
                case 7:
                    medalType.setMedalContent(getString(R.string.app_medal_7));
                    break;
                case 8:
                    medalType.setMedalContent(getString(R.string.app_medal_8));
                    break;
                case 9:
                    medalType.setMedalContent(getString(R.string.app_medal_9));
                    break;
                case 10:
                    medalType.setMedalContent(getString(R.string.app_medal_10));
                    break;
                case 11:
                    medalType.setMedalContent(getString(R.string.app_medal_11));
                    break;
                case 12:
                    medalType.setMedalContent(getString(R.string.app_medal_12));
                    break;
                case 13:
                    medalType.setMedalContent(getString(R.string.app_medal_13));
                    break;
                case 14:
                    medalType.setMedalContent(getString(R.string.app_medal_14));
                    break;
                case 15:
                    medalType.setMedalContent(getString(R.string.app_medal_15));
                    break;
                case 16:
                    medalType.setMedalContent(getString(R.string.app_medal_16));
                    break;
            }
            medalTypes.add(medalType);
            // The adapter is notified once per added group rather than once at the end.
            medalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreateView. A second call on the same binder throws,
        // because the binding refuses to unbind twice.
        binder.unbind();
    }
}
