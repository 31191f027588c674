/*
 * Lists all stored SportInfo records grouped into one DaySport per day. Tapping an entry opens
 * SportInfoActivity for that record. All work happens once in onCreate via initData: a DBFlow
 * query, grouping by date, then wiring the recycler, its empty view and the item click listener.
 */
package com.dalvovik.android.main.ui;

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
import com.dalvovik.android.main.adapter.DaySportAdapter;
import com.dalvovik.android.main.model.DaySport;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.SportInfo_Table;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 运动
 */
public class SportActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_sport)
    EmptyRecyclerView rcy_sport;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    List<DaySport> sportInfoList;
    DaySportAdapter sportAdapter;
    /**
     * Maps each date to its entries; a LinkedHashMap keeps days in the order their first row was
     * met.
     */
    private Map<Integer, List<SportInfo>> sports;
    private String tag = "SportActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Each navigation click goes through SportNavigationListener, whose handler finishes this
        // activity.
        toolbar.setNavigationOnClickListener(new SportNavigationListener(this));
        sportInfoList = new ArrayList<>();
        // Passing false to orderBy sorts by time, newest first, so both the days and the entries
        // within each day come out newest first.
        List<SportInfo> infos = SQLite.select()
                .from(SportInfo.class)
                .orderBy(SportInfo_Table.time, false)
                .queryList();
        // A null result skips grouping, leaving sportInfoList empty and sports null, so the empty
        // view shows.
        if (infos != null) {
            sports = new LinkedHashMap<>();
            for (SportInfo info : infos) {
                int date = info.getDate();
                Log.i(tag, "date = " + date);
                // Rows for a date not yet seen start a new list. Example: rows dated A, A, B give
                // A:[row1,row2] and B:[row3], then two DaySport items.
                List<SportInfo> list = sports.get(date);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(info);
                // put stores a newly made list; for a date already present it stores the same list
                // again.
                sports.put(date, list);
            }
            for (Map.Entry<Integer, List<SportInfo>> entry : sports.entrySet()) {
                DaySport sport = new DaySport();
                sport.setDate(entry.getKey());
                sport.setSportInfos(entry.getValue());
                sportInfoList.add(sport);
            }
        }

        sportAdapter = new DaySportAdapter(this, sportInfoList);
        rcy_sport.setLayoutManager(new LinearLayoutManager(this));
        rcy_sport.setAdapter(sportAdapter);
        // The empty view is set after the adapter, so an empty sportInfoList shows rl_empty in
        // place of the list.
        rcy_sport.setEmptyView(rl_empty);
        sportAdapter.setListener(new DaySportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SportInfo sportInfo) {
                toSport(sportInfo);
            }
        });

    }

    void toSport(SportInfo info){
        Intent intent = new Intent(this, SportInfoActivity.class);
        Bundle bundle=new Bundle();
        // The record travels as a Parcelable under the key "sportInfo", which SportInfoActivity
        // must read with that same key.
        bundle.putParcelable("sportInfo", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
