/*
 * Holds one contract entry (id, contractID, name and number) as a DBFlow model whose getters and
 * setters do no checks. writeToParcel flattens the four fields, and CREATOR rebuilds an equal copy
 * by feeding the parcel back through the Parcel constructor.
 */
package com.dalvovik.android.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the `ContractInfo` table in ContractDataBase, mapped by ContractInfo_Table.
 * id is 0 until the row is stored.
 * Parcelable, with id, so a screen can pass a row to the next one.
 */
@Table(database = ContractDataBase.class)
public class ContractInfo extends BaseModel implements Parcelable {
    private int id;
    private int contractID;
    private String name;
    private String number;

    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-argument one.
     */
    public ContractInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContractID() {
        return contractID;
    }

    public void setContractID(int contractID) {
        this.contractID = contractID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Reads in the order writeToParcel writes, two ints then two strings; if either order changes
     * alone, values land in the wrong fields.
     */
    protected ContractInfo(Parcel in) {
        id = in.readInt();
        contractID = in.readInt();
        name = in.readString();
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(contractID);
        dest.writeString(name);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<ContractInfo> CREATOR = new Creator<ContractInfo>() {
        @Override
        public ContractInfo createFromParcel(Parcel in) {
            return new ContractInfo(in);
        }

        @Override
        public ContractInfo[] newArray(int size) {
            // newArray returns an array of the requested size filled with nulls.
            return new ContractInfo[size];
        }
    };
}
