/*
 * Holds one line item of an order, filled by Gson from the JSON keys named in the SerializedName
 * annotations and passed between Android components as a Parcelable. Each setter stores its value
 * and then notifies data binding observers for that one property. Gson and the Parcel constructor
 * write fields directly and notify no one. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. getImage supplies a default Media built from the SKU the first
 * time it finds no image.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class OrderProductInfo extends BaseObservable implements Parcelable {
    /**
     * Has no SerializedName, so Gson matches it to a JSON key spelled id, the field name itself.
     */
    private String id;
    @SerializedName("invoice_number")
    private String invoiceID;
    @SerializedName("qty")
    private int productQty;
    @SerializedName("Product_name")
    private String productName;
    @SerializedName("Product_description")
    private String productDesc;
    @SerializedName("Product_sku")
    private String productSKU;
    @SerializedName("Product_mrp")
    private double productMRP;
    /**
     * The two when-added-to-cart prices are stored apart from productMRP, and nothing in this
     * class derives one from another.
     */
    @SerializedName("price_when_added")
    private double mrpWhenAddedToCart;
    @SerializedName("after_offer_price")
    private double sellingPriceWhenAddedToCart;
    @SerializedName("status")
    private String status;
    @SerializedName("ProductId")
    private String productID;
    @SerializedName("Medium")
    private Media image;
    @SerializedName("freeProduct")
    private boolean isFreeProduct;

    /**
     * Reads in the same order writeToParcel writes: three strings, the int quantity, two strings,
     * three doubles, two strings, the nested Media, then one byte for the flag. Reading one field
     * out of place shifts every later read and yields wrong values or an exception.
     */
    protected OrderProductInfo(Parcel in) {
        id = in.readString();
        invoiceID = in.readString();
        productQty = in.readInt();
        productName = in.readString();
        productDesc = in.readString();
        productSKU = in.readString();
        productMRP = in.readDouble();
        mrpWhenAddedToCart = in.readDouble();
        sellingPriceWhenAddedToCart = in.readDouble();
        status = in.readString();
        productID = in.readString();
        image = in.readParcelable(Media.class.getClassLoader());
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isFreeProduct = in.readByte() != 0;
    }

    public OrderProductInfo() {
    }

    public final String getId() {
        return id;
    }

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    public final void setId(String id) {
        this.id = id;
        notifyPropertyChanged(128);
    }

    public final Media getImage() {
        if(image == null) {
            // Built lazily from the SKU, which fills both the folder and the file-name part of the
            // path, with Media id 1; for SKU AB12 the path ends in AB12/AB12.main.png. The result
            // is kept in the field, so it stays even if the SKU later changes, and no property
            // change is sent. A null SKU is concatenated as the text null.
            image = new Media(1, "https://product-images.example/productimages/"+getProductSKU()+"/"+getProductSKU()+".main.png");
        }
        return image;
    }

    public final void setImage(Media image) {
        this.image = image;
        notifyPropertyChanged(129);
    }

    public final String getInvoiceID() {
        return invoiceID;
    }

    public final void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
        notifyPropertyChanged(131);
    }

    public final double getMrpWhenAddedToCart() {
        return mrpWhenAddedToCart;
    }

    public final void setMrpWhenAddedToCart(double mrpWhenAddedToCart) {
        this.mrpWhenAddedToCart = mrpWhenAddedToCart;
        notifyPropertyChanged(163);
    }

    public final String getProductDesc() {
        return productDesc;
    }

    public final void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        notifyPropertyChanged(203);
    }

    public final String getProductID() {
        return productID;
    }

    public final void setProductID(String productID) {
        this.productID = productID;
        notifyPropertyChanged(205);
    }

    public final double getProductMRP() {
        return productMRP;
    }

    public final void setProductMRP(double productMRP) {
        this.productMRP = productMRP;
        notifyPropertyChanged(207);
    }

    public final String getProductName() {
        return productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
        notifyPropertyChanged(208);
    }

    public final int getProductQty() {
        return productQty;
    }

    public final void setProductQty(int productQty) {
        this.productQty = productQty;
        notifyPropertyChanged(210);
    }

    public final String getProductSKU() {
        return productSKU;
    }

    public final void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
        notifyPropertyChanged(211);
    }

    public final double getSellingPriceWhenAddedToCart() {
        return sellingPriceWhenAddedToCart;
    }

    public final void setSellingPriceWhenAddedToCart(double sellingPriceWhenAddedToCart) {
        this.sellingPriceWhenAddedToCart = sellingPriceWhenAddedToCart;
        notifyPropertyChanged(247);
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(259);
    }

    public final boolean isFreeProduct() {
        return isFreeProduct;
    }

    public final void setIsFreeProduct(boolean freeProduct) {
        isFreeProduct = freeProduct;
        notifyPropertyChanged(114);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel, and
     * newArray backs typed arrays of this class.
     */
    public static final Creator<OrderProductInfo> CREATOR = new Creator<OrderProductInfo>() {
        @Override
        public OrderProductInfo createFromParcel(Parcel in) {
            return new OrderProductInfo(in);
        }

        @Override
        public OrderProductInfo[] newArray(int size) {
            return new OrderProductInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(invoiceID);
        dest.writeInt(productQty);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(productSKU);
        dest.writeDouble(productMRP);
        dest.writeDouble(mrpWhenAddedToCart);
        dest.writeDouble(sellingPriceWhenAddedToCart);
        dest.writeString(status);
        dest.writeString(productID);
        // Writes the field, not getImage, so a missing image goes into the parcel as null and is
        // rebuilt from the SKU on first access after unparceling.
        dest.writeParcelable(image, flags);
        dest.writeByte((byte) (isFreeProduct ? 1 : 0));
    }
}
