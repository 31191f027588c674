/*
 * Controls the phone's ringer and incoming calls: it silences the ringer, ends the current call
 * and answers a ringing call. Each public entry point checks Build.VERSION.SDK_INT and picks a
 * path. Newer releases use TelecomManager calls that need the ANSWER_PHONE_CALLS permission. Older
 * ones use reflection into TelephonyManager's hidden getITelephony and ITelephony.endCall, or
 * headset-hook key events. Most paths print exceptions and carry on instead of throwing, and only
 * killCall reports success, as a boolean. The class keeps no state beyond the log tag.
 */
package com.dalvovik.android.util;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PhoneControlUtils {

    private static String tag="PhoneControlUtils";

    /**
     * Wraps silentSwitchOn between two log lines and adds no other behaviour.
     */
    public static void silence(Context context){
        Log.i(tag, "silence start");
        silentSwitchOn(context);
        Log.i(tag, "silence end");
    }


    /**
     * 启动静音
     */
    public static void silentSwitchOn(Context context) {
        // From API 23 the code sets silent mode only when Do Not Disturb policy access has been
        // granted; without it, it only logs and leaves the ringer mode unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                 if (mNotificationManager.isNotificationPolicyAccessGranted()) {
                    final AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        Log.i(tag, "RINGING 已被静音");
                    }
                } else {
                    Log.i(tag, "notification PolicyAccess not Granted ");
                }
            }
        } else {
            // Below API 23 there is no policy-access grant to check, so the ringer mode is set
            // directly.
            final AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                Log.i(tag, "RINGING 已被静音");
            }
        }
    }

    /**
     * 挂断
     */
    public static void reject( Context context) {
        // On API 28 and up the call is ended through TelecomManager.endCall, but only when
        // ANSWER_PHONE_CALLS is granted; otherwise nothing is ended and only a log line is
        // written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    Log.i(tag, "reject start");

                    // Any exception from endCall is printed and dropped, so "reject end" is logged
                    // even when ending failed.
                    try {
                        telecomManager.endCall();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(tag, "reject end");
                }
            } else {
                Log.i(tag, "no answear call permission");
            }
        } else {
            // Below API 28 the reject does not happen during this call: a listener is registered,
            // and the reject runs later in its callback when a RINGING state is reported.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                Log.i(tag, "telephonyManager not null");
                telephonyManager.listen(new PhoneStateListener() {
                    // Stays true until the first RINGING state is handled, so a second RINGING
                    // delivered before removal does not trigger another end attempt.
                    boolean flag = true;

                    @Override
                    public void onCallStateChanged(int state, String phoneNumber) {
                        Log.i(tag, "onCallStateChanged");
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            Log.i(tag, "onCallStateChanged CALL_STATE_RINGING");
                            if (flag) {
                                try {
                                    Log.i(tag, "reject start");
                                    // getITelephony is hidden on TelephonyManager, so it is looked
                                    // up by name on the runtime class and made accessible before
                                    // it is invoked on the same manager.
                                    Method method = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
                                    method.setAccessible(true);
                                    ITelephony iTelephony = (ITelephony) method.invoke(telephonyManager);
                                    // This SDK's ITelephony no longer declares endCall, so it is called by name.
                                    ITelephony.class.getMethod("endCall").invoke(iTelephony);
                                    Log.i(tag, "reject end");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.i(tag, "reject exception1");
                                }
                                // Cleared and the listener removed even when the attempt failed,
                                // so later rings are not handled.
                                flag = false;
                                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                            }
                        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                            // If the state reaches IDLE before any RINGING, the listener removes
                            // itself without ending anything.
                            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                        }
                        super.onCallStateChanged(state, phoneNumber);
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                Log.i(tag, "telephonyManager is null");
            }
        }
    }

    /**
     * 接听
     */
    public static void acceptCall(Context context, ComponentName componentName) {
        // On API 26 and up the ringing call is answered through TelecomManager.acceptRingingCall,
        // gated on ANSWER_PHONE_CALLS; without the permission only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ANSWER_PHONE_CALLS)
                    == PackageManager.PERMISSION_GRANTED) {
                TelecomManager telecomManager = (TelecomManager)
                        context.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    try {
                        Log.i(tag, "accept start");
                        telecomManager.acceptRingingCall();
                        Log.i(tag, "accept end");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.i(tag, "no answear permission");
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // On API 23 to 25 the code finds the active media session owned by the telecom package
            // and sends it a headset-hook press. getActiveSessions requires componentName to be an
            // enabled notification listener; only the loop body is wrapped in try, so an exception
            // here reaches the caller.
            MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> activeControllers = mediaSessionManager.getActiveSessions(componentName);
            for (MediaController mediaController : activeControllers) {
                try {
                    MediaControllerCompat controller = new MediaControllerCompat(context, MediaSessionCompat.Token.fromToken(mediaController.getSessionToken()));
                    String packageName = mediaController.getPackageName();
                    // Only a session from the telecom service package gets the key pair, and the
                    // method returns after the first match; if no session matches, nothing is
                    // sent.
                    if ("com.android.server.telecom".equals(packageName)) {
                        //接听
                        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below API 23 the same down-then-up headset-hook pair goes through AudioManager to
            // whatever receiver currently takes media buttons.
            AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
            KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
            audioManager.dispatchMediaKeyEvent(keyDown);
            audioManager.dispatchMediaKeyEvent(keyUp);
        }
    }


    /**
     * Gets the telephony binder through the hidden ServiceManager.getService by reflection, wraps
     * it as ITelephony and invokes endCall by name; any exception is printed and ignored.
     */
    private void endCall() {
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getService = serviceManagerClass.getMethod("getService", String.class);
            IBinder retbinder = (IBinder) getService.invoke(null, Context.TELEPHONY_SERVICE);
            ITelephony iTelephony = ITelephony.Stub.asInterface(retbinder);
            ITelephony.class.getMethod("endCall").invoke(iTelephony);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //挂断电话
    public boolean killCall(Context context) {
        // Returns true only if every reflective lookup and the endCall invocation finish without
        // throwing; any failure, such as a missing hidden method, is logged and gives false.
        try {
            Method method_getITelephony; // TelephonyManager 的 getITelephony() 方法
            Method method_endCall; // 获取ITelephony 类 endCall()方法
            Object obj_ITelephony;
            Class<?> clazz_ITelephony;        //Class 对象表示 ITelephony 类
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE); // 取得电话服务
            //反射 取得隐藏的方法 getITelephony
            method_getITelephony = Class.forName(mTelephonyManager.getClass().getName())
                    .getDeclaredMethod("getITelephony");
            method_getITelephony.setAccessible(true); //私有化函数也能使用
            //getITelephony() 返回值为ITelephony 所以obj_ITelephonu是ITelephony的一个实例
            obj_ITelephony = method_getITelephony.invoke(mTelephonyManager);
            //获取 ITelephony 类 Class
            clazz_ITelephony = Class.forName(obj_ITelephony.getClass().getName());
            //获取ITelephony 类的 endCall()  方法
            method_endCall = clazz_ITelephony.getDeclaredMethod("endCall");
            // endCall was found with getDeclaredMethod on the concrete class of the returned
            // object, so it must be declared on that class itself, not inherited.
            method_endCall.invoke(obj_ITelephony);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "PhoneStateReceiver **" + e.toString());
            return false;
        }

    }

    /**
     * Does the same synchronous reflective reject as the pre-API-28 path of reject, but looks up
     * getITelephony on TelephonyManager.class rather than the runtime class. Only the three
     * reflection exceptions are caught, so unchecked ones reach the caller.
     */
    public void endPhone(Context context) {
        TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        //得到tManager对应的字节码对象
        Class<TelephonyManager> clazz = TelephonyManager.class;
        //调用getITelephony方法
        Method method = null;
        try {
            method = clazz.getDeclaredMethod("getITelephony");
            //取消权限检查
            method.setAccessible(true);
            ITelephony iTelephony = (ITelephony) method.invoke(tManager);
                ITelephony.class.getMethod("endCall").invoke(iTelephony);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

}
