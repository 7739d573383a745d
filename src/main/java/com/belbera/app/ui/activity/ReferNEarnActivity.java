/*
 * Shows the refer-and-earn screen and routes its three buttons. The activity is itself the click
 * listener, wired in onCreate once the layout is bound. onClick either goes back or starts the
 * redeem-code or share-code screen. findViewCached keeps each view it finds in viewCache, keyed by
 * id.
 */
package com.belbera.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fortuneonline.app.R;

import app.ui.binding.ReferralCodeBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReferNEarnActivity extends BaseActivity {
    public Map<Integer, View> viewCache;
    private ReferralCodeBinding binding;

    public ReferNEarnActivity()
    {
        viewCache = new LinkedHashMap<>();
    }

    private void initViews()
    {
        binding.btnBack.setOnClickListener(this);
        binding.btnRedeemCode.setOnClickListener(this);
        binding.btnShareCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Stays null for the back button and for any other id, so the check below starts nothing
        // in those cases.
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnRedeemCode:
                intent = new Intent(this, UseReferralCodeActivity.class);
                break;
            case R.id.btnShareCode:
                intent = new Intent(this, ShareReferralCodeActivity.class);
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refer_nearn);
        initViews();
    }

    @Override
    public View findViewCached(int id) {
        // Only views that were found are cached, so a miss is looked up again on the next call
        // instead of being remembered as absent.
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
