package com.dalvovik.android.device.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.user.ui.LoginActivity;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.standin.FakeBand;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the screen and band tests share: a fresh band and manager, waiting, binding, and the user's gestures. */
public final class Tab {
    private Tab() {
    }

    /** Puts a new FakeBand in range and forgets the bound device, the user and the manager of an earlier test. */
    static FakeBand band() throws ReflectiveOperationException {
        Field instance = DeviceOptManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DataManager.getInstance().setDeviceInfo(null);
        DataManager.getInstance().setUserInfo(null);
        DataManager.getInstance().setNotifyPacket(null);
        return FakeBand.install(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the band answer what the screen asked: a while of the main looper. */
    static void settle() {
        long until = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > until);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = launch(screen, intent).get();
        settle();
        return activity;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Ends the screens a test opened, as leaving them does: they stop listening to the event bus and the band. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens the screen that from asked for last, with its intent marshalled as Android passes it on. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Row position of the list listId, in the window of the dialog on top or else of the screen. */
    static View row(Activity screen, int listId, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog != null && dialog.isShowing() ? dialog.findViewById(listId) : null;
        RecyclerView rows = (RecyclerView) (list != null ? list : screen.findViewById(listId));
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the band the way the user does, from the scan list, and returns once it is stored as connected. */
    static void bind() {
        ScanDeviceActivity scan = launch(ScanDeviceActivity.class, new Intent()).get();
        RecyclerView list = scan.findViewById(R.id.rcy_device);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        await(scan::isFinishing);
    }

    /** Logs in on the login screen as the user does and waits for it to close; the user is then stored. */
    public static void logIn(LoginActivity login, String mobile, String pwd) {
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        click(login, R.id.btn_login);
        await(login::isFinishing);
    }

    /** What the server at url answers to a plain GET. */
    public static String served(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Turns each named picker of the dialog on top to its text, lets go of it, and confirms the dialog. */
    public static void pick(Object... pickerAndText) {
        turn(pickerAndText).findViewById(R.id.btn_sure).performClick();
    }

    /** Turns each named picker of the dialog on top to its text and lets go of it; returns the dialog. */
    static Dialog turn(Object... pickerAndText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < pickerAndText.length; i += 2) {
            SlidePickerView picker = dialog.findViewById((Integer) pickerAndText[i]);
            picker.setSelected((String) pickerAndText[i + 1]);
            long now = SystemClock.uptimeMillis();
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        return dialog;
    }

    /** The toolbar's navigation (back) button. */
    static void navigate(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, plain or the screens' own toast view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_custom_toast);
        return custom != null ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
