package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityWeightCancelListener implements View.OnClickListener {
    /**
     * Assigned once by the static block; onClick needs it before any click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityWeightCancelListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityWeightCancelListener this_, View view, JoinPoint thisJoinPoint) {
        // Only closes the weight dialog, so weight keeps its previous value.
        this_.activity.dismissWeightDialog();
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object)this, (Object)this, (Object)view);
            // The dialog closes only if the aspect's advice proceeds through the closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityWeightCancelListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityWeightCancelListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityWeightCancelListener", "android.view.View", "view", "", "void"), 752);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; lets the advice's throwables leave onClick unchanged.
        throw (T) thrown;
    }
}
