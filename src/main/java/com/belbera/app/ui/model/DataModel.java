/*
 * Observable holder for a pin-code message, a count and two untyped object lists that data-bound
 * views can watch. Each setter stores its value and calls notifyPropertyChanged with that
 * property's integer id. Getters return the stored references directly, so changing the contents
 * of a returned list raises no notification.
 */
package com.belbera.app.ui.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public final class DataModel extends BaseObservable {

    private String pincodeMessage;
    private int count;
    private ArrayList<Object> arrayList;
    private ArrayList<Object> data;

    public final ArrayList<Object> getArrayList() {
        return arrayList;
    }

    public final int getCount() {
        return count;
    }

    public final ArrayList<Object> getData() {
        return data;
    }

    public final String getPincodeMessage() {
        return pincodeMessage;
    }

    public final void setArrayList(ArrayList<Object> arrayList) {
        this.arrayList = arrayList;
        this.notifyPropertyChanged(33);
    }

    public final void setCount(int count) {
        this.count = count;
        this.notifyPropertyChanged(69);
    }

    public final void setData(ArrayList<Object> data) {
        this.data = data;
        this.notifyPropertyChanged(84);
    }

    public final void setPincodeMessage(String pincodeMessage) {
        this.pincodeMessage = pincodeMessage;
        this.notifyPropertyChanged(191);
    }
}
