/*
 * Shared toolbar back-button listener that holds any Activity. It uses the same AspectJ routing as
 * ContractEditNavigationListener: onClick builds a join point, wraps onClickBody in a
 * NavigationOnClickClosure and passes it to AspectListener.
 */
package com.dalvovik.android.device.ui;

import android.app.Activity;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toolbar back button for ContractActivity, MoreThemeActivity and NotifySettingActivity. The
 * action itself, finishing the activity it was built with, is in onClickBody.
 */
class NavigationClickListener implements View.OnClickListener {
/**
 * Built once in the static initialiser and shared by every instance, whichever activity that
 * instance holds.
 */
private static JoinPoint.StaticPart onClickJoinPoint = null;
final Activity activity;

private static void initJoinPoints() {
Factory factory = new Factory("ContractActivity.java", NavigationClickListener.class);
// The recorded signature names ContractActivity's source and type strings for every instance,
// including instances built for other activities.
onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.ContractActivity$1", "android.view.View", "v", "", "void"), 72);
}

NavigationClickListener(Activity activity) {
this.activity = activity;
}

/**
 * Finishes whichever activity this listener was constructed with.
 */
final static void onClickBody(NavigationClickListener listener, View v, JoinPoint joinPoint) {
  listener.activity.finish();
 }

// The click is routed through AspectListener, which runs onClickBody.
@Override
public void onClick(View v) {
try {
JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
AspectListener aspectListener = AspectListener.aspectOf();
// The order must match the casts in NavigationOnClickClosure.run.
Object[] args = {this, v, joinPoint};
aspectListener.onClickListener(new NavigationOnClickClosure(args).linkClosureAndJoinPoint(69648));
} catch (Throwable throwable) {
// Rethrows any Throwable unchanged, checked ones included, without wrapping it.
throw rethrow(throwable);
}
}

/**
 * The unchecked generic cast lets checked exceptions pass through without a declaration. This
 * method never returns normally.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
throw (T) thrown;
}

static {
    initJoinPoints();
}
}
