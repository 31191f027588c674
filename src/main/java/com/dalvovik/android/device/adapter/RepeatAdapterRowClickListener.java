/*
 * Handles a tap on a RepeatAdapter row and moves the adapter's single selection to that row.
 * onClick wraps the listener, the view and a join point built from the once-made static part in a
 * closure for AspectListener's advice. onClickBody then reads the row's current position from the
 * holder, reports it, and redraws the old and new rows.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RepeatAdapterRowClickListener implements View.OnClickListener {
private static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticParts();
    }

private static void initStaticParts() {
    Factory factory = new Factory("RepeatAdapter.java", RepeatAdapterRowClickListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.adapter.RepeatAdapterRowClickListener", "android.view.View", "view", "", "void"), 52);
}
    final RepeatAdapter outer;
    /**
     * The holder is stored instead of a number so that the position is read at tap time and
     * follows the row if rows move.
     */
    final RecyclerView.ViewHolder holder;

    RepeatAdapterRowClickListener(final RepeatAdapter outer, final RecyclerView.ViewHolder viewHolder) {
        this.outer = outer;
        this.holder = viewHolder;
    }

    // the click is handed to AspectListener, which runs onClickBody through the closure
    @Override
    public void onClick(final View v) {
        JoinPoint pjp = null;
        try {
            pjp = Factory.makeJP(staticPart, this, this, v);

            AspectListener aspectObject = AspectListener.aspectOf();


            Object[] args={this,v,pjp};
            aspectObject.onClickListener(new RepeatAdapterRowClickListener$AjcClosure1(args).
                    linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(final RepeatAdapterRowClickListener outer, final View v, final JoinPoint pjp) {
        if (outer.outer.listener != null) {
            // Called before selectIndex changes, so the listener still sees the old selection in
            // the adapter, and it is also called when the already-selected row is tapped.
            outer.outer.listener.onSelect(outer.holder.getAdapterPosition());
        }
        if (outer.outer.selectIndex == outer.holder.getAdapterPosition()) {
            // Tapping the selected row again changes nothing and redraws nothing.
            return;
        }
        // Example: selectIndex is 2 and row 5 is tapped; oldIndex becomes 2, selectIndex becomes
        // 5, and rows 2 and 5 are redrawn, clearing the mark on 2 and drawing it on 5.
        final int oldIndex = outer.outer.selectIndex;
        outer.outer.selectIndex = outer.holder.getAdapterPosition();
        outer.outer.notifyItemChanged(oldIndex);
        outer.outer.notifyItemChanged(outer.holder.getAdapterPosition());
    }
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // The unchecked cast lets checked throwables leave onClick without a throws clause.
            throw (T) throwable;
        }
}
