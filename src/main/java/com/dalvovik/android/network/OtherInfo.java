/*
 * Read-only holder of two float measurements and two int goals; floats keep fractional height and
 * weight. The same four names appear as string parameters of HttpUtil.updateOther, which sends
 * them as text.
 */
package com.dalvovik.android.network;

/**
 * Body size and daily targets of a user.
 */
public class OtherInfo {
    private float height;
    private float weight;
    private int stepgoal;
    private int caloricgoal;

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getStepgoal() {
        return stepgoal;
    }

    public int getCaloricgoal() {
        return caloricgoal;
    }

    @Override
    public String toString() {
        return "OtherInfo{" +
                "height=" + height +
                ", weight=" + weight +
                ", stepgoal=" + stepgoal +
                ", caloricgoal=" + caloricgoal +
                '}';
    }
}
