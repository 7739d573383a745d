/*
 * Shows ratings and reviews for a product passed in the launching intent under the key "product".
 * onCreate binds the layout, gives its root to initErrorView and sets up the toolbar. initData
 * then reads the product, binds it to the layout and its included layout, and fills the list with
 * SampleData reviews. bindReviews creates a ReviewAdapter the first time there is data and only
 * updates that adapter on later calls.
 */
package com.belbera.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.adapter.ReviewAdapter;

import com.belbera.app.ui.model.Product;
import com.belbera.app.ui.model.Review;
import com.fortuneonline.app.R;

import app.ui.sheet.SampleData;

import app.ui.binding.BaseProductBinding;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReviewRatingActivity extends BaseActivity implements ItemClickListener {
    private BaseProductBinding binding;
    private Product product;
    public Map<Integer, View> viewCache;

    public ReviewRatingActivity()
    {
        viewCache = new LinkedHashMap<>();
    }

    private void initData()
    {
        setTitle(getString(R.string.rating_and_reviews));
        product = getIntent().getParcelableExtra("product");
        bindProduct();
    }

    private void bindProduct()
    {
        binding.setProduct(product);
        binding.includedBinding.setProduct(product);
        bindReviews(new SampleData(this).getReviews());
    }

    private void bindReviews(ArrayList<Review> reviews)
    {
        // With no reviews, the error shows only while no adapter exists yet; once a list is shown,
        // an empty or null update leaves the list as it is.
        if (reviews == null || reviews.isEmpty())
        {
            if (binding.getProductHandler() == null)
                showError("NRF", getString(R.string.no_products_available));
        }
        else
        {
            // The adapter is stored in the binding's productHandler variable, so whether it is
            // null tells whether a list has already been bound.
            if (binding.getProductHandler() == null)
                binding.setProductHandler(new ReviewAdapter(reviews, this));
            else
            {
                ReviewAdapter adapter = binding.getProductHandler();
                if (adapter != null) adapter.setReviews(reviews);
            }
        }
    }

    @Override
    public void onItemClick(View view, Integer position, Integer event, Object... objects) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_rating);
        // The error view is set up before initData runs, because bindReviews inside initData may
        // call showError.
        super.initErrorView(binding.getRoot());
        setupToolbar();
        initData();
    }

    @Override
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
