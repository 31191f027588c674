/*
 * Toggles a week day's selection when its row is tapped, but sends the work through
 * AspectListener's around advice instead of doing it directly. onClick builds a join point from
 * the class-wide static part, packs this listener, the view and that join point into a
 * DayClickClosure, and hands it to AspectListener.onClickListener. The toggle in handleClick
 * happens only if that advice runs the closure.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.device.model.WeekDay;
import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DayClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer, so it is set before any onClick runs.
     */
    static private JoinPoint.StaticPart staticPart = null;

    final WeekDay day;
    final RecyclerView.ViewHolder holder;
    final WeekDayAdapter adapter;

    DayClickListener(WeekDayAdapter adapter, WeekDay day, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            // Index order must match DayClickClosure.run: listener at 0, view at 1, join point at
            // 2.
            Object[] args = {this, view, joinPoint};
            // The actual click handling runs inside the AspectListener around advice
            aspectListener.onClickListener(new DayClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void handleClick(DayClickListener proxy, View view, JoinPoint joinPoint){
        proxy.day.setSelected(!proxy.day.isSelected());
        // Rebinding the row makes onBindViewHolder show or hide the check mark from the new flag.
        proxy.adapter.notifyItemChanged(proxy.holder.getAdapterPosition());
    }
    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("WeekDayAdapter.java", DayClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.adapter.WeekDayAdapter$1", "android.view.View", "view", "", "void"), 39);
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
