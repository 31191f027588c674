/*
 * Closes the threshold dialog when its background view is tapped, which replaces dismissal by
 * outside touch. The click reaches handleClick only if the AspectListener advice proceeds through
 * ThresholdDialogBackgroundListenerClosure.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ThresholdDialogBackgroundListener implements View.OnClickListener {
	/**
	 * Invoked once by the static initializer; every click reuses the join point static part stored
	 * here.
	 */
	private static void preClinit() {
		Factory factory = new Factory("ExerciseSettingActivity.java",
				ThresholdDialogBackgroundListener.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.dalvovik.android.device.ui.ExerciseSettingActivity$12",
						"android.view.View", "view", "", "void"), 402);
	}

	static final void handleClick(
			ThresholdDialogBackgroundListener _instance, View v,
			JoinPoint joinPoint) {
		// Only dismisses; threshold keeps whatever the picker last reported.
		_instance.activity.dismissThresholdDialog();
	}

	// The click is passed through the AspectListener advice, which runs handleClick.
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
			AspectListener aspectOf = AspectListener.aspectOf();
			// ThresholdDialogBackgroundListenerClosure.run casts state[0..2] in exactly this
			// order.
			Object[] args = new Object[]{this,v,joinPoint};
			aspectOf.onClickListener(new ThresholdDialogBackgroundListenerClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable _e) {
			throw rethrow(_e);
		}
	}

	ThresholdDialogBackgroundListener(ExerciseSettingActivity activity) {
		this.activity = activity;
	}

	final ExerciseSettingActivity activity;

	private static JoinPoint.StaticPart joinPointStaticPart;


	static {
		preClinit();
	}
	/**
	 * Lets checked exceptions from the advice leave onClick unchanged; T is inferred unchecked,
	 * and the method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable x)
			throws T {
		throw (T) x;
	}

}
