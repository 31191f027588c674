package com.dalvovik.android.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.standin.BackendStandIn;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user tab's screens against the backend stand-in, the way UserFragment and LoginActivity open them. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    private static final String MOBILE = "13800000009";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty("dalvovik.server", backend.url());
        HttpUtil.init(app);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("dalvovik.server");
        DataManager.getInstance().setUserInfo(null);
        DataManager.getInstance().setDeviceInfo(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A tap, then time for the click guards (ButterKnife's and the aspect's) to let the next one through. */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the last toast, plain or BaseActivity's own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_custom_toast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    void waitForToast(int text) throws InterruptedException {
        waitFor(() -> app.getString(text).equals(toast()));
        ShadowToast.reset();
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Asks for a code on a register or reset screen, refusing an empty account first, and types the texted code. */
    void verify(Activity screen, String mobile) throws InterruptedException {
        click(screen, R.id.btn_code);
        waitForToast(R.string.app_account_hint);
        type(screen, R.id.et_account, mobile);
        click(screen, R.id.btn_code);
        waitForToast(R.string.app_code_sent);
        type(screen, R.id.et_code, backend.smsCode(mobile));
    }

    /** Logs in on LoginActivity and waits for it to close; the user is then stored and in DataManager. */
    static void logIn(LoginActivity login, String mobile, String pwd) throws InterruptedException {
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void registerAndResetThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btn_login);
        waitForToast(R.string.app_account_hint);
        type(login, R.id.et_account, MOBILE);
        click(login, R.id.btn_login);
        waitForToast(R.string.app_pwd_hint);

        click(login, R.id.btn_reg);
        RegisterActivity register = open(login, RegisterActivity.class);
        verify(register, MOBILE);
        type(register, R.id.et_code, "");
        click(register, R.id.btn_reg);
        waitForToast(R.string.app_code_hint);
        type(register, R.id.et_code, backend.smsCode(MOBILE));
        click(register, R.id.btn_reg);
        waitForToast(R.string.app_pwd_hint);
        type(register, R.id.et_pwd, "first");
        click(register, R.id.btn_reg);
        waitForToast(R.string.app_register_success);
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
        waitForToast(R.string.app_account_pwd_error);
        logIn(login, MOBILE, "second");
        assertEquals(MOBILE, DataManager.getInstance().getUserInfo().getAccount());
        assertEquals(MOBILE, SQLite.select().from(UserInfo.class).queryList().get(0).getAccount());
        // A new account has no height, weight or goals yet: the profile screen follows.
        assertEquals(UserProfileActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
