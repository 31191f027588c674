/*
 * Reports a click on a BpAdapter row to the adapter's item listener as that row's position. Class
 * loading builds one join-point static part. Each click pairs it with this listener and the view,
 * packs the three into a BpAdapterRowClickListener$AjcClosure1 and passes that to
 * AspectListener.onClickListener. onClickAround, which does the real work, is reached only when
 * that advice proceeds through the closure.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BpAdapterRowClickListener implements View.OnClickListener {
    /**
     * The null initializer must stay above the static block, because field initializers and static
     * blocks run in text order; below it, it would wipe out the value initClass stores.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final BpAdapter adapter;
    final int position;

    /**
     * Does nothing when the adapter has no item listener. The position sent is the one fixed when
     * this listener was built, not looked up from the view.
     */
    static final void onClickAround(BpAdapterRowClickListener rowListener, View view, JoinPoint joinPoint) {
        if (rowListener.adapter.listener != null) {
            rowListener.adapter.listener.onItemClick(rowListener.position);
        }
    }

    private static void initStaticPart() {
        Factory factory = new Factory("BpAdapter.java", BpAdapterRowClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.adapter.BpAdapterRowClickListener", "android.view.View", "view", "", "void"), 56);
    }

    static {
        initStaticPart();
    }

    // The click body runs through the AspectListener around-advice.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            BpAdapterRowClickListener$AjcClosure1 ajcClosure1 = new BpAdapterRowClickListener$AjcClosure1(new Object[]{this, view, point});
            aspectListener.onClickListener(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The unchecked generic cast lets any throwable, checked or not, leave onClick
            // unchanged even though onClick declares none.
            throw rethrow(thrown);
        }
    }

    BpAdapterRowClickListener(BpAdapter bpAdapter, int position) {
        this.adapter = bpAdapter;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
