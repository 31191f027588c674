package com.dalvovik.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.standin.BackendStandIn;
import com.dalvovik.standin.FakeBand;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README: mvn -B test -Dtest=Start): runs the app the way Android would, under
 * Robolectric, with the backend and wristband stand-ins running, a user logged in and the band bound earlier.
 * FitApplication starts from the manifest, then LauncherActivity; after its 2 s splash the activity it opens
 * is started, and every service the app starts is run, as Android would. It prints the texts of the screen
 * it reaches and writes a picture of it to target/start.png, drawn with Robolectric's native graphics where
 * its native runtime has a build for this machine (not Linux on Arm: there the picture stays blank).
 */
public class Start {

    @Test
    public void start() {
        String os = System.getProperty("os.name").toLowerCase();
        boolean nativeGraphics = !os.contains("linux") || System.getProperty("os.arch").matches("amd64|x86_64");
        System.setProperty("robolectric.graphicsMode", nativeGraphics ? "NATIVE" : "LEGACY");
        Result result = JUnitCore.runClasses(App.class);
        for (Failure failure : result.getFailures()) {
            throw new AssertionError(failure.getMessage(), failure.getException());
        }
    }

    /** The app's run, in the graphics mode that start() chose. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h740dp")
    public static class App {

        private static BackendStandIn backend;

        @BeforeClass
        public static void startBackend() throws IOException {
            backend = BackendStandIn.start();
            System.setProperty("dalvovik.server", backend.url());
        }

        @AfterClass
        public static void stopBackend() {
            backend.stop();
        }

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            FakeBand band = FakeBand.install(app);
            // A user who logged in on an earlier run, stored as the login screen stores one.
            UserInfo user = new UserInfo();
            user.setUserID(backend.addUser("13800000000", "start123"));
            user.setAccount("13800000000");
            user.setNickName("Start");
            user.setGender(1);
            user.setHeight(175);
            user.setWeight(70);
            user.setStepGoal(8000);
            user.save();
            DataManager.getInstance().setUserInfo(user);
            // The band was bound on an earlier run: its row is stored, as the scan screen stores it.
            DeviceInfo device = new DeviceInfo();
            device.setDeviceID(100);
            device.setDeviceName(band.getName());
            device.setDeviceMac(band.getMac());
            device.save();
            DataManager.getInstance().setDeviceInfo(device);

            Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            run(Duration.ofMillis(2100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            // The band connects, logs in and syncs; the home tab then redraws from the synced records.
            for (int i = 0; i < 60; i++) {
                run(Duration.ofMillis(500));
                Thread.sleep(50);
            }
            run(Duration.ofSeconds(4));

            System.out.println("Screen reached: " + screen.getClass().getName());
            System.out.println("Band connected: " + band.isConnected());
            List<String> texts = new ArrayList<>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Texts shown:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            File picture = new File("target/start.png");
            savePicture(screen.getWindow().getDecorView(), picture);
            System.out.println("Picture: " + picture.getAbsolutePath());
        }

        /** Runs the main looper for the given time, and every service the app has started, as Android would. */
        private static void run(Duration time) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(Looper.getMainLooper()).idleFor(time);
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        private static void collectTexts(View view, List<String> texts) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString().trim();
                if (!text.isEmpty()) {
                    texts.add(text.replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }

        private static void savePicture(View root, File file) throws IOException {
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
