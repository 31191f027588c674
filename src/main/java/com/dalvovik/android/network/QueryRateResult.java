/*
 * BaseResult wrapper whose data is a list of RateBean2 records. The list is null until set, and
 * toString prints just that list.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QueryRateResult extends BaseResult {
    private List<RateBean2> data;

    public List<RateBean2> getData() {
        return data;
    }

    public void setData(List<RateBean2> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "QueryRateResult{" +
                "data=" + data +
                '}';

    }
}
