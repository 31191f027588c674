package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityHeightSureListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityHeightSureListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityHeightSureListener this_, View view, JoinPoint thisJoinPoint) {
        // The dialog closes even when no height is applied below.
        this_.activity.dismissHeightDialog();
        // A null part would join as the text "null", which parseFloat rejects. Empty parts are not
        // checked, and two empty parts throw NumberFormatException out of onClick.
        if (this_.activity.selectHeight != null && this_.activity.selectHeight2 != null) {
            // Parts are joined and then parsed; for example, "170" and ".5" give 170.5.
            this_.activity.height = Float.parseFloat(this_.activity.selectHeight + this_.activity.selectHeight2);
            // Float text always has a decimal, so 170 shows as "170.0".
            this_.activity.tv_height.setText(this_.activity.height + "");
        }
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object) this, (Object) this, (Object) view);
            // Height is applied only if the aspect's advice proceeds through this closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityHeightSureListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityHeightSureListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityHeightSureListener", "android.view.View", "view", "", "void"), 669);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
