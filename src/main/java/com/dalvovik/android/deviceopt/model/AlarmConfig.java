/*
 * Describes one alarm: its id, time of day, repeat days or one-off date string, on/off flag and
 * label, and can be passed between Android components through a Parcel. writeToParcel writes the
 * seven fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR hands that constructor to the Parcelable machinery. The other constructors
 * differ only in whether an id and a label are given, and an omitted label becomes an empty
 * string.
 */
package com.dalvovik.android.deviceopt.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义格式：
 * repeatStatus:0x7f周一～周日
 * unRepeatDate:2018年10月28日18:10=  "20181028181000"", length is 14
 */
public class AlarmConfig implements Parcelable {
    private int alarmId; //闹钟唯一标识
    private int alarmHour;  //设置闹钟哪时
    private int alarmMinute; //设置闹钟哪分
    private String repeatStatus;  //设置的日期，格式：周一~周日
    private String unRepeatDate; //设置不重复闹钟的时间
    private boolean isOpen; //是否开启
    private String label; //闹钟的标签

    public AlarmConfig() {

    }

    /**
     * The label starts as an empty string rather than null, so getLabel returns "" for alarms
     * built this way.
     */
    public AlarmConfig(int alarmId, int alarmHour, int alarmMinute, String repeatStatus, String unRepeatDate, boolean isOpen) {
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
        this.label = "";
    }

    public AlarmConfig(int alarmId, int alarmHour, int alarmMinute, String repeatStatus, String unRepeatDate, boolean isOpen,String label) {
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
        this.label = label;
    }

    /**
     * There is no id parameter, so alarmId keeps its default 0 until setAlarmId is called.
     */
    public AlarmConfig(int alarmHour, int alarmMinute, String repeatStatus, String unRepeatDate, boolean isOpen) {
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
        this.label = "";
    }

    /**
     * Same as above but with a caller-supplied label, stored without any check, so null is kept as
     * null.
     */
    public AlarmConfig(int alarmHour, int alarmMinute, String repeatStatus, String unRepeatDate, boolean isOpen, String label) {
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
        this.label = label;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }


    public String getRepeatStatus() {
        return repeatStatus;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "AlarmConfig{" +
                "alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", isOpen=" + isOpen +
                ", label='" + label + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only ints, strings and a byte, with no special objects
     * such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format: the Parcel constructor below must read the same types
     * in the same order, or every later field is misread. The boolean is stored as a byte, 1 for
     * open and 0 for closed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alarmId);
        dest.writeInt(this.alarmHour);
        dest.writeInt(this.alarmMinute);
        dest.writeString(this.repeatStatus);
        dest.writeString(this.unRepeatDate);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
    }

    /**
     * Mirrors writeToParcel step for step, and any nonzero byte counts as open. Adding a field
     * means changing both methods in the same position.
     */
    protected AlarmConfig(Parcel in) {
        this.alarmId = in.readInt();
        this.alarmHour = in.readInt();
        this.alarmMinute = in.readInt();
        this.repeatStatus = in.readString();
        this.unRepeatDate = in.readString();
        this.isOpen = in.readByte() != 0;
        this.label = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected Parcel constructor, and
     * newArray allocates a typed array whose slots are all null.
     */
    public static final Creator<AlarmConfig> CREATOR = new Creator<AlarmConfig>() {
        @Override
        public AlarmConfig createFromParcel(Parcel source) {
            return new AlarmConfig(source);
        }

        @Override
        public AlarmConfig[] newArray(int size) {
            return new AlarmConfig[size];
        }
    };
}
