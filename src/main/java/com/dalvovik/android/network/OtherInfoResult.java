/*
 * BaseResult wrapper whose single data object is an OtherInfo. Its toString prints only data,
 * leaving out the inherited fields.
 */
package com.dalvovik.android.network;

public class OtherInfoResult extends BaseResult {
    private OtherInfo data;

    public OtherInfo getData() {
        return data;
    }

    public void setData(OtherInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OtherInfoResult{" +
                "data=" + data +
                '}';
    }
}
