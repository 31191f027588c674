package com.dalvovik.android.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.util.DateUtil;
import com.hyb.aspectlibrary.Aspect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepAdapterClickTest {

    @Test
    public void aSecondTapWithinTheClickDelayIsDropped() {
        // As FitApplication configures the aspect.
        Aspect.init().setClickDelayTime(500).setOnAspectListener(v -> true);
        Context context = RuntimeEnvironment.getApplication();
        StepInfo info = new StepInfo();
        info.setTime((int) (DateUtil.getTime("2024-03-01 10:05") / 1000));
        info.setStep(1200);
        StepAdapter adapter = new StepAdapter(context, Collections.singletonList(info));
        List<Integer> clicks = new ArrayList<>();
        adapter.setListener(clicks::add);
        StepAdapter.DeviceHolder holder = (StepAdapter.DeviceHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("10:05", ((TextView) holder.itemView.findViewById(R.id.tv_time)).getText().toString());

        holder.itemView.findViewById(R.id.rl_item).performClick();
        holder.itemView.findViewById(R.id.rl_item).performClick();
        assertEquals(Collections.singletonList(0), clicks);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        holder.itemView.findViewById(R.id.rl_item).performClick();
        assertEquals(1, clicks.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        holder.itemView.findViewById(R.id.rl_item).performClick();
        assertEquals(2, clicks.size());
    }
}
