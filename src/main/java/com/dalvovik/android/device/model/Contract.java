package com.dalvovik.android.device.model;

/**
 * A phone-book contact offered for the band's contact list, and whether it is chosen.
 */
public class Contract {

    private String name;
    private String phone;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
