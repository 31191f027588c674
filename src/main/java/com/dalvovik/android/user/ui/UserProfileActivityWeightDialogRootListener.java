package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityWeightDialogRootListener implements View.OnClickListener {
    /**
     * The static block sets this once; every onClick call reads it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;
    UserProfileActivityWeightDialogRootListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityWeightDialogRootListener this_, View view, JoinPoint thisJoinPoint) {
        // Only closes the weight dialog; weight and its label are untouched.
        this_.activity.dismissWeightDialog();

    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object)this, (Object)this, (Object)view);
            // Dismissal depends on the aspect's advice proceeding through this closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityWeightDialogRootListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityWeightDialogRootListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityWeightDialogRootListener", "android.view.View", "view", "", "void"), 746);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; checked throwables from the advice escape unwrapped.
        throw (T) thrown;
    }
}
