/*
 * Confirms the interval. It closes the dialog, turns the picked threshold string into the int
 * interval that the set button sends, and shows it in tv_interval. The click is routed through
 * AspectListener advice and ThresholdSureListenerClosure, so these steps run only if the advice
 * proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ThresholdSureListener implements View.OnClickListener {
	/**
	 * Builds the join point static part for this listener's onClick(View) once, when the class
	 * loads.
	 */
	private static void preClinit() {
		Factory factory = new Factory("ExerciseSettingActivity.java",
				ThresholdSureListener.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.dalvovik.android.device.ui.ExerciseSettingActivity$14",
						"android.view.View", "view", "", "void"), 414);
	}

	static final void handleClick(ThresholdSureListener _instance,
			View v, JoinPoint joinPoint) {
		_instance.activity.dismissThresholdDialog();
        // The picker strings "30".."240" have no leading zero, so parseInt passes them straight to
        // Integer.parseInt: "45" becomes 45.
        _instance.activity.interval = _instance.activity.parseInt(_instance.activity.threshold);

        _instance.activity.tv_interval.setText(_instance.activity.threshold);
	}

	// The click is passed through the AspectListener advice, which runs handleClick.
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
			AspectListener aspectOf = AspectListener.aspectOf();
			// The state order listener, view, join point is relied on by
			// ThresholdSureListenerClosure.run.
			Object[] args = new Object[]{this,v,joinPoint};
			aspectOf.onClickListener(new ThresholdSureListenerClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable _e) {
			throw rethrow(_e);
		}
	}

	ThresholdSureListener(ExerciseSettingActivity activity) {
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
