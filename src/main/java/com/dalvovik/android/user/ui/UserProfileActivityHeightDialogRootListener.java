package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityHeightDialogRootListener implements View.OnClickListener {
    /**
     * The static block sets this once; onClick needs it before the first click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityHeightDialogRootListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityHeightDialogRootListener this_, View view, JoinPoint thisJoinPoint) {
        // Only closes the height dialog; height and its label stay unchanged.
        this_.activity.dismissHeightDialog();
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object) this, (Object) this, (Object) view);
            // Dismissal happens only if the aspect's advice proceeds through this closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityHeightDialogRootListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityHeightDialogRootListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityHeightDialogRootListener", "android.view.View", "view", "", "void"), 657);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; checked throwables from the advice pass through unwrapped.
        throw (T) thrown;
    }
}
