/*
 * Holds the home-screen style value and a city count, along with the status of the operation that
 * produced them. Values are stored exactly as given, with no range checks.
 */
package com.dalvovik.android.deviceopt.model;

public class HomeStyle {
    /**
     * 操作状态
     */
    private OptStatus optStatus;

    /**
     * 首页显示时间、天气风格
     */
    private int style;

    /**
     * 城市数
     */
    private int count;

    public OptStatus getOptStatus() {
        return optStatus;
    }

    public void setOptStatus(OptStatus optStatus) {
        this.optStatus = optStatus;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getCount() {
        return count;
    }

    /**
     * No validation is done, so a negative count is stored unchanged.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "HomeStyle{" +
                "optStatus=" + optStatus +
                ", style=" + style +
                ", count=" + count +
                '}';
    }
}
