/*
 * Wraps one Retrofit instance in an app-wide singleton and gives each backend endpoint its own
 * method, which turns its arguments into a service Call and passes it to enqueue. init must run
 * before getInstance is used, because the static instance is the only shared state. Upload beans
 * become JSON bodies through one shared Gson, and the other calls pass plain strings to their
 * service. Every answer comes back as raw body text for the caller to parse.
 */
package com.dalvovik.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.dalvovik.android.R;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one way to the backend: each call goes through the Retrofit service that names its path, and
 * its answer comes back on the main thread to the HttpCallBack: onStart before the request,
 * onSuccess with the body text of a 2xx answer, onFail with the status text of any other answer,
 * onNetWorkError when no answer came (server unreachable, connection lost).
 * The base address is the system property "dalvovik.server" if set, else R.string.app_server_url.
 */
public class HttpUtil {

    /**
     * Set only by init, so getInstance returns null until init has run. A second init replaces it
     * with a fresh client and fresh services.
     */
    private static HttpUtil instance;

    /**
     * Media type for every body built by json(); the charset tells the server how the Gson text is
     * encoded.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One Gson serves every upload. It writes fields by their Java names, so bean field names are
     * the JSON keys the server receives.
     */
    private final Gson gson = new Gson();
    /**
     * All nine services come from the same Retrofit in the constructor, so they share the base
     * URL, the cookie interceptor and the main-thread callback executor.
     */
    private final LoginService loginService;
    private final HealthService healthService;
    private final SportService sportService;
    private final MedalService medalService;
    private final FamilyService familyService;
    private final ContractService contractService;
    private final DeviceService deviceService;
    private final FeedBackService feedBackService;
    private final FileService fileService;

    private HttpUtil(Context context) {
        // A set property wins over the resource string. Retrofit rejects a base URL whose path
        // does not end in '/', so either source must keep the trailing slash.
        String baseUrl = System.getProperty("dalvovik.server", context.getString(R.string.app_server_url));
        // Every request made through any service passes through AddCookiesInterceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .build();
        // Posting each callback to a main-looper Handler makes Retrofit run onResponse and
        // onFailure on the UI thread. That is why HttpCallBack methods other than onStart may
        // touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(handler::post)
                .build();
        // No converter factory is added, so bodies stay raw. Requests are built as RequestBody
        // here, and answers are read as text in enqueue.
        loginService = retrofit.create(LoginService.class);
        healthService = retrofit.create(HealthService.class);
        sportService = retrofit.create(SportService.class);
        medalService = retrofit.create(MedalService.class);
        familyService = retrofit.create(FamilyService.class);
        contractService = retrofit.create(ContractService.class);
        deviceService = retrofit.create(DeviceService.class);
        feedBackService = retrofit.create(FeedBackService.class);
        fileService = retrofit.create(FileService.class);
    }

    public static void init(Context context) {
        // The context is read only inside the constructor, for the URL string, and is not kept.
        instance = new HttpUtil(context.getApplicationContext());
    }

    public static HttpUtil getInstance() {
        return instance;
    }

