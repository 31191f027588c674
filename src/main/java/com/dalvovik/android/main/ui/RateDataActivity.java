/*
 * Shows the RateInfo rows stored for one day and lets the user step that day backward and forward.
 * onCreate binds the views with ButterKnife, then initData wires the toolbar, the list and its
 * empty view and starts at today's date. The arrow clicks in onClick move the shared date field
 * and call show. show updates the header, enables or disables the right arrow, and refills the
 * list object that initData handed to RateAdapter.
 */
package com.dalvovik.android.main.ui;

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
import com.dalvovik.android.main.adapter.RateAdapter;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.RateInfo_Table;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class RateDataActivity extends BaseActivity {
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
     * The adapter and its backing list are created once in initData; show reuses both on every
     * date change.
     */
    RateAdapter stepAdapter;
    List<RateInfo> stepInfos;
    /**
     * The day being shown, as a DateUtil date string; onClick replaces it and show displays it.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_data);
        // Binding must happen before initData, because initData uses the bound toolbar, recycler
        // and empty view.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new RateDataNavigationListener(this));
        stepInfos = new ArrayList<>();
        stepAdapter = new RateAdapter(this,stepInfos);
        rcy_step.setLayoutManager(new LinearLayoutManager(this));
        rcy_step.setAdapter(stepAdapter);
        rcy_step.setEmptyView(rl_empty);

        date = DateUtil.getTodayDate();
        show(date);
    }



    @OnClick({R.id.iv_left, R.id.iv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                // The left and right arrows move the date by -1 and +1 through
                // DateUtil.getDateByDate, then redraw through show.
                date = DateUtil.getDateByDate(date, -1);
                show(date);
            }
            break;
            case R.id.iv_right: {
                date = DateUtil.getDateByDate(date, 1);
                show(date);
            }
            break;
        }

    }

    void show(String date) {
        tv_date.setText(date);
        // Both dates go through DateUtil.getDate, are divided by 1000 and are cast to int, so they
        // compare in the same unit that the query below matches. Example: when date is yesterday,
        // current < today and the right arrow is enabled; one right click makes current == today
        // and disables it, so the user cannot step past today.
        int today = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int current = (int) (DateUtil.getDate(date) / 1000);
        if (current >= today) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_right_enable));
        }
        // Selects only rows whose date column equals current; passing false to orderBy sorts them
        // by time, newest first.
        List<RateInfo> infos = SQLite.select()
                .from(RateInfo.class)
                .where(RateInfo_Table.date.is(current))
                .orderBy(RateInfo_Table.time,false)
                .queryList();
        // The list is cleared and refilled in place rather than replaced. A null result leaves it
        // empty, so the empty view shows.
        stepInfos.clear();
        if (infos != null) {
            stepInfos.addAll(infos);
        }
        stepAdapter.notifyDataSetChanged();
    }
}
