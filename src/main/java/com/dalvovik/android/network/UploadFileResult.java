/*
 * BaseResult wrapper for an upload reply whose data is an UploadFile. The field has package
 * access, so code in this package can read it without the getter.
 */
package com.dalvovik.android.network;

public class UploadFileResult extends BaseResult {
    UploadFile data;

    public UploadFile getData() {
        return data;
    }

    public void setData(UploadFile data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadFileResult{" +
                "data=" + data +
                '}';
    }
}
