/*
 * Handles a tap on the popup row that leads to contacts. onClick does not act itself: it packs
 * itself, the view and a fresh join point into a ContractClickClosure and hands that to
 * AspectListener's onClickListener advice. The closure's run calls onClickBody, which closes the
 * popup and then opens the contact screen or asks for contacts permission.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.dalvovik.android.util.PermissionUtils;
import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContractClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by all instances. makeJP pairs it with each
     * click's this and view.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }


    static private void initJoinPoints() {
        Factory factory = new Factory("SosSettingActivity.java", ContractClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.SosSettingActivity$5",
                "android.view.View", "view", "", "void"), 270);

    }

    final SosSettingActivity activity;

    ContractClickListener(SosSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            AspectListener.aspectOf().onClickListener(new ContractClickClosure(new Object[]{
                    this, view, Factory.makeJP(clickJoinPoint, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass through unwrapped, since onClick cannot
            // declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static and package-visible so ContractClickClosure can call it, with the listener passed as
     * the first argument; joinPoint is not read here.
     */
    final static void onClickBody(ContractClickListener contractClickListener, View view, final JoinPoint joinPoint) {

        // The popup closes before either branch, so it is already gone if a permission prompt
        // follows.
        contractClickListener.activity.dismissPop();

        if (PermissionUtils.isContractEnabled(contractClickListener.activity)) {
            contractClickListener.activity.toContract();
        } else {
            // This uses request code 0x2, and a grant then opens the contact screen from
            // SosSettingActivity.onRequestPermissionsResult.
            contractClickListener.activity.requestContract();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
