/*
 * BaseResult wrapper whose data is a list of StepBean2 records. The list is null until set, and
 * toString prints just that list.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QueryStepResult extends BaseResult{
    private List<StepBean2>  data;

    public List<StepBean2> getData() {
        return data;
    }

    public void setData(List<StepBean2> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "QueryStepResult{" +
                "data=" + data +
                '}';

    }
}
