/*
 * Holds one discount coupon as received from JSON through Gson field names, exposes it to
 * data-bound views, and carries it between Android components as a Parcelable. Each setter stores
 * its value and then calls notifyPropertyChanged with a fixed integer id, so a bound view
 * refreshes only the property that changed. Two helper getters flatten the product and pin-code
 * lists into newline-separated text for display, and productCouponType decides which product list
 * is used. writeToParcel and the Parcel constructor walk the fields in the same fixed order, and
 * any added field must be placed at the same position on both sides.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.ui.sheet.AppUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Objects;

public final class Coupon extends BaseObservable implements Parcelable {

    /**
     * Values for couponType. Both constructors start from COUPON_TYPE_NORMAL, and only the second
     * replaces it, with its type argument.
     */
    public static final int COUPON_TYPE_NORMAL = 1;
    public static final int COUPON_TYPE_PRODUCT = 2;
    public static final int COUPON_TYPE_PINCODE = 3;
    public static final int COUPON_TYPE_CATEGORY = 4;

    /**
     * Strings matched against discountType to tell a fixed amount apart from a percentage.
     */
    public static final String AMOUNT = "amount"; // Amount Type
    public static final String PERCENTAGE = "percent"; // Percentage Type

    /**
     * Values of productCouponType. getCouponProductsNames lists applicableProducts only when the
     * type equals PRODUCTS_APPLICABLE and lists notApplicableProducts in every other case.
     */
    public static final String PRODUCTS_APPLICABLE = "toAll"; // Product Applicable
    public static final String PRODUCT_NOT_APPLICABLE = "exceptAll"; // Product Not Applicable


    @SerializedName("id")
    private String couponId;

    @SerializedName("name")
    private String couponName;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("description")
    private String couponDescription;

    @SerializedName("discountValue")
    private double discountValue;

    @SerializedName("discountType")
    private String discountType;

    @SerializedName("minPurchaseAmount")
    private double minimumOrderAmount;

    @SerializedName("validTo")
    private long expiryDate;

    /**
     * The initializer runs before either constructor body. The first constructor therefore keeps
     * COUPON_TYPE_NORMAL, while the second overwrites it.
     */
    @SerializedName("type")
    private int couponType = COUPON_TYPE_NORMAL;

    @SerializedName("Products")
    private ArrayList<Product> applicableProducts;

    @SerializedName("NotProducts")
    private ArrayList<Product> notApplicableProducts;

    @SerializedName("PinCodes")
    private ArrayList<PinCode> applicablePincode;

    @SerializedName("maxUptoDiscountValue")
    private double maxDiscountAmount;

    /**
     * Starts as PRODUCTS_APPLICABLE until a setter or parcel replaces it. A null value sends
     * getCouponProductsNames to the not-applicable list, because Objects.equals(null, "toAll") is
     * false.
     */
    @SerializedName("isApplicable")
    private String productCouponType = PRODUCTS_APPLICABLE;

    @SerializedName("Categories")
    private ArrayList<Category> applicableCategories;

    /**
     * Has no JSON name, so it changes only through setIsSelected or a restored parcel.
     */
    private boolean isSelected;

    /**
     * Fills the text, discount and limit fields. couponType stays at its default and the product,
     * pin-code and category lists stay null.
     */
    public Coupon(String couponId, String couponName, String couponCode, String couponDescription, String discountType, double discountValue, long startDate, long expiryDate, double minimumOrderAmount, double maxDiscountAmount) {
        this.couponId = couponId;
        this.couponName = couponName;
        this.couponCode = couponCode;
        this.couponDescription = couponDescription;
        this.discountType = discountType;
        this.discountValue = discountValue;
        this.expiryDate = expiryDate;
        this.minimumOrderAmount = minimumOrderAmount;
        this.maxDiscountAmount = maxDiscountAmount;
    }

    /**
     * Stores the numeric id as its decimal string, so 42 becomes "42". discountValue and
     * maxDiscountAmount stay 0.0, and description and the lists stay null.
     */
    public Coupon(int id, String name, String couponCode, int type, String discountType, double minOrderAmount, long expiryDate) {
        this.couponId = String.valueOf(id);
        this.couponName = name;
        this.couponCode = couponCode;
        this.couponType = type;

        this.discountType = discountType;
        this.minimumOrderAmount = minOrderAmount;
        this.expiryDate = expiryDate;
    }

    public final String getCouponName() {
        return couponName;
    }

    /**
     * Every setter here follows one pattern: assign the field, then notifyPropertyChanged with
     * that property's binding id, so observers of that id re-read the getter.
     */
    public final void setCouponName(String couponName) {
        this.couponName = couponName;
        notifyPropertyChanged(77);
    }

    public final String getDiscountType() {
        return discountType;
    }

    public final void setDiscountType(String discountType) {
        this.discountType = discountType;
        notifyPropertyChanged(95);
    }

    public final double getDiscountValue() {
        return discountValue;
    }

    public final void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
        notifyPropertyChanged(96);
    }

    public final long getExpiryDate() {
        return expiryDate;
    }

    public final void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
        notifyPropertyChanged(100);
    }

    /**
     * Formats expiryDate through AppUtils with the pattern "dd MMM, yyyy | hh:mm aa". Appending ""
     * makes the result a String.
     */
    public final String getExpiryDateString() {
        return AppUtils.actions.formatTimestamp(expiryDate, "dd MMM, yyyy | hh:mm aa") + "";
    }

    public final double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public final void setMinimumOrderAmount(double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
        notifyPropertyChanged(159);
    }

    public final String getCouponCode() {
        return couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        notifyPropertyChanged(73);
    }

    public final String getCouponDescription() {
        return couponDescription;
    }

    public final void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
        notifyPropertyChanged(74);
    }

    public final String getCouponId() {
        return couponId;
    }

    public final void setCouponId(String couponId) {
        this.couponId = couponId;
        notifyPropertyChanged(76);
    }

    public final int getCouponType() {
        return couponType;
    }

    public final void setCouponType(int couponType) {
        this.couponType = couponType;
        notifyPropertyChanged(78);
    }

    public final ArrayList<Product> getApplicableProducts() {
        return applicableProducts;
    }

    public final void setApplicableProducts(ArrayList<Product> applicableProducts) {
        this.applicableProducts = applicableProducts;
        notifyPropertyChanged(29);
    }

    /**
     * Appends each product name followed by a newline, so products A and B give "A\nB\n" with a
     * trailing newline. A null or empty list gives "".
     */
    public final String getCouponProductsNames() {
        String all = "";
        if (Objects.equals(getProductCouponType(), PRODUCTS_APPLICABLE)) {
            if (getApplicableProducts() != null) {
                for (Product name : getApplicableProducts()) {
                    all = all + name.getName() + "\n";
                }
            }
        } else if (getNotApplicableProducts() != null) {
            for (Product name : getNotApplicableProducts()) {
                all = all + name.getName() + "\n";
            }
        }

        return all;
    }

    public final ArrayList<Product> getNotApplicableProducts() {
        return notApplicableProducts;
    }

    public final void setNotApplicableProducts(ArrayList<Product> notApplicableProducts) {
        this.notApplicableProducts = notApplicableProducts;
        notifyPropertyChanged(166);
    }

    public final ArrayList<PinCode> getApplicablePincodes() {
        return applicablePincode;
    }

    public final void setApplicablePincodes(ArrayList<PinCode> applicablePincode) {
        this.applicablePincode = applicablePincode;
        notifyPropertyChanged(28);
    }

    /**
     * Joins pin codes the same way as product names, so codes 110001 and 110002 give
     * "110001\n110002\n". A null list gives "".
     */
    public final String getCouponPincodeNames() {
        String all = "";
        if (getApplicablePincodes() != null) {
            for (PinCode name : getApplicablePincodes()) {
                all = all + name.getCode() + "\n";
            }
        }
        return all;
    }

    public final double getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public final void setMaxDiscountAmount(double maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
        notifyPropertyChanged(147);
    }

    public final String getProductCouponType() {
        return productCouponType;
    }

    public final void setProductCouponType(String productCouponType) {
        this.productCouponType = productCouponType;
        notifyPropertyChanged(202);
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyPropertyChanged(237);
    }

    public final ArrayList<Category> getApplicableCategories() {
        return applicableCategories;
    }

    public final void setApplicableCategories(ArrayList<Category> applicableCategories) {
        this.applicableCategories = applicableCategories;
        notifyPropertyChanged(27);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping any two reads
     * would misassign values and misread everything after them. A list written as null by
     * writeTypedList comes back null from createTypedArrayList.
     */
    protected Coupon(Parcel in) {
        couponId = in.readString();
        couponName = in.readString();
        couponDescription = in.readString();
        couponCode = in.readString();
        discountValue = in.readDouble();
        discountType = in.readString();
        minimumOrderAmount = in.readDouble();
        expiryDate = in.readLong();
        isSelected = in.readByte() != 0;
        couponType = in.readInt();
        applicableProducts = in.createTypedArrayList(Product.CREATOR);
        notApplicableProducts = in.createTypedArrayList(Product.CREATOR);
        applicablePincode = in.createTypedArrayList(PinCode.CREATOR);
        maxDiscountAmount = in.readDouble();

        productCouponType = in.readString();
        applicableCategories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Coupon objects from a
     * parcel. The null argument only selects the public constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponName);
        dest.writeString(couponDescription);
        dest.writeString(couponCode);
        dest.writeDouble(discountValue);
        dest.writeString(discountType);
        dest.writeDouble(minimumOrderAmount);
        dest.writeLong(expiryDate);
        // The boolean travels as a single byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(couponType);

        dest.writeTypedList(applicableProducts);
        dest.writeTypedList(notApplicableProducts);
        dest.writeTypedList(applicablePincode);
        dest.writeDouble(maxDiscountAmount);
        dest.writeString(productCouponType);

        dest.writeTypedList(applicableCategories);

    }

    /**
     * The factory Parcelable requires. createFromParcel delegates to the protected Parcel
     * constructor, and newArray allocates a null-filled array of the requested size.
     */
    public static final class CREATOR implements Parcelable.Creator<Coupon> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public Coupon createFromParcel(Parcel parcel) {
            return new Coupon(parcel);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    }
}
