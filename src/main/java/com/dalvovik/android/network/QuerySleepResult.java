/*
 * BaseResult wrapper whose data is a list of SleepBean2 records. The list is null until set, and
 * toString prints just that list.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QuerySleepResult extends BaseResult {
    private List<SleepBean2> data;

    public List<SleepBean2> getData() {
        return data;
    }

    public void setData(List<SleepBean2> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "QuerySleepResult{" +
                "data=" + data +
                '}';

    }

}
