/*
 * Applies the date chosen in the picker dialog when its confirm button is clicked, with the click
 * routed through the AspectListener aspect first. onClick wraps the listener, the view and a
 * runtime join point in a closure for the aspect's onClickListener advice. When the advice
 * proceeds, onClickBody closes the dialog, builds the new date from the activity's selection
 * fields and redraws the day. Every instance shares one static join point part, built when the
 * class loads.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SureClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){

            Factory factory = new Factory("Spo2Activity.java", SureClickListener.class);
            SureClickListener.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.Spo2Activity$7", "android.view.View", "view", "", "void"), 529);

    }

    private final DateDialogActivity activity;

    SureClickListener(DateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            AspectListener.aspectOf().onClickListener(new SureClickListener$AjcClosure1(new Object[]{
                    this,v, Factory.makeJP(SureClickListener.joinPoint,this,this,v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(final SureClickListener i,final View v,JoinPoint joinPoint){
        i.activity.dismissCandlarDialog();
        // Builds the date as year-month-day from the picker selections, which the pickers'
        // listeners keep current. Spo2Activity.onClick splits this string on '-' into three parts,
        // so the separator must stay.
        i.activity.date = i.activity.selectYear + "-" + i.activity.selectMonth + "-" + i.activity.selectDay;
        i.activity.tv_date.setText(i.activity.date);
        // Redraws the label, arrow state, summaries and chart for the new day.
        i.activity.show(i.activity.date);
    }

    // Rethrows whatever the aspect throws without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
