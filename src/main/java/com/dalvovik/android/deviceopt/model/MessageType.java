/*
 * Maps each message source to a fixed integer code, which getValue exposes.
 */
package com.dalvovik.android.deviceopt.model;

public enum MessageType {
    PHONE(0),
    SMS(1),
    WECHAT(2),
    QQ(3),
    SINA(4),
    FACEBOOK(5),
    TWITTER(6),
    FLICKR(7),
    LINKIN(8),
    WHATS(9),
    LINE(10),
    INSTAGRAM(11),
    SNAPCHAT(12),
    SKYPE(13),
    GMAIL(14),
    OTHER(17),
    VIBER(18),
    MESSENGER(19),
    KAKAOTALK(20),
    VKONTAKTE(21),
    TIM(22),
    //钉钉消息
    DINGTALK(23),
    //企业微信消息
    WORKWECHAT(24);

    /**
     * The codes are not contiguous because 15 and 16 are unused. From OTHER onward, ordinal() no
     * longer equals value (OTHER has ordinal 15 but value 17), so use getValue whenever the
     * numeric code is needed.
     */
    final int value;

    public int getValue() {
        return value;
    }

    MessageType(int value) {
        this.value = value;
    }
}
