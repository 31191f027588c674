package com.dalvovik.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dalvovik.android.main.adapter.StepAdapter;
import com.dalvovik.android.main.model.StepInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAndPickerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theEmptyViewStandsInForAListWithoutRecords() {
        List<StepInfo> records = new ArrayList<>();
        StepAdapter adapter = new StepAdapter(context, records);
        EmptyRecyclerView list = new EmptyRecyclerView(context);
        View empty = new View(context);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        records.add(new StepInfo());
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void draggingThePickerSelectsByRows() {
        SlidePickerView picker = new SlidePickerView(context);
        picker.layout(0, 0, 200, 500); // five rows of 100
        picker.setData(Arrays.asList("01", "02", "03", "04"));
        picker.setSelected("02");
        List<String> events = new ArrayList<>();
        picker.setOnSelectListener(new SlidePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                events.add("select " + text);
            }

            @Override
            public void onScroll(boolean increment, String text) {
                events.add((increment ? "up " : "down ") + text);
            }
        });

        drag(picker, 300, 130); // 1.7 rows up: two entries on
        assertEquals(Arrays.asList("up 03", "up 04", "select 04"), events);

        events.clear();
        drag(picker, 100, 400); // past the end of a wheel that does not loop
        drag(picker, 100, 300);
        assertEquals(Arrays.asList("down 03", "down 02", "down 01", "select 01", "select 01"), events);

        events.clear();
        picker.setIsLoop(true);
        drag(picker, 100, 180);
        assertEquals(Arrays.asList("down 04", "select 04"), events);
    }

    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
