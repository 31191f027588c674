/*
 * Robolectric tests that drive the launcher, MainActivity's home tab and the screens its tiles
 * open. Most tests first seed DBFlow tables with records dated today, then check the texts, list
 * sizes and chart drawing. The helpers share the main looper: click and idle move its clock so
 * debounced clicks and delayed posts run, and open builds the next screen from the intent the
 * previous one started. One test syncs a FakeBand through ConnectService to BackendStandIn, then
 * reads the day back after logout and login. Before each test, the DataManager user and device and
 * the default EventBus are cleared.
 */
package com.dalvovik.android.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvovik.android.LauncherActivity;
import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.common.FitApplication;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.ui.Tab;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.user.ui.LoginActivity;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.SpUtil;
import com.dalvovik.standin.BackendStandIn;
import com.dalvovik.standin.FakeBand;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;
import com.king.zxing.util.CodeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** The start, the home tab and the screens its tiles open, run with FitApplication from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Today's date string is turned into milliseconds by DateUtil.getDate, then divided by 1000
     * into epoch seconds and narrowed to int. Record dates and times in these tests use these
     * seconds, with times written as DAY plus an offset, such as DAY + 8 * 3600 for eight hours
     * after DAY. The value is computed once, when the class loads.
     */
    private static final int DAY = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);

    @Before
    public void noUserNoBandNoOldScreens() {
        // DataManager and EventBus outlive a test in Robolectric; screens of earlier tests, still
        // subscribed, would take the band's answers on a type-5 event.
        DataManager.getInstance().setUserInfo(null);
        DataManager.getInstance().setDeviceInfo(null);
        // With defaultInstance null, the next EventBus.getDefault() builds a new bus, so no
        // earlier subscriber is registered on it.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs every task that
        // falls due in that span, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks, then lets ButterKnife's debounce and the aspect's 500 ms click delay pass. */
    private static void click(View view) {
        // performClick returns true only when a click listener is attached, so a view with no
        // handler fails here rather than silently doing nothing.
        assertTrue(view.performClick());
        // Without the 600 ms wait, the next click within the guard windows would be swallowed.
        idle(600);
    }

    /** Lays the chart out and draws it, so its onDraw runs over the records. */
    private static void draw(View chart) {
        // EXACTLY specs force a 480x240 size whatever the layout params say, so the chart gets a
        // non-zero area for its drawing math.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 240);
        // Drawing onto a real ARGB_8888 bitmap makes any exception in the chart's drawing code
        // fail the test here.
        chart.draw(new Canvas(Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888)));
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity pops the oldest intent started from `from`; if nothing was
        // started it is null and getComponent throws. Checking the class name first reports the
        // wrong screen as a plain mismatch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so the screen sees the same extras; setup runs create through
        // resume, so loading done in those callbacks has happened when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void step(int day, int time, int steps) {
        StepInfo info = new StepInfo();
        info.setDate(day);
        info.setTime(time);
        info.setStep(steps);
        // Caloric is steps * 40 and distance is steps * 2 / 3 in int division. The two home rows
        // of 3000 and 4500 give 120000 + 180000 = 300000 caloric and 2000 + 3000 = 5000 distance,
        // which the tiles show as "300" and "5.0".
        info.setCaloric(steps * 40);
        info.setDistance(steps * 2 / 3);
        info.save();
    }

    /**
     * Saves the rows in argument order, so each call stores a mixed set of tables in one line.
     */
    private static <T extends BaseModel> void rows(T... models) {
        for (T model : models) {
            model.save();
        }
    }

    private static RateInfo rate(int time, int value) {
        RateInfo info = new RateInfo();
        // Every rate row is dated today; a caller moves one to another day by calling setDate
        // afterwards, as yesterdayRate does.
        info.setDate(DAY);
        info.setTime(time);
        info.setRate(value);
        return info;
    }

    private static BpInfo bp(int time, int sbp, int dbp) {
        BpInfo info = new BpInfo();
        // Blood pressure rows are also dated today; the later of the two seeded rows supplies the
        // "130/85" shown.
        info.setDate(DAY);
        info.setTime(time);
        info.setSystolicBP(sbp);
        info.setDiastolicBP(dbp);
        return info;
    }

    @Test
    public void startShowsTheHomeTabAfterTwoSeconds() {
        // Frames run only as the clock moves, so the splash's 2 s animation takes 2 s.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(15));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 120 slices of 15 ms make 1800 ms, still short of 2 s, so nothing has been started yet.
        for (int ms = 0; ms < 1800; ms += 15) {
            idle(15);
        }
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // 20 more slices bring the total to 2100 ms, past the 2 s, by which time MainActivity has
        // been started and the launcher is finishing.
        for (int ms = 0; ms < 300; ms += 15) {
            idle(15);
        }
        assertTrue(launcher.isFinishing());
        MainActivity main = open(launcher, MainActivity.class);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Each fragment must be visible exactly when it is MainFragment, so only the home tab
            // shows.
            assertEquals(tab instanceof MainFragment, !tab.isHidden());
        }
    }

    @Test
    public void homeTilesOpenTheirScreensWithTodaysRecords() {
        // Two step rows at 8 and 9 hours after DAY add up to 7500. The percent asserted matches a
        // 10000-step goal when no user is set (7500 gives 75%, and 3000 gives 30% in the history
        // test).
        step(DAY, DAY + 8 * 3600, 3000);
        step(DAY, DAY + 9 * 3600, 4500);
        SleepInfo sleep = new SleepInfo();
        sleep.setDate(DAY);
        sleep.setTime(DAY);
        // Sleep runs from 2 hours before DAY to 6 hours after it. The deep 135 min shows as
        // 2h15min on the home tile. Deep plus light, 135 + 200 = 335 min, shows as 5h35min on the
        // sleep screen, and quality 4 shows as "Good".
        sleep.setFallAsleep(DAY - 2 * 3600);
        sleep.setWakeUp(DAY + 6 * 3600);
        sleep.setDeepDuration(135);
        sleep.setLightDuration(200);
        sleep.setQuality(4);
        sleep.setSleepLines("[{\"type\":1,\"duration\":200},{\"type\":2,\"duration\":135}]");
        SportInfo run = new SportInfo();
        run.setDate(DAY);
        run.setTime(DAY + 7 * 3600);
        run.setType(0);
        run.setDuration(1800);
        run.setDistance(5000);
        // The workout lasts 1800 s, shown on its screen as 00:30:00; its 120 average rate is shown
        // as is.
        run.setCaloric(250000);
        run.setStep(6000);
        run.setAverageRate(120);
        run.setRateArray("[110, 120, 130]");
        // Timed 16 hours before DAY and dated a day back, this row appears only once the rate
        // screen's date is moved to yesterday, where it is shown as the last rate, 77.
        RateInfo yesterdayRate = rate(DAY - 16 * 3600, 77);
        yesterdayRate.setDate(DAY - 24 * 3600);
        // Today's rates are 60, 80 and 90. The 90 is both the latest and the highest, matching the
        // home tile and tv_high_rate, and 60 is the lowest, matching tv_rest_rate.
        rows(sleep, run, yesterdayRate, rate(DAY + 3600, 60), rate(DAY + 8 * 3600, 80), rate(DAY + 8 * 3600 + 300, 90),
                bp(DAY + 8 * 3600, 120, 80), bp(DAY + 9 * 3600, 130, 85));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets loads posted during setup finish before the tile texts are read.
        idle(100);
        assertEquals("7500", Tab.text(main, R.id.tv_step_value));
        assertEquals("75%", Tab.text(main, R.id.tv_step_percent));
        assertEquals("300", Tab.text(main, R.id.tv_caloric_value));
        assertEquals("5.0", Tab.text(main, R.id.tv_distance_value));
        assertEquals("2h15min", Tab.text(main, R.id.tv_deep_value));
        assertEquals("90", Tab.text(main, R.id.tv_rate_value));
        assertEquals("130/85", Tab.text(main, R.id.tv_bp_value));
        for (int chart : new int[]{R.id.sv_step, R.id.sv_sleep, R.id.hrv_rate, R.id.bv_bp}) {
            draw(main.findViewById(chart));
        }

        click(main.findViewById(R.id.rl_step));
        StepActivity steps = open(main, StepActivity.class);
        assertEquals("7500", Tab.text(steps, R.id.tv_step));
        assertEquals("75%", Tab.text(steps, R.id.tv_goal));
        draw(steps.sv_step);
        click(steps.findViewById(R.id.rl_step_data));
        StepDataActivity stepData = open(steps, StepDataActivity.class);
        // One row for each of the two step records saved for today.
        assertEquals(2, stepData.rcy_step.getAdapter().getItemCount());

        click(main.findViewById(R.id.rl_sleep));
        SleepActivity sleepScreen = open(main, SleepActivity.class);
        assertEquals("5h35min", Tab.text(sleepScreen, R.id.tv_all_value));
        assertEquals("Good", Tab.text(sleepScreen, R.id.tv_quality_value));
        draw(sleepScreen.sv_sleep);

        click(main.findViewById(R.id.rl_rate));
        RateActivity rates = open(main, RateActivity.class);
        assertEquals("60", Tab.text(rates, R.id.tv_rest_rate));
        assertEquals("90", Tab.text(rates, R.id.tv_high_rate));
        draw(rates.hrv_rate);
        click(rates.findViewById(R.id.tv_date));
        // The date dialog that the tv_date tap opened. Cancelling it closes it and leaves the date
        // on today.
        Dialog dates = ShadowDialog.getLatestDialog();
        click(dates.findViewById(R.id.btn_cancel));
        assertFalse(dates.isShowing());
        assertEquals(DateUtil.getTodayDate(), Tab.text(rates, R.id.tv_date));
        click(rates.findViewById(R.id.tv_date));
        String yesterday = DateUtil.getDateByDate(DateUtil.getTodayDate(), -1);
        // The date string is split on "-" into year, month and day, which Tab.pick sets on the
        // three wheels of the date dialog.
        String[] ymd = yesterday.split("-");
        Tab.pick(R.id.spv_year, ymd[0], R.id.spv_month, ymd[1], R.id.spv_day, ymd[2]);
        assertEquals(yesterday, Tab.text(rates, R.id.tv_date));
        assertEquals("77", Tab.text(rates, R.id.tv_last_rate));

        click(main.findViewById(R.id.rl_bp));
        BpActivity bps = open(main, BpActivity.class);
        assertEquals("130/85", Tab.text(bps, R.id.tv_last_bp));
        assertEquals(2, bps.rcy_bp.getAdapter().getItemCount());
        draw(bps.bv_bp);

        click(main.findViewById(R.id.rl_exercise));
        SportActivity sports = open(main, SportActivity.class);
        assertEquals(1, sports.rcy_sport.getAdapter().getItemCount());
        // The workout row of the home list opens the workout.
        RecyclerView list = main.findViewById(R.id.rcy_sport);
        // RecyclerView creates its rows only during layout, so the list must be measured (0 is an
        // UNSPECIFIED spec) and laid out before getChildAt(0) returns the workout row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.getChildAt(0).findViewById(R.id.rl_item));
        // The row's click starts the workout screen from MainActivity, so the intent is taken from
        // main.
        SportInfoActivity workout = open(main, SportInfoActivity.class);
        assertEquals("00:30:00", Tab.text(workout, R.id.tv_duration));
        assertEquals("120", Tab.text(workout, R.id.tv_avg_rate));
        draw(workout.srv_rate);
    }

    @Test
    public void stepHistoryAWeekAndAMonthBack() {
        // Two date strings, 7 and 30 days back; each gets one step row an hour into its day.
        String weekAgo = DateUtil.getDateByDate(DateUtil.getTodayDate(), -7);
        String monthAgo = DateUtil.getDateByDate(DateUtil.getTodayDate(), -30);
        step((int) (DateUtil.getDate(weekAgo) / 1000), (int) (DateUtil.getDate(weekAgo) / 1000) + 3600, 7000);
        step((int) (DateUtil.getDate(monthAgo) / 1000), (int) (DateUtil.getDate(monthAgo) / 1000) + 3600, 3000);
        StepActivity screen = Robolectric.buildActivity(StepActivity.class).setup().get();
        // No row exists for today, so the screen opens on today with 0 steps.
        assertEquals("0", Tab.text(screen, R.id.tv_step));
        // Each iv_left tap moves the shown date back one day; seven taps reach weekAgo, as
        // asserted next.
        for (int i = 0; i < 7; i++) {
            click(screen.findViewById(R.id.iv_left));
        }
        assertEquals(weekAgo, Tab.text(screen, R.id.tv_date));
        assertEquals("7000", Tab.text(screen, R.id.tv_step));
        // Moving forward is allowed again because the shown date is before today.
        assertTrue(screen.ib_right.isEnabled());

        // Jumps straight to the month-old date through the date dialog instead of 30 more taps.
        click(screen.findViewById(R.id.tv_date));
        String[] ymd = monthAgo.split("-");
        Tab.pick(R.id.spv_year, ymd[0], R.id.spv_month, ymd[1], R.id.spv_day, ymd[2]);
        assertEquals(monthAgo, Tab.text(screen, R.id.tv_date));
        assertEquals("3000", Tab.text(screen, R.id.tv_step));
        assertEquals("30%", Tab.text(screen, R.id.tv_goal));
    }

    @Test
    public void pullToRefreshWithoutABandRedrawsFromTheStore() throws Exception {
        DeviceInfo band = new DeviceInfo();
        band.setDeviceMac("C0:FF:EE:00:00:01");
        // A band that is set but has status 0, so the refresh has nothing to read from the band
        // and redraws from the stored records.
        band.setConnectStatus(0);
        DataManager.getInstance().setDeviceInfo(band);
        // Turned, the screen is made again with its three tabs, not three more.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        assertEquals("0", Tab.text(main, R.id.tv_step_value));
        // The row is saved after the first draw, so 1234 can appear only once the refresh has
        // re-read the table.
        step(DAY, DAY + 3600, 1234);
        SwipeRefreshLayout pull = main.findViewById(R.id.sfl_home);
        // The spinner is started first, so isRefreshing being false at the end shows the screen
        // stopped it.
        pull.setRefreshing(true);
        // The refresh listener is a private field of SwipeRefreshLayout. Reading it by reflection
        // and calling onRefresh stands in for a pull gesture, which is not simulated.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        idle(100);
        assertEquals("1234", Tab.text(main, R.id.tv_step_value));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void theHomeTabSyncsTodayFromAConnectedBandToTheServerAndBack() throws Exception {
        FitApplication app = (FitApplication) RuntimeEnvironment.getApplication();
        BackendStandIn backend = BackendStandIn.start();
        // The server property is set before HttpUtil.init; each later change of server is followed
        // by another init.
        System.setProperty("dalvovik.server", backend.url());
        HttpUtil.init(app);
        FakeBand band = FakeBand.install(app);
        // The manager is one a process; this test's application gets its own.
        ReflectionHelpers.setStaticField(DeviceOptManager.class, "instance", null);
        // The band starts empty, so only the samples added below are synced.
        band.clearSamples();
        long now = DateUtil.getCurTime();
        int y = DateUtil.getYear(now), m = DateUtil.getMonth(now), d = DateUtil.getDay(now);
        // The home tab later shows 1500 steps for this sample, 50% of the 3000 goal set on the
        // user below.
        band.addSteps(y, m, d, 4, 1500, 1000, 60000);
        band.addHeartRate(y, m, d, 60, 72);
        band.addBloodPressure(y, m, d, 70, 121, 79);
        // A walk of 5 s is too short to keep; the walk after it is kept.
        band.addSport(y, m, d, 11, 7 * 60, 0, 5, 0, 0, 0);
        band.addSport(y, m, d, 11, 8 * 60, 15, 30, 1500, 1100, 60000);
        long eve = now - 24 * 3600 * 1000L;
        int py = DateUtil.getYear(eve), pm = DateUtil.getMonth(eve), pd = DateUtil.getDay(eve);
        // Sleep marks from the previous evening into today: light at 22:30, deep at 23:40, light
        // at 02:00, deep at 04:00 and wake at 06:30. The deep spans are 140 + 150 = 290 min, shown
        // as 4h50min.
        band.addSleep(py, pm, pd, 22 * 60 + 30, ApplicationLayer.SLEEP_MODE_START_SLEEP);
        band.addSleep(py, pm, pd, 23 * 60 + 40, ApplicationLayer.SLEEP_MODE_START_DEEP_SLEEP);
        band.addSleep(y, m, d, 2 * 60, ApplicationLayer.SLEEP_MODE_START_SLEEP);
        band.addSleep(y, m, d, 4 * 60, ApplicationLayer.SLEEP_MODE_START_DEEP_SLEEP);
        band.addSleep(y, m, d, 6 * 60 + 30, ApplicationLayer.SLEEP_MODE_START_WAKE);
        DeviceInfo device = new DeviceInfo();
        device.setDeviceMac(FakeBand.MAC);
        DataManager.getInstance().setDeviceInfo(device);
        // Disconnecting first makes the connect command start from a disconnected device.
        DataManager.getInstance().disconnect();
        // The sync first sends the user to the band; without one it goes no further.
        UserInfo user = new UserInfo();
        user.setUserID(backend.addUser("13800000007", "pw"));
        user.setStepGoal(3000);
        DataManager.getInstance().setUserInfo(user);
        // The connect command is sent to ConnectService; status 2 on the device means the link and
        // login to the band are done.
        Robolectric.buildService(ConnectService.class, new Intent().putExtra("cmd", "connect")).create().startCommand(0, 1);
        Tab.await(() -> device.getConnectStatus() == 2);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        SwipeRefreshLayout pull = main.findViewById(R.id.sfl_home);
        // The wait holds until the refresh has stopped and the blood pressure text holds the
        // band's diastolic value 79, which starts with 7.
        Tab.await(() -> !pull.isRefreshing() && Tab.text(main, R.id.tv_bp_value).contains("/7"));
        assertEquals("1500", Tab.text(main, R.id.tv_step_value));
        assertEquals("50%", Tab.text(main, R.id.tv_step_percent));
        assertEquals("72", Tab.text(main, R.id.tv_rate_value));
        assertEquals("121/79", Tab.text(main, R.id.tv_bp_value));
        assertEquals("4h50min", Tab.text(main, R.id.tv_deep_value));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rcy_sport)).getAdapter().getItemCount());

        // The sync uploaded the day; logging out empties the tables and logging in reads it back.
        String day = backend.url() + "api/api20%s/find?userID=" + user.getUserID() + "&days=1&dtime=" + (DAY + 86400);
        Tab.await(() -> Tab.served(String.format(day, "walk")).contains("\"step\":1500")
                && Tab.served(String.format(day, "rate")).contains("\"rate\":72"));
        // An hour later the server is out of reach: the pull's uploads fail, so the sync time
        // stays an hour back and the next pull covers those days again.
        int hourAgo = SpUtil.getSync(app) - 3600;
        SpUtil.setSync(app, hourAgo);
        System.setProperty("dalvovik.server", "http://127.0.0.1:1/");
        HttpUtil.init(app);
        // The last sports request the band got; the next wait compares by reference, so any newer
        // request counts as a new sync.
        byte[] ended = band.lastReceived(FakeBand.CMD_SPORTS, 0x07);
        screen.pause().resume();
        Tab.await(() -> band.lastReceived(FakeBand.CMD_SPORTS, 0x07) != ended);
        // The failed uploads leave the sync time where the test put it.
        Tab.await(() -> SpUtil.getSync(app) == hourAgo);
        System.setProperty("dalvovik.server", backend.url());
        HttpUtil.init(app);
        // Logging out clears the local tables; idle lets the posted cleanup run before the step
        // table is checked.
        app.exitLogin();
        idle(600);
        assertTrue(SQLite.select().from(StepInfo.class).queryList().isEmpty());
        // Logging in again must pull both rates and steps back from the server into the empty
        // tables.
        Tab.logIn(Robolectric.setupActivity(LoginActivity.class), "13800000007", "pw");
        Tab.await(() -> !SQLite.select().from(RateInfo.class).queryList().isEmpty()
                && !SQLite.select().from(StepInfo.class).queryList().isEmpty());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1500", Tab.text(again, R.id.tv_step_value));
        backend.stop();
        System.clearProperty("dalvovik.server");
    }

    @Test
    public void aPickedFamilyCodeOpensThatProfile() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The QR text's last field is 42, which ScanActivity passes on as the fuID extra. The PNG
        // bytes are served by the content resolver for the picture uri, so the picked picture can
        // be decoded.
        CodeUtils.createQRCode("com.dalvovik.fit*#uID*#42", 300).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://pictures/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        click(scan.findViewById(R.id.ib_add));
        // The pick intent is answered with the registered uri as if chosen in a gallery.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(QrInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("fuID"));
    }
}
