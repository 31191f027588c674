/*
 * Shows one day of stored blood-pressure readings and lets the user step between days. show() is
 * the single refresh path: it converts the selected day string to a start-of-day value in seconds,
 * queries that day's rows, and fills three views from them. These are the latest-reading text, the
 * chart data with axis bounds, and the shared list the adapter draws. The date field holds the
 * current day between arrow clicks.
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
import com.dalvovik.android.main.adapter.BpAdapter;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.BpInfo_Table;
import com.dalvovik.android.main.model.BpStatisticsBean;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.BloodPressureView;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * Day view of stored blood-pressure readings: the latest reading, a chart of hourly averages and
 * the day's readings newest first. The arrows step one day back or forward, never past today.
 */
public class BpActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_right)
    ImageButton ib_right;
    @BindView(R.id.bv_bp)
    BloodPressureView bv_bp;
    @BindView(R.id.tv_last_bp)
    TextView tv_last_bp;
    @BindView(R.id.rcy_bp)
    EmptyRecyclerView rcy_bp;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    BpAdapter bpAdapter;
    /**
     * Shared with bpAdapter; show() refills this same list in place.
     */
    List<BpInfo> bpInfos;
    /**
     * The selected day as a DateUtil date string; each arrow click replaces it, then passes it to
     * show().
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp);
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
        bpInfos = new ArrayList<>();
        bpAdapter = new BpAdapter(this, bpInfos);
        rcy_bp.setLayoutManager(new LinearLayoutManager(this));
        rcy_bp.setAdapter(bpAdapter);
        rcy_bp.setEmptyView(rl_empty);

        // Starts on today, so the right arrow is disabled at first.
        date = DateUtil.getTodayDate();
        show(date);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The new day is derived from the previous one, so repeated clicks walk one day at
                // a time.
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
        }
    }

    void show(String date) {
        tv_date.setText(date);
        // Day starts in seconds, the same value BpInfo.date holds.
        int today = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int date0 = (int) (DateUtil.getDate(date) / 1000);
        // Greater-or-equal keeps the right arrow disabled on today, and on any later day should
        // one be shown.
        if (date0 >= today) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }
        // Ascending time order, so the last item is the latest reading.
        List<BpInfo> items = SQLite.select().from(BpInfo.class)
                .where(BpInfo_Table.date.is(date0)).orderBy(BpInfo_Table.time, true).queryList();
        // Cleared before refilling so an empty day leaves the list empty and lets rl_empty show.
        bpInfos.clear();
        if (items != null && items.size() > 0) {
            BpInfo last = items.get(items.size() - 1);
            tv_last_bp.setText(last.getSystolicBP() + "/" + last.getDiastolicBP());
            // 0 marks no value yet, so the first reading always sets both bounds.
            int maxBP = 0;
            int minBP = 0;
            for (BpInfo item : items) {
                // maxBP follows the systolic values and minBP the diastolic ones.
                if (maxBP == 0 || item.getSystolicBP() > maxBP) {
                    maxBP = item.getSystolicBP();
                }
                if (minBP == 0 || item.getDiastolicBP() < minBP) {
                    minBP = item.getDiastolicBP();
                }
            }
            // 24 hourly buckets, as the chart takes them; an hour without readings stays empty.
            List<BpStatisticsBean> statistics = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                // Hour i runs from date0 plus i hours to 59 minutes later, e.g. i=3 gives
                // date0+10800 to date0+14340.
                int startTime = date0 + i * 60 * 60;
                int endTime = startTime + 59 * 60;
                BpStatisticsBean bean = new BpStatisticsBean();
                // The chart takes milliseconds, while BpInfo times are seconds.
                bean.setTime((long) startTime * 1000);
                int count = 0;
                int totalSBP = 0;
                int totalDBP = 0;
                for (BpInfo item : items) {
                    if (item.getTime() >= startTime && item.getTime() <= endTime) {
                        totalSBP += item.getSystolicBP();
                        totalDBP += item.getDiastolicBP();
                        count++;
                    }
                }
                if (count > 0) {
                    // Integer division truncates, e.g. 121 and 124 average to 122.
                    bean.setAvgSBP(totalSBP / count);
                    bean.setAvgDBP(totalDBP / count);
                }
                statistics.add(bean);
            }
            // Bounds are rounded to tens with a margin of two tens: max 137 gives (13+2)*10=150,
            // min 78 gives (7-2)*10=50.
            bv_bp.setData(statistics, (maxBP / 10 + 2) * 10, (minBP / 10 - 2) * 10);
            // The list shows the newest reading first.
            for (int i = items.size() - 1; i >= 0; i--) {
                bpInfos.add(items.get(i));
            }
        } else {
            tv_last_bp.setText("--/--");
            // With no data the chart still gets a fixed 40 to 140 range.
            bv_bp.setData(null, 140, 40);
        }
        // Needed because bpInfos was changed in place rather than replaced.
        bpAdapter.notifyDataSetChanged();
    }
}
