/*
 * Confirms the end time. It closes the dialog, turns the picked hour string into the int end hour
 * that the set button sends, and shows the time in tv_end. The click is routed through
 * AspectListener advice and EndSureListenerClosure, so these steps run only if the advice
 * proceeds.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EndSureListener implements View.OnClickListener {
	/**
	 * Builds, once per class load, the join point static part for this listener's onClick(View).
	 */
	private static void preClinit() {
		Factory factory = new Factory("ExerciseSettingActivity.java",
				EndSureListener.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.dalvovik.android.device.ui.ExerciseSettingActivity$10",
						"android.view.View", "view", "", "void"), 353);
	}

	static final void handleClick(EndSureListener _instance,
			View v, JoinPoint joinPoint) {
		// Parses endHour into eh, so "09" becomes 9, and shows endHour:endMin such as "18:00".
		// endMin is only displayed and is not stored in any int field.
		_instance.activity.dismissEndDialog();
		_instance.activity.eh = _instance.activity.parseInt(_instance.activity.endHour);

		_instance.activity.tv_end.setText(_instance.activity.endHour + ":" + _instance.activity.endMin);
	}

	// The click is passed through the AspectListener advice, which runs handleClick.
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
			AspectListener aspectOf = AspectListener.aspectOf();
			// The state order listener, view, join point is relied on by
			// EndSureListenerClosure.run.
			Object[] args = new Object[]{this,v,joinPoint};
			aspectOf.onClickListener(new EndSureListenerClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable _e) {
			throw rethrow(_e);
		}
	}

	EndSureListener(ExerciseSettingActivity activity) {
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
