/*
 * Carries a user's sex, height, weight and age together with an operation status. The
 * four-argument constructor and the three numeric setters do not reject out-of-range input; they
 * replace it with a default. Together with in-range field defaults, this keeps stored height,
 * weight and age within their documented ranges.
 */
package com.dalvovik.android.deviceopt.model;

/**
 * 个人信息，超出范围的值会被替换为默认值
 */
public class DeviceUserInfo {
    private OptStatus status;
    private boolean isMale; //男 true
    private int height = 175;  //cm 55~255
    private int weight = 60; //kg 25~255
    private int age = 25;    //1~255

    public DeviceUserInfo() {
    }

    public DeviceUserInfo(boolean isMale, int height, int weight, int age) {
        this.isMale = isMale;
        this.height = height;
        this.weight = weight;
        this.age = age;
        // Out-of-range values are replaced, not clamped to the nearest bound: 300 cm becomes 175
        // rather than 255, and 40 cm also becomes 175.
        if (this.height < 55 || this.height > 255){
            this.height = 175;
        }
        if (this.weight < 25 || this.weight > 255) {
            this.weight = 60;
        }
        if (this.age < 1 || this.age > 255) {
            this.age = 25;
        }

    }

    public OptStatus getStatus() {
        return status;
    }

    public void setStatus(OptStatus status) {
        this.status = status;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setMale(boolean male) {
        this.isMale = male;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Applies the same rule as the constructor: setHeight(54) stores 175, while setHeight(55)
     * keeps 55.
     */
    public void setHeight(int height) {
        this.height = height;
        if (this.height < 55 || this.height > 255){
            this.height = 175;
        }
    }

    public int getWeight() {
        return weight;
    }

    /**
     * For example, setWeight(20) stores 60, while setWeight(255) keeps 255.
     */
    public void setWeight(int weight) {
        this.weight = weight;
        if (this.weight < 25 || this.weight > 255) {
            this.weight = 60;
        }
    }

    public int getAge() {
        return age;
    }

    /**
     * setAge(0) stores 25, so a zero or negative age is never kept.
     */
    public void setAge(int age) {
        this.age = age;
        if (this.age < 1 || this.age > 255) {
            this.age = 25;
        }
    }

    @Override
    public String toString() {
        return "DeviceUserInfo{" +
                "status=" + status +
                ", isMale=" + isMale +
                ", height=" + height +
                ", weight=" + weight +
                ", age=" + age +
                '}';
    }
}
