/*
 * Robolectric tests of the device tab and the screens it opens. setUp gets the band from
 * Tab.band() and grants four permissions. The tests then drive the main screen or one device
 * screen and check what reached the band, what was stored in DataManager and the database, and
 * which screen or service was started next. Binding, unbinding, the Bluetooth prompt, find-device,
 * the camera key, the firmware check and the back buttons are covered one test at a time. The
 * firmware test also brings up the backend on its own and stops it before the network fault is
 * checked.
 */
package com.dalvovik.android.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.main.ui.MainActivity;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.user.ui.BrowserActivity;
import com.dalvovik.android.user.ui.LoginActivity;
import com.dalvovik.standin.BackendStandIn;
import com.dalvovik.standin.FakeBand;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The device tab: binding, the screens it opens, unbinding, and the band's find, camera and firmware jobs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    @After
    public void tearDown() {
        Tab.closeAll();
    }

    /**
     * Set anew before each test; tests read what the band received or make it press its keys.
     */
    private FakeBand band;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        band = Tab.band();
        // Granted before every test; camera and storage are what the camera test needs to take and
        // write a photo.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String next(Activity from) {
        // Robolectric removes the intent it returns, so each call sees only activities started
        // since the last one; if nothing was started this throws NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The device tab's own views: the home tab, hidden beside it, has rows of the same ids. */
    private static View tab(MainActivity main) {
        // Returns the view of the first DeviceFragment found; a main screen without one fails the
        // test.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no device tab");
    }

    private static void click(MainActivity main, int id) {
        // Looks the id up only inside the device tab, then lets queued work run before the caller
        // checks anything.
        tab(main).findViewById(id).performClick();
        Tab.settle();
    }

    @Test
    public void bindAsksForALoginFirstThenBindsTheBandPickedInTheScanList() throws Exception {
        ActivityController<MainActivity> controller = Tab.launch(MainActivity.class, new Intent());
        MainActivity main = controller.get();
        Tab.click(main, R.id.rb_device);
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.rl_empty).getVisibility());
        // No user is logged in yet, so the bind button must lead to the login screen first.
        click(main, R.id.btn_bind);
        assertEquals(LoginActivity.class.getName(), next(main));

        UserInfo user = new UserInfo();
        user.setUserID(7);
        // A user with id 7 counts as logged in, so the second press opens the scan list.
        DataManager.getInstance().setUserInfo(user);
        click(main, R.id.btn_bind);
        ScanDeviceActivity scan = Tab.follow(main);
        Tab.row(scan, R.id.rcy_device, 0).performClick();
        Tab.await(scan::isFinishing);
        // The tab is expected to show the bound band only after the main screen pauses and
        // resumes, as it does on returning from the scan screen.
        controller.pause().resume();
        Tab.settle();

        // The band holds the user id as the text "7".
        assertEquals("7", band.getBoundUser());
        assertEquals(FakeBand.MAC, Tab.text(tab(main), R.id.tv_mac));
        assertEquals(Tab.string(R.string.app_connected), Tab.text(tab(main), R.id.tv_status));
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.ll_device_setting).getVisibility());
        // The binding must also be stored as a database row, not only shown on the tab.
        assertEquals(FakeBand.MAC, SQLite.select().from(DeviceInfo.class).queryList().get(0).getDeviceMac());
    }

    @Test
    public void theTabOpensEachBandScreenAndUnbindingForgetsTheBand() throws Exception {
        Tab.bind();
        MainActivity main = Tab.launch(MainActivity.class, new Intent()).get();
        Tab.click(main, R.id.rb_device);
        // rows and screens are parallel: pressing rows[i] must start screens[i], so a new row
        // needs its screen at the same index.
        int[] rows = {R.id.rl_notify, R.id.rl_rate, R.id.rl_exercise, R.id.rl_sos, R.id.rl_measure_setting,
                R.id.rl_light_time, R.id.rl_light, R.id.rl_theme, R.id.rl_clock, R.id.rl_find_device, R.id.rl_camera,
                R.id.rl_upgrade, R.id.btn_more_device};
        Class<?>[] screens = {NotifySettingActivity.class, RateSettingActivity.class, ExerciseSettingActivity.class,
                SosSettingActivity.class, MeasureSettingActivity.class, LightTimeSettingActivity.class,
                LightSettingActivity.class, ThemeSettingActivity.class, ClockSettingActivity.class,
                FindDeviceActivity.class, CameraActivity.class, UpgradeSettingActivity.class, BrowserActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), next(main));
        }

        click(main, R.id.btn_not_bind);
        // Robolectric records the service start without running the service, so the test builds
        // ConnectService from the same intent and starts it itself.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals("removeBind", command.getStringExtra("cmd"));
        ServiceController<ConnectService> service = Robolectric.buildService(ConnectService.class, command).create();
        service.startCommand(0, 1);
        // The service is destroyed only after the band reports no bound user; after that, both
        // DataManager and the table must be empty and the tab must show its empty layout.
        Tab.await(() -> band.getBoundUser() == null);
        service.destroy();
        assertNull(DataManager.getInstance().getDeviceInfo());
        assertTrue(SQLite.select().from(DeviceInfo.class).queryList().isEmpty());
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void aStoredBandWithBluetoothOffAsksToTurnItOnOnceNotOnEachReturn() {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceMac(FakeBand.MAC);
        DataManager.getInstance().setDeviceInfo(device);
        // A device is stored, but Bluetooth is off, so launching the main screen must request it
        // to be turned on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<MainActivity> controller = Tab.launch(MainActivity.class, new Intent());
        MainActivity main = controller.get();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());
        // Declined: the screen comes back without asking again.
        controller.pause().resume();
        Tab.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void findDeviceRingsTheBand() {
        Tab.bind();
        Tab.open(FindDeviceActivity.class);
        // The band must be ringing before the success toast is awaited.
        Tab.await(band::isAlerting);
        // The band's answer reaches the screen after the alert is set.
        Tab.await(() -> Tab.string(R.string.app_set_success).equals(Tab.toast()));
    }

    @Test
    public void theBandsCameraKeyTakesAPicture() throws Exception {
        Tab.bind();
        CameraActivity camera = Tab.open(CameraActivity.class);
        Tab.await(band::isCameraMode);
        // The upright preview shows the sensor turned: a tap near its top left focuses near the
        // sensor's bottom left.
        Camera.Parameters parameters = camera.mCamera.getParameters();
        // The parameters allow one focus area here, so a touch can set one.
        shadowOf(parameters).setMaxNumFocusAreas(1);
        camera.mCamera.setParameters(parameters);
        camera.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        Rect focus = camera.mCamera.getParameters().getFocusAreas().get(0).rect;
        // Focus areas use the camera's range of -1000 to 1000; a negative left and a positive top
        // put the area in the left half and the lower half. The rectangle's text is the failure
        // message.
        assertTrue(focus.toShortString(), focus.left < 0 && focus.top > 0);
        band.pressCameraKey();
        // The test waits for Camera's private mJpegCallback to become non-null as its sign that
        // the key press reached the camera, then calls that callback itself.
        Field jpeg = Camera.class.getDeclaredField("mJpegCallback");
        jpeg.setAccessible(true);
        Tab.await(() -> get(jpeg, camera.mCamera) != null);

        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // An 8 by 8 JPEG at quality 90 serves as the photo bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        try {
            ((Camera.PictureCallback) get(jpeg, camera.mCamera)).onPictureTaken(picture.toByteArray(), camera.mCamera);
        } catch (NullPointerException e) {
            // Robolectric's ImageDecoder cannot open a file, so MediaStore.insertImage, the gallery entry made
            // after the photo is written, fails here.
        }
        File[] photos = new File(Environment.getExternalStorageDirectory(), "photo").listFiles();
        // Exactly one file, named with the IMG_ prefix, must be in the photo folder.
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().startsWith("IMG_"));
    }

    private static Object get(Field field, Object of) {
        try {
            // Turns IllegalAccessException into a test failure so the call can sit inside await
            // lambdas, which take no checked exceptions.
            return field.get(of);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFirmwareCheckAsksTheServerAndANetworkFaultIsShown() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The address goes into the system property before HttpUtil.init; both the backend and the
        // property are undone in the finally block below.
        System.setProperty("dalvovik.server", backend.url());
        HttpUtil.init(app);
        DeviceInfo device = new DeviceInfo();
        device.setDeviceMac(FakeBand.MAC);
        device.setConnectStatus(2);
        device.setDeviceNum(7);
        device.setVersionCode(10);
        device.setVersionStr("1.2.3.4");
        // With this connected device and version, the screen must settle on app_is_last, keep the
        // upgrade button invisible and leave no dialog showing.
        DataManager.getInstance().setDeviceInfo(device);
        try {
            UpgradeSettingActivity upgrade = Tab.open(UpgradeSettingActivity.class);
            Tab.await(() -> Tab.text(upgrade, R.id.tv_status).equals(Tab.string(R.string.app_is_last)));
            assertTrue(upgrade.findViewById(R.id.tv_status).isShown());
            assertEquals("1.2.3.4", Tab.text(upgrade, R.id.tv_cur_version));
            assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.btn_upgrade).getVisibility());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.stop();
            System.clearProperty("dalvovik.server");
        }
        // Opened again with the backend stopped and the property cleared, the check must fail with
        // the network toast.
        Tab.open(UpgradeSettingActivity.class);
        Tab.await(() -> Tab.string(R.string.app_net_work).equals(Tab.toast()));
    }

    @Test
    public void theBackButtonsOfTheJoinedListenersCloseTheirOwnScreen() {
        // One screen of each merged listener: BackClickListener, NavigationClickListener.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ExerciseSettingActivity.class, ContractActivity.class)) {
            Activity activity = Tab.open(screen);
            Tab.navigate(activity);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
