/*
 * BaseResult wrapper whose single data object is an OtaInfo. Its toString shows only data, not the
 * inherited fields.
 */
package com.dalvovik.android.network;

public class OtaResult extends BaseResult {
    private OtaInfo data;

    public OtaInfo getData() {
        return data;
    }

    public void setData(OtaInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OtaResult{" +
                "data=" + data +
                '}';
    }
}
