/*
 * Shows the user's medals as a two-column grid of sixteen medal types, and opens details or the
 * medal history from it. onCreate binds the views. initData then reads every MedalInfo row ordered
 * by ascending time and groups the rows by type into map. It then builds one MedalType for each
 * type from 1 to 16, holding that type's list and count. Tapping a grid cell opens the most recent
 * medal of that type in MedalInfoActivity. The add button opens MedalDataActivity, and the
 * toolbar's navigation button closes the screen through FinishClickListener.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.user.adapter.MedalTypeAdapter;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.MedalInfo_Table;
import com.dalvovik.android.user.model.MedalType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MedalActivity extends BaseActivity {
    private String tag = "MedalActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_medal)
    RecyclerView rcy_medal;

    MedalTypeAdapter medalAdapter;

    /**
     * Holds one entry per medal type in type order 1 to 16, so grid position p holds type p+1; the
     * item click relies on this.
     */
    private List<MedalType> medalTypes;
    /**
     * Groups MedalInfo rows by getType(), and each list keeps the ascending time order of the
     * query. Rows whose type lies outside 1 to 16 are grouped here but never shown.
     */
    private Map<Integer, List<MedalInfo>> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        // Must come after setContentView, so that the binding finds toolbar, rcy_medal and ib_add
        // in the window; initData uses those fields right after.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.ib_add)
    void onClick(View view){
        int id = view.getId();
        if (id == R.id.ib_add){
            toMedalData();
        }
    }

    private void initData(){
        // Closing the screen goes through FinishClickListener and its aspect, so the activity
        // finishes only if that aspect lets the click proceed.
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        // Both collections must exist before initMedal fills them, and medalTypes must be full
        // before it is handed to the adapter below.
        map = new LinkedHashMap<>();
        medalTypes = new ArrayList<>();

        initMedal();
        // The adapter gets this same list object, so the sixteen entries built by initMedal are
        // what the grid shows.
        medalAdapter = new MedalTypeAdapter(this, medalTypes);
        // Two columns, so the sixteen types fill eight rows.
        rcy_medal.setLayoutManager(new GridLayoutManager(this, 2));
        rcy_medal.setAdapter(medalAdapter);
        medalAdapter.setListener(new MedalTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int key) {
                // key is used directly as an index into medalTypes; for example, key 0 gives type
                // 1 and key 15 gives type 16.
                MedalType medalType = medalTypes.get(key);
                List<MedalInfo> medalInfos = medalType.getMedalInfos();
                // Types with no medals have an empty list, so taps on them are ignored. Each list
                // is in ascending time order, so its last entry is the most recent medal. For
                // example, with type-2 medals at times 10, 20 and 30, tapping type 2 opens the one
                // at 30.
                if (medalInfos != null && medalInfos.size() > 0){
                    toMedal(medalInfos.get(medalInfos.size() - 1));
                }
            }
        });
    }

    private void initMedal() {

        List<MedalInfo> medalInfos;
        // The ascending time order here is what makes every grouped list end with its newest
        // medal.
        medalInfos = SQLite.select().from(MedalInfo.class).orderBy(MedalInfo_Table.time, true).queryList();

        for (MedalInfo medalInfo : medalInfos){
            Log.i(tag, "" + medalInfo.toString());
            // getType() alone decides which grid cell a medal counts toward.
            int type = medalInfo.getType();
            // The first row of a type creates its list, and later rows append to it. The put on
            // each row just stores the same list again for a type that is already present.
            List<MedalInfo> info = map.get(type);
            if (info == null){
                info = new ArrayList<>();
                info.add(medalInfo);
            }else {
                info.add(medalInfo);
            }

            map.put(type, info);
        }

        // Types 1 to 16 are each built the same way, with their own string resource as text. Each
        // gets its grouped list and that list's size, or a new empty list and 0 when no row has
        // that type. The order in which they are added fixes each type's grid position.
        MedalType medalType01 = new MedalType();
        medalType01.setType(1);
        medalType01.setMedalContent(getString(R.string.app_medal_1));
        List<MedalInfo> medalInfo01 = map.get(1);
        // A type with no rows gets an empty list instead of null, so getMedalInfos() is not null
        // for it and its count reads 0.
        if (medalInfo01 == null){
            medalType01.setMedalInfos(new ArrayList<>());
            medalType01.setNumber(0);
        }else {
            medalType01.setMedalInfos(medalInfo01);
            medalType01.setNumber(medalInfo01.size());
        }

        medalTypes.add(medalType01);

        MedalType medalType02 = new MedalType();
        medalType02.setType(2);
        medalType02.setMedalContent(getString(R.string.app_medal_2));
        List<MedalInfo> medalInfo02 = map.get(2);
        if (medalInfo02 == null){
            medalType02.setMedalInfos(new ArrayList<>());
            medalType02.setNumber(0);
        }else {
            medalType02.setMedalInfos(medalInfo02);
            medalType02.setNumber(medalInfo02.size());
        }
        medalTypes.add(medalType02);

        MedalType medalType03 = new MedalType();
        medalType03.setType(3);
        medalType03.setMedalContent(getString(R.string.app_medal_3));
        List<MedalInfo> medalInfo03 = map.get(3);
        if (medalInfo03 == null){
            medalType03.setMedalInfos(new ArrayList<>());
            medalType03.setNumber(0);
        }else {
            medalType03.setMedalInfos(medalInfo03);
            medalType03.setNumber(medalInfo03.size());
        }
        medalTypes.add(medalType03);

        MedalType medalType04 = new MedalType();
        medalType04.setType(4);
        medalType04.setMedalContent(getString(R.string.app_medal_4));
        List<MedalInfo> medalInfo04 = map.get(4);
        if (medalInfo04 == null){
            medalType04.setMedalInfos(new ArrayList<>());
            medalType04.setNumber(0);
        }else {
            medalType04.setMedalInfos(medalInfo04);
            medalType04.setNumber(medalInfo04.size());
        }
        medalTypes.add(medalType04);

        // Each block is added right after the previous one, so type 5 sits at grid position 4.
        MedalType medalType05 = new MedalType();
        medalType05.setType(5);
        medalType05.setMedalContent(getString(R.string.app_medal_5));
        List<MedalInfo> medalInfo05 = map.get(5);
        if (medalInfo05 == null){
            medalType05.setMedalInfos(new ArrayList<>());
            medalType05.setNumber(0);
        }else {
            medalType05.setMedalInfos(medalInfo05);
            medalType05.setNumber(medalInfo05.size());
        }
        medalTypes.add(medalType05);

        MedalType medalType06 = new MedalType();
        medalType06.setType(6);
        medalType06.setMedalContent(getString(R.string.app_medal_6));
        List<MedalInfo> medalInfo06 = map.get(6);
        if (medalInfo06 == null){
            medalType06.setMedalInfos(new ArrayList<>());
            medalType06.setNumber(0);
        }else {
            medalType06.setMedalInfos(medalInfo06);
            medalType06.setNumber(medalInfo06.size());
        }
        medalTypes.add(medalType06);

        MedalType medalType07 = new MedalType();
        medalType07.setType(7);
        medalType07.setMedalContent(getString(R.string.app_medal_7));
        List<MedalInfo> medalInfo07 = map.get(7);
        if (medalInfo07 == null){
            medalType07.setMedalInfos(new ArrayList<>());
            medalType07.setNumber(0);
        }else {
            medalType07.setMedalInfos(medalInfo07);
            medalType07.setNumber(medalInfo07.size());
        }
        medalTypes.add(medalType07);

        MedalType medalType08 = new MedalType();
        medalType08.setType(8);
        medalType08.setMedalContent(getString(R.string.app_medal_8));
        List<MedalInfo> medalInfo08 = map.get(8);
        if (medalInfo08 == null){
            medalType08.setMedalInfos(new ArrayList<>());
            medalType08.setNumber(0);
        }else {
            medalType08.setMedalInfos(medalInfo08);
            medalType08.setNumber(medalInfo08.size());
        }
        medalTypes.add(medalType08);

        MedalType medalType09 = new MedalType();
        medalType09.setType(9);
        medalType09.setMedalContent(getString(R.string.app_medal_9));
        List<MedalInfo> medalInfo09 = map.get(9);
        if (medalInfo09 == null){
            medalType09.setMedalInfos(new ArrayList<>());
            medalType09.setNumber(0);
        }else {
            medalType09.setMedalInfos(medalInfo09);
            medalType09.setNumber(medalInfo09.size());
        }
        medalTypes.add(medalType09);

        // Types 10 to 16 follow the same pattern at grid positions 9 to 15.
        MedalType medalType10 = new MedalType();
        medalType10.setType(10);
        medalType10.setMedalContent(getString(R.string.app_medal_10));
        List<MedalInfo> medalInfo10 = map.get(10);
        if (medalInfo10 == null){
            medalType10.setMedalInfos(new ArrayList<>());
            medalType10.setNumber(0);
        }else {
            medalType10.setMedalInfos(medalInfo10);
            medalType10.setNumber(medalInfo10.size());
        }
        medalTypes.add(medalType10);

        MedalType medalType11 = new MedalType();
        medalType11.setType(11);
        medalType11.setMedalContent(getString(R.string.app_medal_11));
        List<MedalInfo> medalInfo11 = map.get(11);
        if (medalInfo11 == null){
            medalType11.setMedalInfos(new ArrayList<>());
            medalType11.setNumber(0);
        }else {
            medalType11.setMedalInfos(medalInfo11);
            medalType11.setNumber(medalInfo11.size());
        }
        medalTypes.add(medalType11);

        MedalType medalType12 = new MedalType();
        medalType12.setType(12);
        medalType12.setMedalContent(getString(R.string.app_medal_12));
        List<MedalInfo> medalInfo12 = map.get(12);
        if (medalInfo12 == null){
            medalType12.setMedalInfos(new ArrayList<>());
            medalType12.setNumber(0);
        }else {
            medalType12.setMedalInfos(medalInfo12);
            medalType12.setNumber(medalInfo12.size());
        }
        medalTypes.add(medalType12);

        MedalType medalType13 = new MedalType();
        medalType13.setType(13);
        medalType13.setMedalContent(getString(R.string.app_medal_13));
        List<MedalInfo> medalInfo13 = map.get(13);
        if (medalInfo13 == null){
            medalType13.setMedalInfos(new ArrayList<>());
            medalType13.setNumber(0);
        }else {
            medalType13.setMedalInfos(medalInfo13);
            medalType13.setNumber(medalInfo13.size());
        }
        medalTypes.add(medalType13);

        MedalType medalType14 = new MedalType();
        medalType14.setType(14);
        medalType14.setMedalContent(getString(R.string.app_medal_14));
        List<MedalInfo> medalInfo14 = map.get(14);
        if (medalInfo14 == null){
            medalType14.setMedalInfos(new ArrayList<>());
            medalType14.setNumber(0);
        }else {
            medalType14.setMedalInfos(medalInfo14);
            medalType14.setNumber(medalInfo14.size());
        }
        medalTypes.add(medalType14);

        MedalType medalType15 = new MedalType();
        medalType15.setType(15);
        medalType15.setMedalContent(getString(R.string.app_medal_15));
        List<MedalInfo> medalInfo15 = map.get(15);
        if (medalInfo15 == null){
            medalType15.setMedalInfos(new ArrayList<>());
            medalType15.setNumber(0);
        }else {
            medalType15.setMedalInfos(medalInfo15);
            medalType15.setNumber(medalInfo15.size());
        }
        medalTypes.add(medalType15);

        MedalType medalType16 = new MedalType();
        medalType16.setType(16);
        medalType16.setMedalContent(getString(R.string.app_medal_16));
        List<MedalInfo> medalInfo16 = map.get(16);
        if (medalInfo16 == null){
            medalType16.setMedalInfos(new ArrayList<>());
            medalType16.setNumber(0);
        }else {
            medalType16.setMedalInfos(medalInfo16);
            medalType16.setNumber(medalInfo16.size());
        }
        // This is the last type added, so medalTypes now holds exactly sixteen entries.
        medalTypes.add(medalType16);
     }

    /**
     * 打开勋章详情页 MedalInfoActivity
     */
    void toMedal(MedalInfo medalInfo){
        // The MedalInfo goes along as a Parcelable under the key "medalInfo", and
        // MedalInfoActivity has to read that same key.
        Intent intent = new Intent(this, MedalInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("medalInfo", medalInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void toMedalData() {
        // Passes no extras, because MedalDataActivity loads its medals from the database itself.
        Intent intent = new Intent(this, MedalDataActivity.class);
        startActivity(intent);
    }
}
