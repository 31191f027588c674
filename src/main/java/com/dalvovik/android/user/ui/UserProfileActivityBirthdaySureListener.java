package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityBirthdaySureListener implements View.OnClickListener {
    /**
     * The static block assigns this once; makeJP in onClick reads it on every click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityBirthdaySureListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityBirthdaySureListener this_, View view, JoinPoint thisJoinPoint) {
        // The dialog closes first; the chosen date is then stored and shown.
        this_.activity.dismissCandlarDialog();
        // Fields are joined as they stand with no padding; for example, 1990, 3 and 7 give
        // "1990-3-7".
        this_.activity.birthDay = this_.activity.selectYear + "-" + this_.activity.selectMonth + "-" + this_.activity.selectDay;
        // The label shows exactly the stored birthDay string, so the two stay equal.
        this_.activity.tv_birthday.setText(this_.activity.birthDay);
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object) this, (Object) this, (Object) view);
            // The date is applied only if the aspect's advice proceeds through this closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityBirthdaySureListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityBirthdaySureListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityBirthdaySureListener", "android.view.View", "view", "", "void"), 571);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets any throwable from the advice leave onClick without a throws clause.
        throw (T) thrown;
    }
}
