/*
 * BaseResult wrapper whose data list holds the FamilyInfo entries of a family reply. The list is
 * null until set.
 */
package com.dalvovik.android.network;

import java.util.List;

public class FamilyResult extends BaseResult {
    private List<FamilyInfo> data;

    public List<FamilyInfo> getData() {
        return data;
    }

    public void setData(List<FamilyInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FamilyResult{" +
                "data=" + data +
                '}';
    }
}
