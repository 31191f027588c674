/*
 * Applies the gender picked in a UserProfileActivity dialog on click, through AspectListener's
 * around advice. onClick puts this listener, the view and a new join point in a closure. If the
 * advice runs it, onClickBody closes the dialog, shows the choice and sets isMale.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.dalvovik.android.R;
import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GenderConfirmListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;

    final UserProfileActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserProfileActivity.java", GenderConfirmListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.GenderConfirmListener",
                "android.view.View", "view", "", "void"), 251);
    }

    GenderConfirmListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(GenderConfirmListener listener, View view, JoinPoint point) {
        // Dismisses first, then writes selectGender to tv_gender; selectGender must not be null,
        // since equals is called on it.
        UserProfileActivity activity = listener.activity;
        activity.dismissGenderDialog();
        activity.tv_gender.setText(activity.selectGender);
        // This is an exact, case-sensitive match against the app_male resource, so any other text,
        // such as a female label, sets isMale to false.
        if (activity.selectGender.equals(activity.getString(R.string.app_male))) {
            activity.isMale = true;
        } else {
            activity.isMale = false;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectListener aspect = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            // the aspect decides whether the click body runs, via the closure
            aspect.onClickListener(new GenderConfirmListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged; the erased cast lets checked ones pass undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
