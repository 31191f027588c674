/*
 * Reports a tap on a theme row to the ThemeAdapter's OnItemClickListener, going through
 * AspectListener's around advice. onClick wraps this listener, the view and a join point made from
 * the class-wide static part in an ItemClickClosure and passes it to
 * AspectListener.onClickListener. The callback in handleClick fires only if that advice runs the
 * closure.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {

    static private JoinPoint.StaticPart staticPart = null;

    /**
     * Fixed when the row is bound; ThemeAdapter makes a new listener on each bind, so it follows
     * the bound position.
     */
    final int position;
    final ThemeAdapter adapter;

    ItemClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The actual click handling runs inside the AspectListener around advice
            aspectListener.onClickListener(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleClick(ItemClickListener proxy, View view, JoinPoint joinPoint){
        // The adapter's listener is read at click time, so setting it after binding still works;
        // if none is set, the tap does nothing.
        if (proxy.adapter.listener != null) {
            proxy.adapter.listener.onItemClick(proxy.position);
        }
    }
    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ThemeAdapter.java", ItemClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.adapter.ThemeAdapter$1", "android.view.View", "view", "", "void"), 81);
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
