/*
 * Dismisses StepActivity's date dialog when the dialog's root view is clicked, with the same
 * effect as the cancel view: the date is not changed. The class's static part comes from
 * preClinit, called in the static block. Each click builds a join point and passes it, with this
 * listener and the view, to AspectListener.onClickListener in a
 * StepActivityDialogRootListener$AjcClosure1. The dialog closes only if that advice proceeds into
 * onClickAround.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StepActivityDialogRootListener implements View.OnClickListener {
    final StepActivity activity;

    StepActivityDialogRootListener(StepActivity app) {
        this.activity = app;
    }

    static final void onClickAround(StepActivityDialogRootListener model, View view, JoinPoint point) {
        // The view and join point are ignored.
        model.activity.dismissCandlarDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(staticPart, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            listener.onClickListener(new StepActivityDialogRootListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

      /**
       * The null initializer runs before the static block below, so preClinit's assignment is the
       * value that stays.
       */
      private static JoinPoint.StaticPart staticPart = null;

      static {
         preClinit();
      }

      private static void preClinit() {
         Factory factory = new Factory("StepActivity.java", StepActivityDialogRootListener.class);
         staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.StepActivityDialogRootListener", "android.view.View", "view", "", "void"), 515);
      }
}
