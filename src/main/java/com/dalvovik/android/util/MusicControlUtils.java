package com.dalvovik.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.dalvovik.android.device.model.MusicInfo;

/**
 * Sends the band's music keys to the media session of the player in MusicInfo. The active sessions
 * are read through the notification listener component, so notification access is needed. When
 * that player has no active session any more, nothing is sent.
 */
public class MusicControlUtils {

    public static void lastMusic(Context context, MusicInfo info, MediaSessionManager manager, ComponentName componentName) {
        MediaController controller = findController(info, manager, componentName);
        if (controller != null) {
            controller.getTransportControls().skipToPrevious();
        }
    }

    public static void nexMusic(Context context, MusicInfo info, MediaSessionManager manager, ComponentName componentName) {
        MediaController controller = findController(info, manager, componentName);
        if (controller != null) {
            controller.getTransportControls().skipToNext();
        }
    }

    /**
     * Pauses a player recorded as playing and starts one recorded as paused.
     */
    public static void playOrPause(Context context, MusicInfo info, MediaSessionManager manager, ComponentName componentName) {
        MediaController controller = findController(info, manager, componentName);
        if (controller != null) {
            if (info.isMusicState()) {
                controller.getTransportControls().pause();
            } else {
                controller.getTransportControls().play();
            }
        }
    }

    private static MediaController findController(MusicInfo info, MediaSessionManager manager, ComponentName componentName) {
        if (info == null || manager == null) {
            return null;
        }
        for (MediaController controller : manager.getActiveSessions(componentName)) {
            if (controller.getPackageName().equals(info.getPkgName())) {
                return controller;
            }
        }
        return null;
    }
}
