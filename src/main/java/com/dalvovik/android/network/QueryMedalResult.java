/*
 * BaseResult wrapper whose data is a list of MedalInfo entries from the user model package. The
 * list stays null until set, and toString shows only it.
 */
package com.dalvovik.android.network;

import com.dalvovik.android.user.model.MedalInfo;

import java.util.List;

public class QueryMedalResult extends BaseResult {
    private List<MedalInfo>  data;

    public List<MedalInfo> getData() {
        return data;
    }

    public void setData(List<MedalInfo> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "QueryMedalResult{" +
                "data=" + data +
                '}';

    }
}
