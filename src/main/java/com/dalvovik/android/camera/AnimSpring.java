package com.dalvovik.android.camera;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Springy animations of one view, such as the turn of the flash button.
 */
public class AnimSpring {
    private static AnimSpring instance;
    private View view;

    private AnimSpring(View view) {
        this.view = view;
    }

    /** The animator of view; one instance serves whichever view was asked for last. */
    public static AnimSpring getInstance(View view) {
        if (instance == null) {
            instance = new AnimSpring(view);
        } else {
            instance.view = view;
        }
        return instance;
    }

    /** Turns the view from one angle to another, in degrees, overshooting a little at the end like a spring. */
    public void startRotateAnim(float fromDegrees, float toDegrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }
}
