/*
 * Shows the step records for a selected day and moves that day with two arrow buttons. initData
 * creates the list shared with the adapter and then shows today. Each arrow click shifts date by
 * one day and calls show. show updates the forward arrow, queries the database for that day, and
 * refills the shared list in place.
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
import com.dalvovik.android.main.adapter.StepAdapter;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.main.model.StepInfo_Table;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the step records stored for one day, newest time first, and lets the user step one day
 * back or forward, never past today. Opened from StepActivity on today.
 */
public class StepDataActivity extends BaseActivity {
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

    StepAdapter stepAdapter;
    /**
     * Shared with stepAdapter; show() refills this same list in place.
     */
    List<StepInfo> stepInfos;
    /**
     * The selected day as text in the format DateUtil.getTodayDate returns; onClick reads and
     * replaces it.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_data);
        ButterKnife.bind(this);
        // Runs after bind because it uses the bound views.
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list and adapter must exist before show at the end of this method, which clears and
        // refills them.
        stepInfos = new ArrayList<>();
        stepAdapter = new StepAdapter(this, stepInfos);
        rcy_step.setLayoutManager(new LinearLayoutManager(this));
        rcy_step.setAdapter(stepAdapter);
        // rl_empty replaces the list whenever the selected day has no records.
        rcy_step.setEmptyView(rl_empty);

        date = DateUtil.getTodayDate();
        show(date);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                // Only reachable while show has left ib_right enabled, which means the date is
                // before today.
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
        }
    }

    void show(String date) {
        tv_date.setText(date);
        // Day starts in seconds, the same value StepInfo.date holds.
        int today = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        // Comparing day starts ignores the time of day, so any date on or after today disables the
        // forward arrow.
        int current = (int) (DateUtil.getDate(date) / 1000);
        if (current >= today) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }
        // The filter matches the exact day-start value in seconds, so rows must store date in that
        // same form.
        List<StepInfo> infos = SQLite.select()
                .from(StepInfo.class)
                .where(StepInfo_Table.date.is(current))
                .orderBy(StepInfo_Table.time, false)
                .queryList();
        // A null result leaves the list empty, which lets the empty view appear.
        stepInfos.clear();
        if (infos != null) {
            stepInfos.addAll(infos);
        }
        // Needed because the adapter holds this same list object and is not told of the in-place
        // change otherwise.
        stepAdapter.notifyDataSetChanged();
    }
}
