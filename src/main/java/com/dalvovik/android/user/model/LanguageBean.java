/*
 * Holds two int values, name and name2, which are set either through the two-argument constructor
 * or through the no-argument constructor followed by the setters.
 */
package com.dalvovik.android.user.model;

public class LanguageBean
{

    private int name;
    private int name2;

    /**
     * Leaves both values at 0 until the setters are called.
     */
    public LanguageBean(){
        
    }

    public LanguageBean(int name, int name2) {
        this.name = name;
        this.name2 = name2;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getName2() {
        return name2;
    }

    public void setName2(int name2) {
        this.name2 = name2;
    }

    @Override
    public String toString() {
        return "LanguageBean{" +
                "name=" + name +
                ", name2=" + name2 +
                '}';
    }
}
