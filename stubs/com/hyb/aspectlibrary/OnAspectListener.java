/*
 * Stand-in for com.hyb.aspectlibrary.OnAspectListener (the click aspect library, not served by any
 * registry). Written from the app's own implementation in FitApplication.
 */
package com.hyb.aspectlibrary;

import android.view.View;

/**
 * Asked about every click that passes the click delay. Returning true lets the click run; false
 * drops it.
 */
public interface OnAspectListener {
    boolean aspect(View v);
}
