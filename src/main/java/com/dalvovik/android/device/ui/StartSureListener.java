/*
 * Confirms the start time. It closes the dialog, turns the picked hour string into the int start
 * hour that the set button checks and sends, and shows the time in tv_begin. The click is routed
 * through AspectListener advice and StartSureListenerClosure, so nothing happens unless the advice
 * proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StartSureListener implements View.OnClickListener {
	/**
	 * Builds the join point static part for this listener's onClick(View) once per class load.
	 */
	private static void preClinit() {
		Factory factory = new Factory("ExerciseSettingActivity.java",
				StartSureListener.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.dalvovik.android.device.ui.ExerciseSettingActivity$5",
						"android.view.View", "view", "", "void"), 228);
	}

	static final void handleClick(StartSureListener _instance,
			View v, JoinPoint joinPoint) {
		_instance.activity.dismissStartDialog();
		// Parses startHour into sh, so "08" becomes 8, then shows startHour:startMin such as
		// "08:00". startMin is only displayed and is not stored as an int.
		_instance.activity.sh = _instance.activity.parseInt(_instance.activity.startHour);

		_instance.activity.tv_begin.setText(_instance.activity.startHour + ":" + _instance.activity.startMin);
	}

	// The click is passed through the AspectListener advice, which runs handleClick.
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
			AspectListener aspectOf = AspectListener.aspectOf();
			// The state order listener, view, join point is what StartSureListenerClosure.run
			// expects.
			Object[] args = new Object[]{this,v,joinPoint};
			aspectOf.onClickListener(new StartSureListenerClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable _e) {
			throw rethrow(_e);
		}
	}

	StartSureListener(ExerciseSettingActivity activity) {
		this.activity = activity;
	}

	final ExerciseSettingActivity activity;

	private static JoinPoint.StaticPart joinPointStaticPart;


	static {
		preClinit();
	}
	/**
	 * T is inferred unchecked, so any Throwable is rethrown without being declared; the method
	 * never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable x)
			throws T {
		throw (T) x;
	}

}
