/*
 * Robolectric tests for the user tab's screens, run against a BackendStandIn that setUp starts and
 * points the app at through the "dalvovik.server" property: login, register, password reset,
 * profile and avatar, goals, medals, family members through a QR code, feedback with a picture,
 * language and logout. Screens are driven by clicks and typed text. Results are checked in toasts,
 * in DBFlow tables, on the server through Tab.served, and in the commands a FakeBand received.
 * waitFor both sleeps and advances the main looper, so work that takes real time, such as HTTP
 * calls, and callbacks posted back to the main thread both get to run. The EventBus and
 * DeviceOptManager singletons are reset before and after each test, and tearDown also clears
 * DataManager's user and device.
 */
package com.dalvovik.android.user.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.ui.Tab;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.ConnectListener;
import com.dalvovik.android.main.ui.MainActivity;
import com.dalvovik.android.main.ui.QrInfoActivity;
import com.dalvovik.android.main.ui.ScanActivity;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.MedalBean;
import com.dalvovik.android.network.UploadMedalBean;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.standin.BackendStandIn;
import com.dalvovik.standin.FakeBand;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceBasePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** The user tab's screens against the backend stand-in, the way UserFragment and LoginActivity open them. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * The account most tests register, log in or store as the current user.
     */
    private static final String MOBILE = "13800000009";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    /**
     * EventBus and DeviceOptManager are one a process and outlive a test in Robolectric, with the screens of earlier
     * tests still subscribed; each test gets fresh ones.
     */
    static void freshSingletons() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // With instance null, the next DeviceOptManager.getInstance call starts from no manager,
        // so none from an earlier test is reused.
        ReflectionHelpers.setStaticField(DeviceOptManager.class, "instance", null);
    }

    @Before
    public void setUp() throws Exception {
        // The singletons are reset first, so nothing left from an earlier test reacts to this
        // test's setup.
        freshSingletons();
        backend = BackendStandIn.start();
        // The property must be set before HttpUtil.init so requests go to this test's backend,
        // whose port differs from test to test.
        System.setProperty("dalvovik.server", backend.url());
        HttpUtil.init(app);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("dalvovik.server");
        // Clearing DataManager keeps a logged-in user or a connected device from reaching the next
        // test, since DataManager outlives a test.
        DataManager.getInstance().setUserInfo(null);
        DataManager.getInstance().setDeviceInfo(null);
        freshSingletons();
    }

    interface Condition {
        /**
         * Allows checked exceptions, so conditions can read the server through server() inside a
         * lambda.
         */
        boolean holds() throws Exception;
    }

    static void waitFor(Condition condition) throws Exception {
        // Each round sleeps 10 ms of real time and moves the looper 10 ms, for at most 3000
        // rounds, about 30 s. The condition is checked once more afterwards, so a late success
        // still passes and a failure reports "timed out".
        for (int i = 0; i < 3000 && !condition.holds(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.holds());
    }

    /** A tap, then time for the click guards (ButterKnife's and the aspect's) to let the next one through. */
    static void click(View view) {
        // Unlike HomeTest's click, the result of performClick is not asserted, so a view without a
        // listener passes silently.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void waitForToast(int text) throws Exception {
        // ShadowToast.reset clears the toasts shown so far, so a later wait for the same text
        // cannot match this toast again.
        waitFor(() -> app.getString(text).equals(Tab.toast()));
        ShadowToast.reset();
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Asks for a code on a register or reset screen, refusing an empty account first, and types the texted code. */
    void verify(Activity screen, String mobile) throws Exception {
        // The first tap, with the account empty, must be refused with the account hint before any
        // code is asked for.
        click(screen, R.id.btn_code);
        waitForToast(R.string.app_account_hint);
        type(screen, R.id.et_account, mobile);
        click(screen, R.id.btn_code);
        waitForToast(R.string.app_code_sent);
        // The code typed is the one the backend recorded as texted to this mobile.
        type(screen, R.id.et_code, backend.smsCode(mobile));
    }

    @Test
    public void registerAndResetThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Login is refused twice: first for the empty account, then for the missing password.
        click(login, R.id.btn_login);
        waitForToast(R.string.app_account_hint);
        type(login, R.id.et_account, MOBILE);
        click(login, R.id.btn_login);
        waitForToast(R.string.app_pwd_hint);

        click(login, R.id.btn_reg);
        RegisterActivity register = open(login, RegisterActivity.class);
        verify(register, MOBILE);
        // Clearing the code after verify checks that registration refuses an empty code, then the
        // password, before it succeeds.
        type(register, R.id.et_code, "");
        click(register, R.id.btn_reg);
        waitForToast(R.string.app_code_hint);
        type(register, R.id.et_code, backend.smsCode(MOBILE));
        click(register, R.id.btn_reg);
        waitForToast(R.string.app_pwd_hint);
        type(register, R.id.et_pwd, "first");
        click(register, R.id.btn_reg);
        waitForToast(R.string.app_register_success);
        // A successful registration closes its screen and returns to the login screen still
        // underneath.
        assertTrue(register.isFinishing());

        click(login, R.id.tv_reset_pwd);
        ResetPwdActivity reset = open(login, ResetPwdActivity.class);
        verify(reset, MOBILE);
        type(reset, R.id.et_pwd, "second");
        click(reset, R.id.btn_reset);
        waitForToast(R.string.app_reset_success);
        assertTrue(reset.isFinishing());

        type(login, R.id.et_account, MOBILE);
        type(login, R.id.et_pwd, "first");
        click(login, R.id.btn_login);
        // After the reset, the first password is rejected with the account-and-password error and
        // only the second logs in.
        waitForToast(R.string.app_account_pwd_error);
        Tab.logIn(login, MOBILE, "second");
        assertEquals(MOBILE, DataManager.getInstance().getUserInfo().getAccount());
        // The login also stored the user as the first row of the UserInfo table.
        assertEquals(MOBILE, SQLite.select().from(UserInfo.class).queryList().get(0).getAccount());
        // A new account has no height, weight or goals yet: the profile screen follows, and its
        // defaults are saved and uploaded as they stand.
        UserProfileActivity profile = open(login, UserProfileActivity.class);
        // Looked up from the decor view; height starts at 170.0 before anything is typed.
        assertEquals("170.0", Tab.text(profile.getWindow().getDecorView(), R.id.tv_height));
        click(profile, R.id.btn_save);
        waitFor(profile::isFinishing);
        int id = DataManager.getInstance().getUserInfo().getUserID();
        // With nothing changed, the 10000 step goal must reach the server and the 170 height must
        // reach the local row.
        assertEquals(10000, server("api/api20user/find?userID=" + id).getAsJsonObject("data").get("stepgoal").getAsInt());
        assertEquals(170f, SQLite.select().from(UserInfo.class).queryList().get(0).getHeight(), 0f);
    }

    /** A server-side record, read the way the app's own queries read it. */
    JsonObject server(String path) throws Exception {
        // Tab.served fetches the path as a string; a body that is not a JSON object throws when
        // parsed.
        return new JsonParser().parse(Tab.served(backend.url() + path)).getAsJsonObject();
    }

    /** A view of the user tab: the three tabs' fragments are all in MainActivity and share some ids. */
    static <T extends View> T userTab(MainActivity main, int id) {
        // Only UserFragment's own view is searched, because the home and device tabs have views
        // with the same ids.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        // Thrown when MainActivity holds no UserFragment, e.g. before the user tab was ever shown.
        throw new AssertionError("no user tab");
    }

    /** The view shows the 200-pixel picture the test uploaded (the placeholder is smaller). */
    static boolean hasPicture(ImageView view) {
        return hasPicture(view, 200);
    }

    /** The view shows a picture of that width. */
    static boolean hasPicture(ImageView view, int width) {
        // Only a BitmapDrawable of exactly that width counts, so a placeholder or any other
        // drawable type gives false.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
    }

    @Test
    public void profileAndAvatarAreSavedAndShownAgainOnTheUserTab() throws Exception {
        int id = backend.addUser(MOBILE, "pw");
        Tab.logIn(Robolectric.setupActivity(LoginActivity.class), MOBILE, "pw");
        // Camera and storage permissions are granted up front so the avatar flow does not stop for
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The user tab shows the account as the name while no nickname is set.
        click(main, R.id.rb_user);
        assertEquals(MOBILE, ((TextView) userTab(main, R.id.tv_name)).getText().toString());
        click(main, R.id.rl_info);
        UserInfoActivity info = open(main, UserInfoActivity.class);

        click(info, R.id.rl_name);
        // Peeking leaves the intent in the queue for open() to pop; the intent is kept so the
        // edit's result can be handed back to info.
        Intent toEdit = shadowOf(info).peekNextStartedActivityForResult().intent;
        NameEditActivity edit = open(info, NameEditActivity.class);
        assertEquals(MOBILE, ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // A single space is refused like an empty name.
        type(edit, R.id.et_name, " ");
        click(edit, R.id.tv_save);
        waitForToast(R.string.app_input_name);
        type(edit, R.id.et_name, "Ann");
        click(edit, R.id.tv_save);
        // Saving ends the edit screen with result code 2 and the new name in its result intent,
        // which is then delivered to info by hand.
        assertEquals(2, shadowOf(edit).getResultCode());
        shadowOf(info).receiveResult(toEdit, 2, shadowOf(edit).getResultIntent());
        assertEquals("Ann", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // Avatar: the photo dialog's take-photo, the camera, the crop to a file, then the upload.
        click(info, R.id.rl_avatar);
        Dialog photo = ShadowDialog.getLatestDialog();
        click(photo.findViewById(R.id.tv_take_photo));
        // Taking a photo closes the dialog before the camera is started.
        assertTrue(!photo.isShowing());
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A null result intent is enough here; the next step is the crop intent, whose
        // EXTRA_OUTPUT names the file to read.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 200x200 JPEG is written where the crop was told to put its output, so the upload finds
        // a real picture of the width hasPicture expects.
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is done once the server's avatar field is non-empty; the local user must then
        // hold the same value.
        waitFor(() -> !server("api/api20user/finduser?userID=" + id).getAsJsonObject("data").get("avatar")
                .getAsString().isEmpty());
        String avatar = server("api/api20user/finduser?userID=" + id).getAsJsonObject("data").get("avatar").getAsString();
        assertEquals(avatar, DataManager.getInstance().getUserInfo().getAvatar());

        click(info, R.id.btn_save);
        // Saving the info screen uploads the nickname; the stored UserInfo row is checked after
        // the server has it.
        waitFor(() -> "Ann".equals(server("api/api20user/finduser?userID=" + id).getAsJsonObject("data")
                .get("nickname").getAsString()));
        assertEquals("Ann", SQLite.select().from(UserInfo.class).queryList().get(0).getNickName());

        // Shown again: the review opens the avatar, and the user tab shows the new name and picture.
        click(info, R.id.rl_avatar);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_review));
        AvatarActivity review = open(info, AvatarActivity.class);
        waitFor(() -> hasPicture(review.findViewById(R.id.iv_avatar)));
        // A new MainActivity reads the saved user, so its user tab shows the new name and the
        // uploaded picture.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        click(again, R.id.rb_user);
        assertEquals("Ann", ((TextView) userTab(again, R.id.tv_name)).getText().toString());
        waitFor(() -> hasPicture(userTab(again, R.id.iv_avatar)));
        // Left before the family and follower counts come back (the server is held until then):
        // their answers find no screen.
        synchronized (backend) {
            // While the lock is held the backend does not answer. The screen is created, so it
            // sends its requests, and is then destroyed before any answer arrives.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // After the lock is released, a second of real time lets the held answers come back, and
        // idling runs their callbacks with the screen gone, so any failure in them surfaces in
        // this test.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user stored and in DataManager the way login leaves one, with the server's id. */
    UserInfo storedUser() {
        // The user gets the server's id for the registered account and goals of 10000 steps and
        // 500 calories; it is saved locally and set as current.
        UserInfo user = new UserInfo();
        user.setUserID(backend.addUser(MOBILE, "pw"));
        user.setAccount(MOBILE);
        user.setStepGoal(10000);
        user.setCalcGoal(500);
        user.save();
        DataManager.getInstance().setUserInfo(user);
        return user;
    }

    /** The band linked and logged in through DeviceOptManager, and the device marked connected (2). */
    void connectBand(FakeBand band, UserInfo user) throws Exception {
        // A one-element array, so the anonymous listener can record the success from inside the
        // callback.
        boolean[] linked = new boolean[1];
        DeviceOptManager.getInstance(app).connectDevice(band.getMac(), user.getUserID() + "", true, true,
                new ConnectListener() {
                    public void onConnectSuccess() {
                        linked[0] = true;
                    }
                    public void onConnectFail() {}
                    public void onDisconnect() {}
                    public void onBindError() {}
                    public void onDeviceInfo(ApplicationLayerDeviceBasePacket p) {}
                    public void onDeviceFunction(ApplicationLayerFunctionPacket p) {}
                    public void onSocial(ApplicationLayerNotifyPacket p) {}
                });
        // The wait needs both the callback and the band reporting this user's id, as a string, as
        // its bound user.
        waitFor(() -> linked[0] && (user.getUserID() + "").equals(band.getBoundUser()));
        DeviceInfo device = new DeviceInfo();
        device.setDeviceMac(band.getMac());
        device.setConnectStatus(2);
        // The connected device in DataManager is what lets later saves reach the band.
        DataManager.getInstance().setDeviceInfo(device);
    }

    /** Drags the wheel of the picker dialog now showing by whole rows (positive: to larger values). */
    static Dialog pick(int rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        SlidePickerView picker = dialog.findViewById(R.id.spv_rate);
        // The wheel is laid out 500 px tall; the drag is on that layout.
        picker.layout(0, 0, 200, 500);
        // Drags 100 px per row from y = 250; rows = 2 ends at y = 50, an upward drag of 200 px.
        // From the stored 10000 this gives the 12000 asserted, two rows of 1000.
        float from = 250, to = 250 - rows * 100;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, to, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, to, 0));
        return dialog;
    }

    @Test
    public void goalsAndTheProfileAreSavedUploadedAndSentToTheBand() throws Exception {
        FakeBand band = FakeBand.install(app);
        UserInfo user = storedUser();
        connectBand(band, user);
        GoalActivity goal = Robolectric.setupActivity(GoalActivity.class);

        click(goal, R.id.rl_step_goal);
        // The wheel moved up two rows raises the step goal from 10000 to 12000.
        click(pick(2).findViewById(R.id.btn_sure));
        assertEquals("12000", ((TextView) goal.findViewById(R.id.tv_step_value)).getText().toString());
        // Confirming the calorie wheel without moving it keeps the goal.
        click(goal, R.id.rl_calc_goal);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("500", ((TextView) goal.findViewById(R.id.tv_calc_value)).getText().toString());

        click(goal, R.id.btn_save);
        // The goals go to the band as a 0x06 setting command; its bytes are compared exactly, and
        // the same save uploads them to the server and stores them locally.
        waitFor(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x06) != null);
        assertArrayEquals(new byte[] {0, 0, 0x2E, (byte) 0xE0, 0, 0, 0x01, (byte) 0xF4},
                band.lastReceived(FakeBand.CMD_SETTING, 0x06));
        waitFor(() -> server("api/api20user/find?userID=" + user.getUserID()).getAsJsonObject("data")
                .get("stepgoal").getAsInt() == 12000);
        assertEquals(12000, SQLite.select().from(UserInfo.class).queryList().get(0).getStepGoal());
        assertEquals(500, server("api/api20user/find?userID=" + user.getUserID()).getAsJsonObject("data")
                .get("caloricgoal").getAsInt());

        // The profile's save sends the user to the band too: male, age, whole centimetres and kilograms.
        user.setGender(1);
        user.setBirthday("2000-01-01");
        user.setHeight(172.9f);
        user.setWeight(60f);
        click(Robolectric.setupActivity(UserInfoActivity.class), R.id.btn_save);
        waitFor(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x07) != null);
        // The age byte comes from DateUtil.getAge, the same call the app uses, so the expected
        // packet follows the current date.
        assertArrayEquals(new byte[] {1, (byte) DateUtil.getAge("2000-01-01"), 0, (byte) 172, 0, 60},
                band.lastReceived(FakeBand.CMD_SETTING, 0x07));
    }

    static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        // findViewHolderForAdapterPosition is null for a row not yet laid out, which throws here;
        // callers idle or scroll first where the list may not be laid out yet.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void medalsFromTheServerAreListedByTypeAndByDay() throws Exception {
        int id = backend.addUser(MOBILE, "pw");
        // A fixed day in epoch seconds; the medals are placed relative to it.
        int day = (int) (DateUtil.getDate("2024-03-05") / 1000);
        List<MedalBean> earned = new ArrayList<>();
        // Two type-3 medals on the day, 1 h and 2 h in, and one type-1 medal an hour into the next
        // day.
        for (int[] medal : new int[][] {{day + 3600, 3}, {day + 7200, 3}, {day + 86400 + 3600, 1}}) {
            MedalBean bean = new MedalBean();
            bean.setTime(medal[0]);
            bean.setType(medal[1]);
            earned.add(bean);
        }
        UploadMedalBean upload = new UploadMedalBean();
        upload.setUserID(id);
        upload.setData(earned);
        // Uploaded straight through HttpUtil with an empty callback; completion is seen by polling
        // the server for three medals.
        HttpUtil.getInstance().saveMedal(upload, new HttpCallBack() {
            public void onStart() {}
            public void onSuccess(String info) {}
            public void onFail(String message) {}
            public void onNetWorkError() {}
        });
        waitFor(() -> server("api/api20medal/find?userID=" + id).getAsJsonArray("data").size() == 3);
        Tab.logIn(Robolectric.setupActivity(LoginActivity.class), MOBILE, "pw");
        // Logging in copies the server's medals into the MedalInfo table.
        waitFor(() -> SQLite.select().from(MedalInfo.class).queryList().size() == 3);

        MedalActivity medals = Robolectric.setupActivity(MedalActivity.class);
        assertEquals(16, ((RecyclerView) medals.findViewById(R.id.rcy_medal)).getAdapter().getItemCount());
        // The counts match the seeded medals: the first row shows 1, like the single type-1 medal,
        // the third shows 2, like the two type-3 medals, and the row between has its count hidden.
        assertEquals("1", Tab.text(row(medals, R.id.rcy_medal, 0), R.id.tv_num));
        assertEquals(View.INVISIBLE, row(medals, R.id.rcy_medal, 1).findViewById(R.id.tv_num).getVisibility());
        assertEquals("2", Tab.text(row(medals, R.id.rcy_medal, 2), R.id.tv_num));
        // A type opens its latest medal.
        click(row(medals, R.id.rcy_medal, 2).findViewById(R.id.rl_item));
        MedalInfoActivity latest = open(medals, MedalInfoActivity.class);
        assertEquals(app.getString(R.string.app_medal_3), Tab.text(latest.getWindow().getDecorView(), R.id.tv_title));
        // The type's latest medal is the one 2 hours in, shown in DateUtil.toTime's format.
        assertEquals(DateUtil.toTime((day + 7200) * 1000L), Tab.text(latest.getWindow().getDecorView(), R.id.tv_time));

        click(medals, R.id.ib_add);
        MedalDataActivity byDay = open(medals, MedalDataActivity.class);
        // Listed by day, the three medals fall on two days.
        assertEquals(2, ((RecyclerView) byDay.findViewById(R.id.rcy_medal)).getAdapter().getItemCount());
    }

    /** A camera preview frame (its Y plane) showing the picture on white, as ScanActivity's preview gets it. */
    static byte[] frame(Bitmap picture, int side) {
        // Sized for a side x side Y plane plus a half-size chroma block (side * side * 3 / 2
        // bytes). Everything is filled with 255, so the plane starts white.
        byte[] yuv = new byte[side * side * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 255);
        // Offset that centers the picture, e.g. (600 - 300) / 2 = 150 for a 300-px picture in a
        // 600 frame.
        int at = (side - picture.getWidth()) / 2;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Each pixel becomes black (0) when its red channel is under 128 and white
                // otherwise, written into the Y plane at row at + y, column at + x.
                yuv[(at + y) * side + at + x] = (byte) (Color.red(picture.getPixel(x, y)) < 128 ? 0 : 255);
            }
        }
        return yuv;
    }

    @Test
    public void aFamilyMemberIsAddedFromTheirQrCodeRenamedAndRemoved() throws Exception {
        int relative = backend.addUser("13900000001", "pw");
        // For now the current user carries the relative's id, so QrCodeActivity draws the
        // relative's code; storedUser then replaces it with the scanning user.
        DataManager.getInstance().setUserInfo(new UserInfo());
        DataManager.getInstance().getUserInfo().setUserID(relative);
        QrCodeActivity code = Robolectric.setupActivity(QrCodeActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        UserInfo me = storedUser();

        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the 600-px frame built below for onPreviewFrame to read it.
        parameters.setPreviewSize(600, 600);
        camera.setParameters(parameters);
        scan.onPreviewFrame(frame(qr, 600), camera);
        QrInfoActivity found = open(scan, QrInfoActivity.class);
        // QrInfoActivity loads the relative from the server; the wait ends when their mobile is
        // shown.
        waitFor(() -> "13900000001".equals(Tab.text(found.getWindow().getDecorView(), R.id.tv_mobile)));
        click(found, R.id.btn_add);
        waitForToast(R.string.app_add_success);

        FamilyActivity family = Robolectric.setupActivity(FamilyActivity.class);
        waitFor(() -> ((RecyclerView) family.findViewById(R.id.rcy_family)).getAdapter().getItemCount() == 1);
        // Lets the list lay out its rows, so row() finds a view holder at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13900000001", Tab.text(row(family, R.id.rcy_family, 0), R.id.tv_name));
        click(row(family, R.id.rcy_family, 0).findViewById(R.id.rl_item));
        FamilyInfoActivity member = open(family, FamilyInfoActivity.class);
        click(member, R.id.ib_add);
        // Kept so the setting screen can be built again from it later and its result delivered to
        // member.
        Intent toSetting = shadowOf(member).peekNextStartedActivityForResult().intent;
        FamilySettingActivity setting = open(member, FamilySettingActivity.class);
        type(setting, R.id.et_name, "Mum");
        click(setting, R.id.btn_save);
        waitForToast(R.string.app_edit_success);
        // The new name is stored on the server as the follow's remark and shown in the family list
        // in place of the mobile.
        assertEquals("Mum", server("api/api20focus/findbyuid?userID=" + me.getUserID()).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("remark").getAsString());
        FamilyActivity again = Robolectric.setupActivity(FamilyActivity.class);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rcy_family)).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mum", Tab.text(row(again, R.id.rcy_family, 0), R.id.tv_name));

        // A second FamilySettingActivity from the same intent, used to unfollow.
        FamilySettingActivity remove = Robolectric.buildActivity(FamilySettingActivity.class, toSetting).setup().get();
        click(remove, R.id.btn_un_follow);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitForToast(R.string.app_delete_success);
        // Unfollowing ends the screen with result code 2; delivered to member, it closes that
        // screen too, and the server list is empty.
        assertEquals(2, shadowOf(remove).getResultCode());
        shadowOf(member).receiveResult(toSetting, 2, null);
        assertTrue(member.isFinishing());
        assertEquals(0, server("api/api20focus/findbyuid?userID=" + me.getUserID()).getAsJsonArray("data").size());
    }

    /** The phone's picture store, holding one picture: what FeedBackActivity reads a picked picture's path from. */
    public static class Pictures extends ContentProvider {
        /**
         * The file path that query returns; the test sets it before registering the provider.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Every query, whatever the uri, answers with one row holding path in the requested
            // column.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update change 0 rows.
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedbackWithAPictureIsSentFromTheSettings() throws Exception {
        storedUser();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 300x200 JPEG in the app's external files directory, the file the provider points at.
        Pictures.path = app.getExternalFilesDir(null) + "/band.jpg";
        try (FileOutputStream out = new FileOutputStream(Pictures.path)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Pictures.class, "media");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.rl_feedback);
        FeedBackActivity feedback = open(settings, FeedBackActivity.class);

        pickPicture(feedback);
        // One picture plus the add tile give two rows; the picture comes first and is 300 px wide.
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.rcy_pic)).getAdapter().getItemCount());
        // Deleted, the picture leaves the add tile alone, showing no photo; then it is picked again.
        assertTrue(hasPicture(row(feedback, R.id.rcy_pic, 0).findViewById(R.id.iv_feed_pic), 300));
        click(row(feedback, R.id.rcy_pic, 0).findViewById(R.id.ib_delete));
        assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.rcy_pic)).getAdapter().getItemCount());
        // After deleting, only the add tile is left, with no 300-px picture.
        assertFalse(hasPicture(row(feedback, R.id.rcy_pic, 0).findViewById(R.id.iv_feed_pic), 300));
        pickPicture(feedback);

        // Send checks the name, then the number, then the content, one toast each, before the
        // feedback goes out.
        click(feedback, R.id.btn_send);
        waitForToast(R.string.app_input_name);
        type(feedback, R.id.et_name, "Ann");
        click(feedback, R.id.btn_send);
        waitForToast(R.string.app_input_num);
        type(feedback, R.id.et_number, "13800000009");
        click(feedback, R.id.btn_send);
        waitForToast(R.string.app_input_content);
        type(feedback, R.id.et_content, "The band lost a night of sleep");
        click(feedback, R.id.btn_send);
        waitForToast(R.string.app_send_success);
        assertTrue(feedback.isFinishing());
        // The picture went up (compressed) before the feedback that names it.
        assertFalse(Tab.served(backend.url() + "files/1-band.jpg").isEmpty());
    }

    /** Taps the add tile, first in the list, and picks the 300-pixel-wide gallery picture. */
    static void pickPicture(FeedBackActivity feedback) {
        click(row(feedback, R.id.rcy_pic, 0).findViewById(R.id.iv_feed_pic));
        // The tile starts an ACTION_PICK intent, answered with a media uri that Pictures resolves
        // to the test file.
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Lets the picked picture reach the list before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenLanguageIsStoredAndAppliedAndLogoutClearsTheUser() throws Exception {
        storedUser();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        ((RecyclerView) settings.findViewById(R.id.rcy_language)).scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        click(row(settings, R.id.rcy_language, 6).findViewById(R.id.rl_repeat));
        // Tapping the row stores index 6 and switches the screen's locale to German at once.
        assertEquals(6, com.dalvovik.android.util.SpUtil.getLanguage(app));
        assertEquals("de", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A screen opened later shows German too, with its row checked.
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ((RecyclerView) again.findViewById(R.id.rcy_language)).scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored choice is read back by a new screen, which checks its row.
        assertEquals(View.VISIBLE, row(again, R.id.rcy_language, 6).findViewById(R.id.iv_selected).getVisibility());

        click(again, R.id.rl_permission);
        open(again, PermissionActivity.class);
        click(again, R.id.rl_about);
        open(again, AboutActivity.class);
        // The logout button is visible because a user is stored.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_logout).getVisibility());
        click(again, R.id.btn_logout);
        waitForToast(R.string.app_logout_success);
        // Logging out clears both DataManager's user and the UserInfo table.
        assertEquals(null, DataManager.getInstance().getUserInfo());
        assertEquals(0, SQLite.select().from(UserInfo.class).queryList().size());
    }
}
