/*
 * Applies the day picked in FamilyInfoActivity's date dialog when its confirm button is tapped.
 * onClick wraps the listener, the view and a fresh join point in a SureClickListenerAjcClosure1
 * and hands it to AspectListener's around advice. The closure's run then calls handleClick. The
 * static join point part is set by the static initializer before any click.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SureClickListener implements View.OnClickListener {
    final FamilyInfoActivity activity;

    SureClickListener(FamilyInfoActivity activity) {
        this.activity = activity;
    }
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FamilyInfoActivity.java", com.dalvovik.android.user.ui.SureClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.FamilyInfoActivity$11", "android.view.View", "view", "", "void"), 922);
    }

    /**
     * Dismisses the dialog first, then joins selectYear, selectMonth and selectDay with '-' into
     * date, the form the activity's onClick splits again. It then calls show, which reloads all
     * four panels and moves queryDate, so replies still pending for the old day are dropped. The
     * parts are wheel strings such as '05'.
     */
    static final void handleClick(SureClickListener sureClickListener, View view, JoinPoint joinPoint) {
              sureClickListener.activity.dismissCandlarDialog();
                sureClickListener.activity.date = sureClickListener.activity.selectYear + "-" + sureClickListener.activity.selectMonth + "-" + sureClickListener.activity.selectDay;
                sureClickListener.activity.tv_date.setText(sureClickListener.activity.date);
                sureClickListener.activity.show(sureClickListener.activity.date);
    }

    // the click is run through the aspect's around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] state = new Object[]{this, view, jp};
            aspectOf.onClickListener(new SureClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
