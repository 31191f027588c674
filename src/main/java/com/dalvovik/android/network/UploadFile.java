package com.dalvovik.android.network;

/**
 * The data part of an upload answer: where the stored file can be fetched.
 */
public class UploadFile {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UploadFile{" +
                "url='" + url + '\'' +
                '}';
    }
}
