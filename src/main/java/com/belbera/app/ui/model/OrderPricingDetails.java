/*
 * Holds the money figures of one order as Gson reads them from server keys, plus the payment mode.
 * The fields are independent: no getter or setter derives one from another. Changing subTotal
 * therefore leaves orderTotal as it was, and whoever changes one figure must update the others.
 * writeToParcel and the Parcel constructor share one fixed order: a string followed by seven
 * doubles.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class OrderPricingDetails extends BaseObservable implements Parcelable {
   public static final OrderPricingDetails.CREATOR CREATOR = new OrderPricingDetails.CREATOR();
   /**
    * Java names differ from the JSON keys, e.g. couponDiscount is read from couponAmount. Renaming
    * a field does not affect parsing, but changing an annotation value does.
    */
   @SerializedName("couponAmount")
   private double couponDiscount;
   @SerializedName("deliveryCharge")
   private double deliveryCharge;
   @SerializedName("discountAmount")
   private double discountOnMrp;
   @SerializedName("grandTotal")
   private double orderTotal;
   /**
    * Gson fills paymentMode from either the "paymentMode" or the "paymentType" key and writes it
    * back under "paymentMode".
    */
   @SerializedName(
      alternate = {"paymentType"},
      value = "paymentMode"
   )
   private String paymentMode;
   @SerializedName("promotionAmount")
   private double promotionDiscount;
   @SerializedName("totalAmount")
   private double subTotal;
   @SerializedName("gst")
   private double totalGST;

   /**
    * Used by Gson; every amount starts at 0.0 and paymentMode at null until the JSON supplies
    * them.
    */
   public OrderPricingDetails() {
   }

   /**
    * Reads paymentMode, subTotal, discountOnMrp, deliveryCharge, totalGST, orderTotal,
    * promotionDiscount, couponDiscount.
    */
   protected OrderPricingDetails(Parcel in) {
      // Swapping two of the doubles would not raise an error; it would quietly move one amount
      // into another's field, e.g. a deliveryCharge of 40.0 would come back as discountOnMrp.
      this.paymentMode = in.readString();
      this.subTotal = in.readDouble();
      this.discountOnMrp = in.readDouble();
      this.deliveryCharge = in.readDouble();
      this.totalGST = in.readDouble();
      this.orderTotal = in.readDouble();
      this.promotionDiscount = in.readDouble();
      this.couponDiscount = in.readDouble();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final double getCouponDiscount() {
      return this.couponDiscount;
   }

   public final double getDeliveryCharge() {
      return this.deliveryCharge;
   }

   public final double getDiscountOnMrp() {
      return this.discountOnMrp;
   }

   public final double getOrderTotal() {
      return this.orderTotal;
   }

   public final String getPaymentMode() {
      return this.paymentMode;
   }

   public final double getPromotionDiscount() {
      return this.promotionDiscount;
   }

   public final double getSubTotal() {
      return this.subTotal;
   }

   public final double getTotalGST() {
      return this.totalGST;
   }

   public final void setCouponDiscount(double couponDiscount) {
      this.couponDiscount = couponDiscount;
      // Each setter stores one figure and raises one change event, so views bound to orderTotal do
      // not refresh when only a discount changes.
      this.notifyPropertyChanged(75);
   }

   public final void setDeliveryCharge(double deliveryCharge) {
      this.deliveryCharge = deliveryCharge;
      this.notifyPropertyChanged(87);
   }

   public final void setDiscountOnMrp(double discountOnMrp) {
      this.discountOnMrp = discountOnMrp;
      this.notifyPropertyChanged(93);
   }

   public final void setOrderTotal(double orderTotal) {
      this.orderTotal = orderTotal;
      // Stores the figure as given; nothing here checks it against subTotal, the discounts or the
      // charges.
      this.notifyPropertyChanged(175);
   }

   public final void setPaymentMode(String paymentMode) {
      this.paymentMode = paymentMode;
      this.notifyPropertyChanged(183);
   }

   public final void setPromotionDiscount(double promotionDiscount) {
      this.promotionDiscount = promotionDiscount;
      this.notifyPropertyChanged(217);
   }

   public final void setSubTotal(double subTotal) {
      this.subTotal = subTotal;
      this.notifyPropertyChanged(264);
   }

   public final void setTotalGST(double totalGST) {
      this.totalGST = totalGST;
      this.notifyPropertyChanged(275);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.paymentMode);
      dest.writeDouble(this.subTotal);
      dest.writeDouble(this.discountOnMrp);
      dest.writeDouble(this.deliveryCharge);
      dest.writeDouble(this.totalGST);
      dest.writeDouble(this.orderTotal);
      dest.writeDouble(this.promotionDiscount);
      // couponDiscount is the last value on both sides. A new field must be appended in the same
      // position here and in the Parcel constructor.
      dest.writeDouble(this.couponDiscount);
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<OrderPricingDetails> {
      private CREATOR() {
      }

      @Override
      public OrderPricingDetails createFromParcel(Parcel parcel) {
         return new OrderPricingDetails(parcel);
      }

      @Override
      public OrderPricingDetails[] newArray(int size) {
         return new OrderPricingDetails[size];
      }
   }
}
