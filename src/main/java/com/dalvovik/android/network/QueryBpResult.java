/*
 * BaseResult wrapper whose data is a list of BpBean2 records. The list is null until set, and
 * toString prints only that list.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QueryBpResult extends BaseResult {
    private List<BpBean2>  data;

    public List<BpBean2> getData() {
        return data;
    }

    public void setData(List<BpBean2> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "QueryBpResult{" +
                "data=" + data +
                '}';

    }
}
