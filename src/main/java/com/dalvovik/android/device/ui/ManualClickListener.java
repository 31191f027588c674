/*
 * Handles a tap on the popup row for entering a contact by hand. onClick wraps itself, the view
 * and a join point built from the class-wide static part into a ManualClickClosure and passes it
 * to AspectListener's advice. The closure's run reaches onClickBody, which closes the popup and
 * opens the edit screen empty.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ManualClickListener implements View.OnClickListener {
    /**
     * Set once when the class loads and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }


    static private void initJoinPoints() {
        Factory factory = new Factory("SosSettingActivity.java", ManualClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.SosSettingActivity$6",
                "android.view.View", "view", "", "void"), 282);

    }

    final SosSettingActivity activity;

    ManualClickListener(SosSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            AspectListener.aspectOf().onClickListener(new ManualClickClosure(new Object[]{
                    this, view, Factory.makeJP(clickJoinPoint, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, checked or not, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    final static void onClickBody(ManualClickListener manualClickListener, View view, final JoinPoint joinPoint) {

        manualClickListener.activity.dismissPop();
        // Passing null, unlike list-item clicks that pass the chosen row, puts a null contractInfo
        // extra into the edit screen's intent.
        manualClickListener.activity.toEdit(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
