package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityBirthdayCancelListener implements View.OnClickListener {
    /**
     * The static block fills this once per class load; onClick depends on it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityBirthdayCancelListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityBirthdayCancelListener this_, View view, JoinPoint thisJoinPoint) {
        // Only closes the calendar dialog, so birthDay and its label are left as they were.
        this_.activity.dismissCandlarDialog();
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object)this, (Object)this, (Object)view);
            // The body runs only through the closure, so advice that does not proceed leaves the
            // dialog open.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityBirthdayCancelListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityBirthdayCancelListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityBirthdayCancelListener", "android.view.View", "view", "", "void"), 565);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the throw in the catch passes through whatever the advice threw.
        throw (T) thrown;
    }
}
