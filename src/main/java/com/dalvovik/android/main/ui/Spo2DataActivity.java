/*
 * Lists the stored SpO2 records for one day, newest first, and lets the user page between days.
 * The day comes from the "date" intent extra, or today when the extra is missing. The left and
 * right buttons shift it by -1 or +1 through DateUtil, and every change goes through show. show
 * updates the label and the forward button, then reloads the shared list that the adapter
 * displays. getData must run before initData, because initData reads the date that getData sets.
 */
package com.dalvovik.android.main.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.main.adapter.Spo2Adapter;
import com.dalvovik.android.main.model.Spo2Info;
import com.dalvovik.android.main.model.Spo2Info_Table;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 按日期显示血氧数据列表
 */
public class Spo2DataActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_right)
    ImageButton ib_right;
    @BindView(R.id.rcy_step)
    EmptyRecyclerView rcy_step;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * The adapter keeps the same list object as stepInfos, so show refills that list in place and
     * never replaces it.
     */
    Spo2Adapter stepAdapter;
    List<Spo2Info> stepInfos;

    private String date;

    //初始化界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spo2_data);
        ButterKnife.bind(this);

        // Order matters: initData falls back to today only after getData has had its chance to
        // read the extra.
        getData();
        initData();
    }

    //获得跳转界面传来的血氧日期
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
        }
    }

    //初始化界面数据
    private void initData() {
        //点击返回按钮关闭页面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        stepInfos = new ArrayList<>();
        stepAdapter = new Spo2Adapter(this, stepInfos);
        rcy_step.setLayoutManager(new LinearLayoutManager(this));
        rcy_step.setAdapter(stepAdapter);
        // The empty layout is shown instead of the list when the query returns no rows.
        rcy_step.setEmptyView(rl_empty);

        // A missing extra leaves date null, and an empty one is treated the same way.
        if (date == null || date.isEmpty()) {
            date = DateUtil.getTodayDate();
        }
        show(date);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    void onClick(View view) {
        // Ids other than the two arrows are ignored.
        switch (view.getId()) {
            case R.id.iv_right:
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                return;
            case R.id.iv_left:
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                return;
        }
    }

    //从数据库中获取血氧数据并显示在屏幕上
    void show(String date) {
        //调整日期
        tv_date.setText(date);
        // Both days are converted the same way, DateUtil.getDate's result divided by 1000 and
        // narrowed to int. This value is also the key matched against the date column.
        int today = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int pageDate = (int) (DateUtil.getDate(date) / 1000);
        // The forward arrow is disabled on today or any later day, so the right button cannot move
        // past today.
        if (pageDate >= today) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }

        //从数据库中获取数据
        List<Spo2Info> infos = SQLite.select()
                .from(Spo2Info.class)
                .where(Spo2Info_Table.date.is(pageDate))
                .and(Spo2Info_Table.value.plus(0))
                .orderBy(Spo2Info_Table.time, false)
                .queryList();
        // The query above returns rows whose date equals pageDate, sorted by time descending. The
        // list is cleared first so that rows from the previous day do not remain.
        stepInfos.clear();
        // A null result leaves the list empty, and the empty view then shows.
        if (infos != null)
            stepInfos.addAll(infos);
        stepAdapter.notifyDataSetChanged();
    }

}
