package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserProfileActivityWeightSureListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final UserProfileActivity activity;

    UserProfileActivityWeightSureListener(UserProfileActivity userProfileActivity) {
        super();
        this.activity = userProfileActivity;
    }

    static void onClickBody(UserProfileActivityWeightSureListener this_, View view, JoinPoint thisJoinPoint) {
        // The dialog closes even when the weight is not applied.
        this_.activity.dismissWeightDialog();
        // If any check fails, weight and tv_weight keep their old values. A null part would join
        // as the text "null", which parseFloat rejects.
        if (this_.activity.selectWeight != null && !this_.activity.selectWeight.isEmpty() && this_.activity.selectWeight2 != null && !this_.activity.selectWeight2.isEmpty()) {
            // For example, "65" and ".5" join to "65.5" and parse to 65.5; a whole value like 65
            // shows as "65.0".
            this_.activity.weight = Float.parseFloat(this_.activity.selectWeight + this_.activity.selectWeight2);
            this_.activity.tv_weight.setText(this_.activity.weight + "");
        }
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(staticPart, (Object) this, (Object) this, (Object) view);
            // Weight is applied only if the aspect's advice proceeds through this closure.
            AspectListener.aspectOf().onClickListener(new UserProfileActivityWeightSureListener$AjcClosure1(new Object[]{this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("UserProfileActivity.java", UserProfileActivityWeightSureListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.UserProfileActivityWeightSureListener", "android.view.View", "view", "", "void"), 758);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; advice throwables pass through unwrapped.
        throw (T) thrown;
    }
}
