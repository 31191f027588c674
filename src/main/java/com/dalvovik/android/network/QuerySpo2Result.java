/*
 * Response wrapper that adds a list of Spo2Bean2 entries to the fields it inherits from
 * BaseResult; the list stays null until set.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QuerySpo2Result extends BaseResult {

    private List<Spo2Bean2> data;

    public List<Spo2Bean2> getData() {
        return data;
    }

    public void setData(List<Spo2Bean2> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QueryStepResult{" +
                "data=" + data +
                '}';
    }
}
