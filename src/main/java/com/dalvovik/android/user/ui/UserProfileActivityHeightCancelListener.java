package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityHeightCancelListener implements View.OnClickListener {
    /**
     * The static block sets this once; makeJP in onClick depends on it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityHeightCancelListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityHeightCancelListener this_, View view, JoinPoint thisJoinPoint) {
        // Only closes the height dialog, leaving height and tv_height as they were.
        this_.activity.dismissHeightDialog();
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object) this, (Object) this, (Object) view);
            // The dialog closes only when the aspect's advice proceeds through the closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityHeightCancelListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityHeightCancelListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityHeightCancelListener", "android.view.View", "view", "", "void"), 663);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; whatever the advice throws leaves onClick unchanged.
        throw (T) thrown;
    }
}
