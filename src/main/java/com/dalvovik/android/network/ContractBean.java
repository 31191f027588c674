/*
 * Read-only pair of a name and a number. HttpUtil.addContract sends the same two values, and
 * delContract picks a contact by cnumber alone, not by name.
 */
package com.dalvovik.android.network;

/**
 * An SOS contact as the server keeps it.
 */
public class ContractBean {
    private String name;
    private String cnumber;

    public String getName() {
        return name;
    }

    public String getCnumber() {
        return cnumber;
    }

    @Override
    public String toString() {
        return "ContractBean{" +
                "name='" + name + '\'' +
                ", cnumber='" + cnumber + '\'' +
                '}';
    }
}
