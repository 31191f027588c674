/*
 * Lists every stored medal grouped by day, following descending time, and opens a medal's details
 * when it is tapped. initData reads every MedalInfo ordered by descending time and groups the rows
 * by getDate() into sports. It turns each group into a DayMedal in sportInfoList and gives that
 * list to a DayMedalAdapter on a vertical list whose empty view is rl_empty. The toolbar's
 * navigation button closes the screen through DataFinishClickListener.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.user.adapter.DayMedalAdapter;
import com.dalvovik.android.user.model.DayMedal;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.MedalInfo_Table;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MedalDataActivity extends BaseActivity {
    private String tag = "MedalDataActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_medal)
    EmptyRecyclerView rcy_medal;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    DayMedalAdapter sportAdapter;

    List<DayMedal> sportInfoList;
    /**
     * Keyed by getDate(). LinkedHashMap keeps the days in the order they first appear in the
     * query.
     */
    private Map<Integer, List<MedalInfo>> sports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_data);
        ButterKnife.bind(this);

        initData();

    }

    private void initData(){
        toolbar.setNavigationOnClickListener(new DataFinishClickListener(this));

        sportInfoList = new ArrayList<>();

        // The local list shadows the field of the same name, so the grouping below writes through
        // this.sports. For example, rows at times 30 (date 5), 20 (date 5) and 10 (date 4) give
        // {5: [30, 20], 4: [10]}, which becomes two DayMedal items in that order.
        List<MedalInfo> sports = SQLite.select().from(MedalInfo.class).orderBy(MedalInfo_Table.time, false).queryList();

        // With a null result, sportInfoList stays empty and the sports field stays null; the
        // adapter still receives the empty list.
        if (sports != null){
            this.sports = new LinkedHashMap<>();
            for (MedalInfo medalInfo : sports){
                int date = medalInfo.getDate();
                Log.i(tag, "date = " + date);
                List<MedalInfo> infoList = this.sports.get(date);
                if (infoList == null){
                    infoList = new ArrayList<>();
                }
                infoList.add(medalInfo);
                this.sports.put(date, infoList);
            }
            for (Map.Entry<Integer, List<MedalInfo>> entry: this.sports.entrySet()) {
                DayMedal dayMedal = new DayMedal();
                dayMedal.setDate(entry.getKey());
                dayMedal.setMedalInfos(entry.getValue());
                sportInfoList.add(dayMedal);
            }
        }
        sportAdapter = new DayMedalAdapter(this, sportInfoList);
        rcy_medal.setLayoutManager(new LinearLayoutManager(this));
        rcy_medal.setAdapter(sportAdapter);
        // rl_empty is handed to the list as its empty view, for the case where sportInfoList has
        // no days.
        rcy_medal.setEmptyView(rl_empty);
        sportAdapter.setListener(new DayMedalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MedalInfo medalInfo) {
                toMedal(medalInfo);
            }
        });
    }

    /**
     * 打开勋章详情页 MedalInfoActivity
     */
    void toMedal(MedalInfo medalInfo){
        Intent intent = new Intent(this, MedalInfoActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same "medalInfo" key as MedalActivity.toMedal, so both screens open
        // MedalInfoActivity the same way.
        bundle.putParcelable("medalInfo", medalInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
