package com.dalvovik.android.deviceopt.model;

/**
 * One call, SMS or app notification to forward to the band. For a call the title is the caller's
 * name (or number) and the content the number.
 */
public class SendMessage {
    private MessageType type;
    private String title;
    private String content;

    public SendMessage(MessageType type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public MessageType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
