/*
 * BaseResult wrapper whose data is a list of SportBean2 records. The list is null until set, and
 * toString prints just that list.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QuerySportResult extends BaseResult {
    private List<SportBean2> data;

    public List<SportBean2> getData() {
        return data;
    }

    public void setData(List<SportBean2> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "QuerySportResult{" +
                "data=" + data +
                '}';

    }
}
