package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivitySaveListener implements View.OnClickListener {
    /**
     * The static initializer sets this, and makeJP reads it on every click, so it must be set
     * before any click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivitySaveListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivitySaveListener this_, View view, JoinPoint thisJoinPoint) {
        this_.activity.saveProfile();
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object)this, (Object)this, (Object)view);
            // saveProfile runs only if the aspect's advice proceeds through this closure; advice
            // that does not proceed skips the save.
            AspectListener.aspectOf().onClickListener(new UserProfileActivitySaveListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivitySaveListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivitySaveListener", "android.view.View", "v", "", "void"), 111);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type only lets callers write "throw rethrow(...)"; checked throwables from
        // the advice escape unchanged.
        throw (T) thrown;
    }
}
