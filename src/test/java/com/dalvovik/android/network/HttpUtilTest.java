package com.dalvovik.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.standin.BackendStandIn;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty("dalvovik.server", backend.url());
        HttpUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("dalvovik.server");
        DataManager.getInstance().setUserInfo(null);
    }

    /** Makes a call the way the screens do and waits for its one outcome, delivered on the main thread. */
    private static String call(Consumer<HttpCallBack> request) throws InterruptedException {
        String[] outcome = new String[2];
        request.accept(new HttpCallBack() {
            public void onStart() {
                outcome[0] = "started";
            }

            public void onSuccess(String info) {
                end(info);
            }

            public void onFail(String message) {
                end("fail");
            }

            public void onNetWorkError() {
                end("network");
            }

            private void end(String s) {
                outcome[1] = Looper.myLooper() == Looper.getMainLooper() && "started".equals(outcome[0]) ? s : "off main";
            }
        });
        for (int i = 0; i < 500 && outcome[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[1];
    }

    @Test
    public void loginGivesTheUserAndItsTokenCarriesProfileChangesAWrongPasswordGetsCode7() throws Exception {
        int id = backend.addUser("13800000001", "secret");
        Gson gson = new Gson();

        LoginResult refused = gson.fromJson(call(cb -> HttpUtil.getInstance().login("13800000001", "wrong", cb)),
                LoginResult.class);
        assertEquals(7, refused.getCode());
        LoginResult ok = gson.fromJson(call(cb -> HttpUtil.getInstance().login("13800000001", "secret", cb)),
                LoginResult.class);
        assertEquals(1, ok.getCode());
        User user = ok.getData().getUserinfo();
        assertEquals(id, user.getId());

        // updateInfo names no user: the server knows it by the cookie that AddCookiesInterceptor adds
        UserInfo info = new UserInfo();
        info.setUserID(user.getId());
        info.setUserToken(user.getToken());
        DataManager.getInstance().setUserInfo(info);
        assertEquals(1, gson.fromJson(call(cb -> HttpUtil.getInstance().updateInfo("1", "1990-05-01", "Ann", cb)),
                BaseResult.class).getCode());
        User stored = gson.fromJson(call(cb -> HttpUtil.getInstance().queryInfo("" + id, cb)),
                QueryInfoResult.class).getData();
        assertEquals("Ann", stored.getNickname());
        assertEquals(1, stored.getGender());
    }

    @Test
    public void rateRecordsSavedAreQueriedBackByUserAndDay() throws Exception {
        int day = 1700006400;
        UploadRateBean upload = new UploadRateBean();
        upload.setUserID(5);
        upload.setType(3);
        RateBean today = new RateBean();
        today.setDtime(day);
        today.setTime(day + 3600);
        today.setRate(72);
        RateBean yesterday = new RateBean();
        yesterday.setDtime(day - 86400);
        yesterday.setTime(day - 600);
        yesterday.setRate(90);
        upload.setData(Arrays.asList(today, yesterday));
        assertEquals(1, new Gson().fromJson(call(cb -> HttpUtil.getInstance().saveRate(upload, cb)),
                BaseResult.class).getCode());

        QueryRateResult result = new Gson().fromJson(
                call(cb -> HttpUtil.getInstance().queryRate("5", "" + (day + 86400), "1", cb)), QueryRateResult.class);
        assertEquals(1, result.getData().size());
        RateBean2 back = result.getData().get(0);
        assertEquals(day, back.getDate_time());
        assertEquals(day + 3600, back.getTime());
        assertEquals(72, back.getRate());
        assertEquals(0, new Gson().fromJson(call(cb -> HttpUtil.getInstance().queryRate("6", "" + (day + 86400), "1", cb)),
                QueryRateResult.class).getData().size());
    }

    @Test
    public void aServerThatCantBeReachedGivesNetworkError() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("dalvovik.server", "http://127.0.0.1:" + port + "/");
        HttpUtil.init(RuntimeEnvironment.getApplication());
        assertEquals("network", call(cb -> HttpUtil.getInstance().queryOther("1", cb)));
    }
}
