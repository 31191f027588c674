/*
 * Routes a toolbar navigation click through AspectListener around-advice. onClick builds a join
 * point, packs it with this listener and the view into BackClickListenerClosure, and hands the
 * linked closure to the advice. The activity is finished only when the advice proceeds into
 * handleClick.
 */
package com.dalvovik.android.device.ui;

import android.app.Activity;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toolbar navigation click of ExerciseSettingActivity and SosSettingActivity; handleClick finishes
 * the activity it was built with.
 */
class BackClickListener implements View.OnClickListener {
	/**
	 * Builds the join point static part once, when the class loads, describing the onClick(View)
	 * method execution this listener reports.
	 */
	private static void preClinit() {
		Factory factory = new Factory("ExerciseSettingActivity.java",
				BackClickListener.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.dalvovik.android.device.ui.ExerciseSettingActivity$1",
						"android.view.View", "v", "", "void"), 88);
	}

	static final void handleClick(BackClickListener _instance, View v,
			JoinPoint joinPoint) {
		_instance.activity.finish();
	}

	// The click is passed through the AspectListener advice, which runs handleClick.
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
			AspectListener aspectOf = AspectListener.aspectOf();
			// The order listener, view, join point must match the casts in
			// BackClickListenerClosure.run.
			Object[] args = new Object[]{this,v,joinPoint};
			aspectOf.onClickListener(new BackClickListenerClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable _e) {
			throw rethrow(_e);
		}
	}

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	final Activity activity;

	private static JoinPoint.StaticPart joinPointStaticPart;


	static {
		preClinit();
	}
	/**
	 * T is inferred as an unchecked type, so any Throwable from the advice leaves onClick without
	 * a throws clause; the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable x)
			throws T {
		throw (T) x;
	}

}
