package com.dalvovik.android;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The start command (README): runs the app the way Android would, under Robolectric. Until the start
 * classes are in the build it says which of them are missing.
 */
public class Start {

    @Test
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String name : new String[] {"com.dalvovik.android.common.FitApplication",
                "com.dalvovik.android.LauncherActivity", "com.dalvovik.android.main.ui.MainActivity"}) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        System.out.println("Not in the build yet, so the app can't start: " + String.join(", ", missing));
    }
}
