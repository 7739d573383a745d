/*
 * Holds the result of a payment transaction, reported under upper-case JSON keys such as ORDERID,
 * TXNID, STATUS and CHECKSUMHASH. Gson maps those keys onto readable field names, and the object
 * passes between components as a Parcelable. The status text sits in paymentStatus, and the three
 * constants give the status strings that callers compare against; nothing in this class reads
 * them. Setters notify data binding observers per property. All fourteen fields go through the
 * Parcel in one fixed order.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class PaymentTransactionDetails extends BaseObservable implements Parcelable {
    /**
     * Compare paymentStatus to these with equals. A string read from JSON or a Parcel is generally
     * a different object from the literal, so == would not match.
     */
    public static final String PAYMENT_SUCCESS = "TXN_SUCCESS";
    public static final String PAYMENT_FAILED = "TXN_FAILURE";
    public static final String PAYMENT_PENDING = "PENDING";

    @SerializedName("ORDERID")
    private String invoiceID;
    @SerializedName("MID")
    private String sellerID;
    /**
     * TXNID is stored in a field called token, and BANKTXNID in gatewayTransactionID. The getters
     * and setters keep those field names, not the JSON keys.
     */
    @SerializedName("TXNID")
    private String token;
    @SerializedName("TXNAMOUNT")
    private double orderAmount;
    @SerializedName("PAYMENTMODE")
    private String paymentMode;
    @SerializedName("CURRENCY")
    private String currency;
    /**
     * The date stays the raw string from JSON, with no parsing or time zone handling here.
     */
    @SerializedName("TXNDATE")
    private String transactionDate;
    @SerializedName("STATUS")
    private String paymentStatus;
    /**
     * RESPCODE is held as an int, so a code such as 01 becomes 1 when Gson reads it and loses its
     * leading zero.
     */
    @SerializedName("RESPCODE")
    private int responseCode;
    @SerializedName("RESPMSG")
    private String message;
    @SerializedName("GATEWAYNAME")
    private String gatewayName;
    @SerializedName("BANKTXNID")
    private String gatewayTransactionID;
    @SerializedName("BANKNAME")
    private String bankName;
    /**
     * The checksum is only stored and carried; nothing in this class checks it against the other
     * fields.
     */
    @SerializedName("CHECKSUMHASH")
    private String checkSum;

    public PaymentTransactionDetails() {
    }

    /**
     * Reads fields in declaration order, matching writeToParcel line for line, with orderAmount
     * the only double and responseCode the only int. Any change to one list must be made at the
     * same position in the other.
     */
    protected PaymentTransactionDetails(Parcel in) {
        invoiceID = in.readString();
        sellerID = in.readString();
        token = in.readString();
        orderAmount = in.readDouble();
        paymentMode = in.readString();
        currency = in.readString();
        transactionDate = in.readString();
        paymentStatus = in.readString();
        responseCode = in.readInt();
        message = in.readString();
        gatewayName = in.readString();
        gatewayTransactionID = in.readString();
        bankName = in.readString();
        checkSum = in.readString();
    }

    /**
     * Android looks up this CREATOR by name when unparceling, and newArray supplies typed arrays.
     */
    public static final Creator<PaymentTransactionDetails> CREATOR = new Creator<PaymentTransactionDetails>() {
        @Override
        public PaymentTransactionDetails createFromParcel(Parcel in) {
            return new PaymentTransactionDetails(in);
        }

        @Override
        public PaymentTransactionDetails[] newArray(int size) {
            return new PaymentTransactionDetails[size];
        }
    };

    public final String getBankName() {
        return bankName;
    }

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    public final void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(39);
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(155);
    }

    public final double getOrderAmount() {
        return orderAmount;
    }

    public final void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
        notifyPropertyChanged(172);
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
        notifyPropertyChanged(80);
    }

    public final String getCheckSum() {
        return checkSum;
    }

    public final void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
        notifyPropertyChanged(54);
    }

    public final String getGatewayName() {
        return gatewayName;
    }

    public final void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
        notifyPropertyChanged(118);
    }

    public final String getInvoiceID() {
        return invoiceID;
    }

    public final void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
        // OrderProductInfo.setInvoiceID sends the same id, 131, because both properties are named
        // invoiceID.
        notifyPropertyChanged(131);
    }

    public final String getSellerID() {
        return sellerID;
    }

    public final void setSellerID(String sellerID) {
        this.sellerID = sellerID;
        notifyPropertyChanged(245);
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
        notifyPropertyChanged(273);
    }

    public final String getGatewayTransactionID() {
        return gatewayTransactionID;
    }

    public final void setGatewayTransactionID(String gatewayTransactionID) {
        this.gatewayTransactionID = gatewayTransactionID;
        notifyPropertyChanged(119);
    }

    public final String getPaymentMode() {
        return paymentMode;
    }

    public final void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
        notifyPropertyChanged(183);
    }

    public final String getPaymentStatus() {
        return paymentStatus;
    }

    public final void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
        notifyPropertyChanged(184);
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
        notifyPropertyChanged(230);
    }

    public final String getTransactionDate() {
        return transactionDate;
    }

    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
        notifyPropertyChanged(278);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceID);
        dest.writeString(sellerID);
        dest.writeString(token);
        dest.writeDouble(orderAmount);
        dest.writeString(paymentMode);
        dest.writeString(currency);
        dest.writeString(transactionDate);
        dest.writeString(paymentStatus);
        dest.writeInt(responseCode);
        dest.writeString(message);
        dest.writeString(gatewayName);
        dest.writeString(gatewayTransactionID);
        dest.writeString(bankName);
        dest.writeString(checkSum);
    }
}
