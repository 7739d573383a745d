/*
 * Holds the state of a product filter for data binding: the available filter kinds, categories and
 * discount options, a price range, a quantity, and the kind currently selected. The lists start as
 * empty ArrayLists, so getters return non-null lists until a setter replaces them. Each setter
 * notifies bound views with its property id. The four integer constants give each filter kind its
 * own number.
 */
package com.belbera.app.ui.model;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class FilterData extends BaseObservable {

    /**
     * Companion declares no members beyond its constructors and is exposed only through this
     * static field.
     */
    public static final Companion Companion = new Companion(null);
    public static final int DISCOUNT = 3;
    public static final int PRICE = 2;
    public static final int CATEGORY = 1;
    public static final int QUANTITY = 4;

    /**
     * Created empty so callers can read or add entries without a null check.
     */
    private ArrayList<Type> filterTypes = new ArrayList();
    private ArrayList<Category> categories = new ArrayList();
    private ArrayList<GenericData> discountType = new ArrayList();
    /**
     * The price range starts at 0 to 10000 and the quantity at 0. Setters store values exactly as
     * given, with no range check between minPrice and maxPrice.
     */
    private int minPrice;
    private int maxPrice = 10000;
    private int quantity;
    private Type selectedType;

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    public final ArrayList<GenericData> getDiscountType() {
        return this.discountType;
    }

    public final ArrayList<Type> getFilterTypes() {
        return this.filterTypes;
    }

    public final int getMaxPrice() {
        return this.maxPrice;
    }

    public final int getMinPrice() {
        return this.minPrice;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final Type getSelectedType() {
        return this.selectedType;
    }

    public final void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
        this.notifyPropertyChanged(52);
    }

    public final void setDiscountType(ArrayList<GenericData> discountType) {
        this.discountType = discountType;
        this.notifyPropertyChanged(95);
    }

    public final void setFilterTypes(ArrayList<Type> filterTypes) {
        this.filterTypes = filterTypes;
        this.notifyPropertyChanged(108);
    }

    public final void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        this.notifyPropertyChanged(149);
    }

    public final void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
        this.notifyPropertyChanged(156);
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
        this.notifyPropertyChanged(219);
    }

    public final void setSelectedType(Type selectedType) {
        this.selectedType = selectedType;
        this.notifyPropertyChanged(242);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
