/*
 * Adds a list of ContractBean to BaseResult's code; data stays null unless the answer fills it.
 */
package com.dalvovik.android.network;

import java.util.List;

public class QueryContractResult extends BaseResult {
    private List<ContractBean> data;

    public List<ContractBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "QueryContractResult{" +
                "data=" + data +
                '}';
    }
}