    /**
     * onStart runs at once on the caller's thread, before the call is queued. After that, exactly
     * one of onFail, onNetWorkError or onSuccess follows on the main thread.
     */
    private void enqueue(Call<ResponseBody> call, HttpCallBack callBack) {
        callBack.onStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful means a 2xx status. A 404 with message "Not Found", for example,
                // reaches onFail as "404 Not Found". The server's own code in the body is not
                // checked here, so a 2xx answer whose code is not 1 still goes to onSuccess.
                if (!response.isSuccessful()) {
                    callBack.onFail(response.code() + " " + response.message());
                    return;
                }
                String body;
                try {
                    // A missing body becomes "", so onSuccess never receives null. string() reads
                    // the whole body into memory and closes it, and a read failure is reported
                    // like a lost connection.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    callBack.onNetWorkError();
                    return;
                }
                callBack.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers unreachable hosts, dropped connections and cancelled calls alike; the
                // Throwable is not passed on.
                callBack.onNetWorkError();
            }
        });
    }

    /**
     * Gson leaves out null fields by default. An UploadStepBean with no data set, for example, is
     * sent as only {"userID":…,"type":…}.
     */
    private RequestBody json(Object bean) {
        return RequestBody.create(JSON, gson.toJson(bean));
    }

    public void login(String account, String password, HttpCallBack callBack) {
        enqueue(loginService.login(account, password), callBack);
    }

    public void sendVerCode(String mobile, String event, HttpCallBack callBack) {
        enqueue(loginService.sendVerCode(mobile, event), callBack);
    }

    public void register(String mobile, String password, String code, String group_id, String username, String email,
                         HttpCallBack callBack) {
        enqueue(loginService.register(mobile, password, code, group_id, username, email), callBack);
    }

    public void resetPwd(String mobile, String newpassword, String captcha, HttpCallBack callBack) {
        enqueue(loginService.resetPwd(mobile, newpassword, captcha), callBack);
    }

    public void updateInfo(String gender, String birthday, String nickname, HttpCallBack callBack) {
        enqueue(loginService.updateInfo(gender, birthday, nickname), callBack);
    }

    public void updateAvatar(String avatar, HttpCallBack callBack) {
        enqueue(loginService.updateAvatar(avatar), callBack);
    }

    public void updateOther(String userID, String height, String weight, String stepgoal, String caloricgoal,
                            HttpCallBack callBack) {
        enqueue(loginService.updateOther(userID, height, weight, stepgoal, caloricgoal), callBack);
    }

    public void queryInfo(String userID, HttpCallBack callBack) {
        enqueue(loginService.queryInfo(userID), callBack);
    }

    public void queryOther(String userID, HttpCallBack callBack) {
        enqueue(loginService.queryOther(userID), callBack);
    }

    /**
     * saveStep, saveSleep, saveRate and saveBp all post to the same saveData call and differ only
     * in the body. The caller must set the bean's type, or the server cannot tell the kinds apart.
     */
    public void saveStep(UploadStepBean bean, HttpCallBack callBack) {
        enqueue(healthService.saveData(json(bean)), callBack);
    }

    public void saveSleep(UploadSleepBean bean, HttpCallBack callBack) {
        enqueue(healthService.saveData(json(bean)), callBack);
    }

    public void saveRate(UploadRateBean bean, HttpCallBack callBack) {
        enqueue(healthService.saveData(json(bean)), callBack);
    }

    public void saveBp(UploadBpBean bean, HttpCallBack callBack) {
        enqueue(healthService.saveData(json(bean)), callBack);
    }

    /**
     * dtime and days go to the service as strings, so any formatting of them is the caller's job.
     */
    public void queryStep(String userID, String dtime, String days, HttpCallBack callBack) {
        enqueue(healthService.queryStep(userID, dtime, days), callBack);
    }

    public void querySleep(String userID, String dtime, String days, HttpCallBack callBack) {
        enqueue(healthService.querySleep(userID, dtime, days), callBack);
    }

    public void queryRate(String userID, String dtime, String days, HttpCallBack callBack) {
        enqueue(healthService.queryRate(userID, dtime, days), callBack);
    }

    public void queryBp(String userID, String dtime, String days, HttpCallBack callBack) {
        enqueue(healthService.queryBp(userID, dtime, days), callBack);
    }

    public void saveSport(UploadSportBean bean, HttpCallBack callBack) {
        enqueue(sportService.saveSport(json(bean)), callBack);
    }

    public void querySport(String userID, HttpCallBack callBack) {
        enqueue(sportService.querySport(userID), callBack);
    }

    public void saveMedal(UploadMedalBean bean, HttpCallBack callBack) {
        enqueue(medalService.saveMedal(json(bean)), callBack);
    }

    public void queryMedal(String userID, HttpCallBack callBack) {
        enqueue(medalService.queryMedal(userID), callBack);
    }

    public void addFamily(String userID, String fuID, String remark, HttpCallBack callBack) {
        enqueue(familyService.addFamily(userID, fuID, remark), callBack);
    }

    public void editFamily(String userID, String fuID, String remark, HttpCallBack callBack) {
        enqueue(familyService.editFamily(userID, fuID, remark), callBack);
    }

    public void delFamily(String userID, String fuID, HttpCallBack callBack) {
        enqueue(familyService.delFamily(userID, fuID), callBack);
    }

    public void queryFamily(String userID, HttpCallBack callBack) {
        enqueue(familyService.queryFamily(userID), callBack);
    }

    public void queryFollower(String fuID, HttpCallBack callBack) {
        enqueue(familyService.queryFollower(fuID), callBack);
    }

    /**
     * The wrapper is named add, but it calls saveContract on the service.
     */
    public void addContract(String userID, String name, String cnumber, HttpCallBack callBack) {
        enqueue(contractService.saveContract(userID, name, cnumber), callBack);
    }

    public void delContract(String userID, String cnumber, HttpCallBack callBack) {
        enqueue(contractService.delContract(userID, cnumber), callBack);
    }

    public void queryContract(String userID, HttpCallBack callBack) {
        enqueue(contractService.queryContract(userID), callBack);
    }

    public void addDevice(String userID, String deviceName, String deviceMac, String deviceNum, String bindTime,
                          String versionCode, String versionStr, HttpCallBack callBack) {
        enqueue(deviceService.saveDevice(userID, deviceName, deviceMac, deviceNum, bindTime, versionCode, versionStr),
                callBack);
    }

    public void queryDevice(String userID, HttpCallBack callBack) {
        enqueue(deviceService.queryDevice(userID), callBack);
    }

    /**
     * Only the user ID is sent, so no device name or MAC selects which binding is removed.
     */
    public void delDevice(String userID, HttpCallBack callBack) {
        enqueue(deviceService.delDevice(userID), callBack);
    }

    /**
     * Sends the band's number and its current version code; the answer text is what tells whether
     * newer firmware exists.
     */
    public void checkOta(String deviceNum, String versionCode, HttpCallBack callBack) {
        enqueue(deviceService.queryOta(deviceNum, versionCode), callBack);
    }

    public void sendFeedBack(String userID, String type, String nickName, String cnumber, String pics, String title,
                             String content, String dName, String dNumber, String dMac, String dVersion,
                             HttpCallBack callBack) {
        enqueue(feedBackService.sendFeed(userID, type, nickName, cnumber, pics, title, content, dName, dNumber, dMac,
                dVersion), callBack);
    }

    /**
     * The file is read only when OkHttp writes the request. A missing or unreadable path therefore
     * fails during sending and reaches onNetWorkError, not an exception here.
     */
    public void uploadFile(String path, HttpCallBack callBack) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field is named "file", and the part's file name is the last path segment, so
        // "/sdcard/a.jpg" is sent as a.jpg with type application/octet-stream.
        enqueue(fileService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(), body)), callBack);
    }
}
