/*
 * Shows the details of one workout that another screen passes in the launching intent. onCreate
 * binds the views, makes the toolbar's navigation button close the screen, and reads the
 * parcelable from the extras. It calls show only when that read produced a value. show fills each
 * text view from the record, parses the stored heart-rate text with parseRates, and gives the
 * chart the values and a ceiling derived from their maximum.
 */
package com.dalvovik.android.main.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.FloatUtil;
import com.dalvovik.android.widget.SportRateView;

import java.util.Locale;

/**
 * One workout, passed under "sportInfo" by SportActivity and MainFragment: its kind, start, length,
 * distance, steps, calories, average heart rate and the per-minute heart-rate curve.
 */
public class SportInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_sport)
    ImageView iv_sport;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_calc)
    TextView tv_calc;
    @BindView(R.id.tv_avg_rate)
    TextView tv_avg_rate;
    @BindView(R.id.srv_rate)
    SportRateView srv_rate;

    /**
     * Stays null when the intent has no extras or no "sportInfo" entry; the views then keep their
     * layout defaults.
     */
    SportInfo sportInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_info);
        // Must run before any field below is used, since the view fields are null until bound.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            sportInfo = intent.getExtras().getParcelable("sportInfo");
        }
        if (sportInfo != null) {
            show(sportInfo);
        }
    }

    void show(SportInfo info) {
        // Kinds and icons as SportAdapter shows them in the lists.
        int type = info.getType();
        // A type other than these five leaves the icon and name as the layout sets them.
        if (type == 0) {
            iv_sport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_run));
            tv_name.setText(R.string.app_run);
        } else if (type == 11) {
            iv_sport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_walk));
            tv_name.setText(R.string.app_walk);
        } else if (type == 3) {
            iv_sport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cycle));
            tv_name.setText(R.string.app_cycle);
        } else if (type == 13) {
            iv_sport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yoga));
            tv_name.setText(R.string.app_yoga);
        } else if (type == 10) {
            iv_sport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plank));
            tv_name.setText(R.string.app_plank);
        }
        // date and time are stored in seconds.
        tv_time.setText(DateUtil.toDate(info.getDate() * 1000L) + " " + DateUtil.formatHm(info.getTime() * 1000L));
        int duration = info.getDuration();
        // duration is in seconds, e.g. 3725 gives 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, so
        // "01:02:05"; hours are not wrapped at 24.
        tv_duration.setText(String.format(Locale.US, "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60));
        // Distance and calories are stored in thousandths of the shown unit.
        tv_distance.setText(FloatUtil.parser1(info.getDistance() / 1000f) + "");
        tv_step.setText(info.getStep() + "");
        tv_calc.setText(FloatUtil.parseInt(info.getCaloric() / 1000f) + "");
        // A rate of zero or below shows "--" instead of a number.
        tv_avg_rate.setText(info.getAverageRate() > 0 ? info.getAverageRate() + "" : "--");

        int[] rates = parseRates(info.getRateArray());
        // Starting at 0 means an empty array yields max 0 and so the default ceiling of 120.
        int max = 0;
        for (int rate : rates) {
            max = Math.max(max, rate);
        }
        // The chart keeps its 120 top unless a reading goes above it.
        srv_rate.setData(rates, max > 120 ? (max / 10 + 2) * 10 : 120);
    }

    /**
     * rateArray is the Arrays.toString text DeviceOptManager stores, e.g. "[72, 0, 80]"; null or
     * "[]" gives no values.
     */
    static int[] parseRates(String rateArray) {
        if (rateArray == null) {
            return new int[0];
        }
        // Every bracket is removed, not only those at the ends, before trimming.
        String body = rateArray.replace("[", "").replace("]", "").trim();
        if (body.isEmpty()) {
            return new int[0];
        }
        // An empty or non-numeric piece, such as the middle of "72,,80", makes Integer.parseInt
        // throw NumberFormatException.
        String[] parts = body.split(",");
        int[] rates = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // trim removes the space after each comma in text like "72, 0, 80".
            rates[i] = Integer.parseInt(parts[i].trim());
        }
        return rates;
    }
}
