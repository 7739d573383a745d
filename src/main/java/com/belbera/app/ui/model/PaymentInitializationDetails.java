/*
 * Carries the values used to start a payment: the seller ID read from key MID, the amount, the
 * transaction token, the customer ID and the invoice ID. Gson parses these values, the class
 * passes between components as a Parcelable, and each setter notifies data binding observers for
 * its property.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class PaymentInitializationDetails extends BaseObservable implements Parcelable {
    @SerializedName("MID")
    private String sellerID;
    @SerializedName("txnAmount")
    private double orderAmount;
    @SerializedName("txnToken")
    private String transactionToken;
    @SerializedName("custId")
    private String customerID;
    /**
     * Has no SerializedName, so Gson reads it from a JSON key spelled invoiceId.
     */
    private String invoiceId;

    public PaymentInitializationDetails() {
    }

    /**
     * Parcel order is invoiceId, orderAmount, transactionToken, sellerID, customerID, which
     * differs from the declaration order. Only agreement with writeToParcel matters, so keep both
     * lists in step when fields change.
     */
    protected PaymentInitializationDetails(Parcel in) {
        invoiceId = in.readString();
        orderAmount = in.readDouble();
        transactionToken = in.readString();
        sellerID = in.readString();
        customerID = in.readString();
    }

    public static final Creator<PaymentInitializationDetails> CREATOR = new Creator<PaymentInitializationDetails>() {
        @Override
        public PaymentInitializationDetails createFromParcel(Parcel in) {
            return new PaymentInitializationDetails(in);
        }

        @Override
        public PaymentInitializationDetails[] newArray(int size) {
            return new PaymentInitializationDetails[size];
        }
    };

    public final String getCustomerID() {
        return customerID;
    }

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    public final void setCustomerID(String customerID) {
        this.customerID = customerID;
        notifyPropertyChanged(83);
    }

    public final String getInvoiceId() {
        return invoiceId;
    }

    public final void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
        notifyPropertyChanged(132);
    }

    public final double getOrderAmount() {
        return orderAmount;
    }

    public final void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
        // PaymentTransactionDetails.setOrderAmount sends the same id, 172, because binding ids are
        // assigned per property name across the app.
        notifyPropertyChanged(172);
    }

    public final String getSellerID() {
        return sellerID;
    }

    public final void setSellerID(String sellerID) {
        this.sellerID = sellerID;
        notifyPropertyChanged(245);
    }

    public final String getTransactionToken() {
        return transactionToken;
    }

    public final void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
        notifyPropertyChanged(280);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceId);
        dest.writeDouble(orderAmount);
        dest.writeString(transactionToken);
        dest.writeString(sellerID);
        dest.writeString(customerID);
    }
}
