package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toolbar navigation click handler that finishes the activity.
 */
class NavigationClickListener implements View.OnClickListener{

    private static  JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The static part is built once, when the class is initialised; each click reuses it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("NotifySettingActivity.java", NavigationClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.NotifySettingActivity$1", "android.view.View", "v", "", "void"), 103);
    }

    static {
        ajc$preClinit();
    }

    /**
     * The click does not finish the activity directly. It hands a closure to
     * AspectListener.onClickListener, and finish runs only if that closure is run.
     */
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            aspectOf.onClickListener(new OnClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached. It only makes the catch
            // block end in a throw.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the listener argument is used; v and joinPoint are carried through unused.
     */
    static final void handleClick(NavigationClickListener ptpFactory, View v, JoinPoint joinPoint) {
        ptpFactory.activity.finish();
    }

    // Rethrows a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    NavigationClickListener(NotifySettingActivity notifySettingActivity) {
        this.activity = notifySettingActivity;
    }
    final NotifySettingActivity activity;
}
