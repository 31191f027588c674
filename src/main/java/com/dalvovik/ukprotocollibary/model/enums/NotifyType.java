/*
 * Ties each app a message notice can come from to the one-byte code ApplicationLayer defines for
 * it, fixed per constant and read through getInfo.
 */
package com.dalvovik.ukprotocollibary.model.enums;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;

/**
 * The app a message notice comes from, with the info byte ApplicationLayer sends for it.
 */
public enum NotifyType {
    OTHER(ApplicationLayer.OTHER_NOTIFY_INFO_OTHER),
    QQ(ApplicationLayer.OTHER_NOTIFY_INFO_QQ),
    WECHAT(ApplicationLayer.OTHER_NOTIFY_INFO_WECHAT),
    TIM(ApplicationLayer.OTHER_NOTIFY_INFO_TIM),
    SMS(ApplicationLayer.OTHER_NOTIFY_INFO_SMS),
    GMAIL(ApplicationLayer.OTHER_NOTIFY_INFO_GMAIL),
    DINGTALK(ApplicationLayer.OTHER_NOTIFY_INFO_DINGTALK),
    WORKWECHAT(ApplicationLayer.OTHER_NOTIFY_INFO_WORKWECHAT),
    LINE(ApplicationLayer.OTHER_NOTIFY_INFO_LINE),
    TWITTER(ApplicationLayer.OTHER_NOTIFY_INFO_TWITTER),
    FACEBOOK(ApplicationLayer.OTHER_NOTIFY_INFO_FACEBOOK),
    MESSENGER(ApplicationLayer.OTHER_NOTIFY_INFO_MESSENGER),
    WHATSAPP(ApplicationLayer.OTHER_NOTIFY_INFO_WHATSAPP),
    LINKEDIN(ApplicationLayer.OTHER_NOTIFY_INFO_LINKEDIN),
    INSTAGRAM(ApplicationLayer.OTHER_NOTIFY_INFO_INSTAGRAM),
    SKYPE(ApplicationLayer.OTHER_NOTIFY_INFO_SKYPE),
    VIBER(ApplicationLayer.OTHER_NOTIFY_INFO_VIBER),
    KAKAOTALK(ApplicationLayer.OTHER_NOTIFY_INFO_KAKAOTALK),
    VKONTAKTE(ApplicationLayer.OTHER_NOTIFY_INFO_VKONTAKTE);

    /**
     * Set once by the constructor. Each constant carries its own code, so reordering the constants
     * changes only ordinal(), not the byte that is sent.
     */
    private final byte info;

    NotifyType(byte info) {
        this.info = info;
    }

    /**
     * This is the byte the notice carries to name its app. It comes from the matching
     * ApplicationLayer constant, not from the constant's position.
     */
    public byte getInfo() {
        return info;
    }
}
