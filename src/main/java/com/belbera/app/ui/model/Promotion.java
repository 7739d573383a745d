/*
 * Holds one promotion's terms, namely type, criteria, discount kind and value, minimum purchase,
 * an optional free product and a discount cap, as a data-binding observable that can also be
 * parcelled. Gson fills the fields from JSON, two of them under renamed keys. Each setter stores
 * its value and then notifies bound observers. writeToParcel and the Parcel constructor move the
 * same eleven values in one shared order.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Promotion extends BaseObservable implements Parcelable {
   public static final String PROMOTION_TYPE_FREE_PROD = "Free Product";
   public static final String PROMOTION_TYPE_DISCOUNT = "Cart Discount";
   public static final String AMOUNT = "amount";
   public static final String PERCENTAGE = "percent";
   /**
    * Gson reads and writes this under the JSON key forReferral.
    */
   @SerializedName("forReferral")
   private boolean isForReferral;
   private String id;
   private String name;
   private String description;
   private String promotionType;
   private String promotionCriteria;
   private String discountType;
   private double discountValue;
   private double minPurchaseAmount;
   /**
    * A single ProductInfo is mapped from the key Promotion_FreeProducts; it stays null if the key
    * is absent.
    */
   @SerializedName("Promotion_FreeProducts")
   private ProductInfo freeProduct;
   /**
    * With no SerializedName, Gson keys this on the field name maxUptoDiscountValue, even though
    * the accessors call it MaxDiscountAmount.
    */
   private double maxUptoDiscountValue;
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getDescription() {
      return description;
   }

   public final String getDiscountType() {
      return discountType;
   }

   public final double getDiscountValue() {
      return discountValue;
   }

   public final ProductInfo getFreeProduct() {
      return freeProduct;
   }

   public final String getId() {
      return id;
   }

   public final boolean getIsForReferral() {
      return isForReferral;
   }

   public final double getMaxDiscountAmount() {
      return maxUptoDiscountValue;
   }

   public final double getMinPurchaseAmount() {
      return minPurchaseAmount;
   }

   public final String getName() {
      return name;
   }

   public final String getPromotionCriteria() {
      return promotionCriteria;
   }

   public final String getPromotionType() {
      return promotionType;
   }

   public final void setDescription(String description) {
      this.description = description;
      // The integer is the binding field id given to property-changed callbacks. Storing first
      // means a callback that re-reads the getter sees the new value.
      this.notifyPropertyChanged(91);
   }

   public final void setDiscountType(String discountType) {
      this.discountType = discountType;
      this.notifyPropertyChanged(95);
   }

   public final void setDiscountValue(double discountValue) {
      this.discountValue = discountValue;
      this.notifyPropertyChanged(96);
   }

   public final void setFreeProduct(ProductInfo freeProduct) {
      this.freeProduct = freeProduct;
      this.notifyPropertyChanged(114);
   }

   public final void setId(String id) {
      this.id = id;
      // 128 is also what setId passes in Reason, Review, Seller and Setting.
      this.notifyPropertyChanged(128);
   }

   public final void setIsForReferral(boolean isForReferral) {
      this.isForReferral = isForReferral;
      this.notifyPropertyChanged(134);
   }

   public final void setMaxDiscountAmount(double maxUptoDiscountValue) {
      this.maxUptoDiscountValue = maxUptoDiscountValue;
      this.notifyPropertyChanged(147);
   }

   public final void setMinPurchaseAmount(double minPurchaseAmount) {
      this.minPurchaseAmount = minPurchaseAmount;
      this.notifyPropertyChanged(157);
   }

   public final void setName(String name) {
      this.name = name;
      this.notifyPropertyChanged(164);
   }

   public final void setPromotionCriteria(String promotionCriteria) {
      this.promotionCriteria = promotionCriteria;
      this.notifyPropertyChanged(216);
   }

   public final void setPromotionType(String promotionType) {
      this.promotionType = promotionType;
      this.notifyPropertyChanged(218);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Parcel values carry no names, so this order is the format. The Parcel constructor reads
      // the same types in the same sequence, and a new field must go into both at the same
      // position.
      dest.writeString(id);
      dest.writeString(name);
      dest.writeString(description);
      dest.writeString(promotionType);
      dest.writeString(promotionCriteria);
      dest.writeString(discountType);
      dest.writeDouble(discountValue);
      dest.writeDouble(minPurchaseAmount);
      // writeParcelable accepts a null free product, and readParcelable then gives back null.
      dest.writeParcelable(freeProduct, flags);
      // The flag goes as one byte, 1 or 0; the reader treats any non-zero byte as true.
      dest.writeByte((byte)(isForReferral ? 1 : 0));
      dest.writeDouble(maxUptoDiscountValue);
   }

   public Promotion() {
   }

   protected Promotion(Parcel in) {
      super();
      id = in.readString();
      name = in.readString();
      description = in.readString();
      promotionType = in.readString();
      promotionCriteria = in.readString();
      discountType = in.readString();
      discountValue = in.readDouble();
      minPurchaseAmount = in.readDouble();
      // ProductInfo's class loader lets the stored class name resolve; the cast expects the stored
      // object to be a ProductInfo.
      freeProduct = (ProductInfo)in.readParcelable(ProductInfo.class.getClassLoader());
      isForReferral = in.readByte() != 0;
      maxUptoDiscountValue = in.readDouble();
   }

   public static final class CREATOR implements Parcelable.Creator<Promotion> {
      private CREATOR() {
      }

      @Override
      public Promotion createFromParcel(Parcel parcel) {
         return new Promotion(parcel);
      }

      @Override
      public Promotion[] newArray(int size) {
         return new Promotion[size];
      }
   }
}
