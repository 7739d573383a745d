/*
 * Shows the order confirmation after checkout and moves the user on, either through one of three
 * buttons or automatically. On creation it zeroes the cart badge, empties the shared cart and
 * binds the order passed as the "order" extra. A Handler posts a runnable that acts as a Continue
 * click 2.5 seconds after each resume. The post is removed on pause and on destroy, so the
 * countdown starts again in full whenever the screen returns. Each button opens its target with
 * the shared new-task flags and finishes this activity.
 */
package com.belbera.app.ui.activity;

import app.ui.sheet.AppUtils;
import app.ui.sheet.CartViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.OrderBinding;

import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.ui.model.Order;
import com.fortuneonline.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ThankYouActivity extends BaseActivity {
    private OrderBinding binding;
    private Order order;
    private Handler handler;
    private Runnable runnable;
    /**
     * Delay before the automatic Continue, in milliseconds. It starts again from the full value on
     * each onResume.
     */
    private long autoCloseDelayMillis = 2500;

    public Map<Integer, View> viewCache4 = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thank_you);
        setClickListeners();
        // The Handler is created on the main thread in onCreate, so the runnable runs on the UI
        // thread.
        handler = new Handler();
        // The timeout goes through onClick with the Continue button, so it behaves exactly like a
        // tap on Continue.
        runnable = () -> onClick(binding.btnContinue);
        setCartCount(0);
        CartViewModel.getInstance().clearCart();
        new AnalyticsLogger().withContext(ThankYouActivity.this).trackScreenView("ThankYouPage", ThankYouActivity.class);
        // Without extras the binding's order is never set.
        if (getIntent().getExtras() != null) {
            order = getIntent().getExtras().getParcelable("order");
            binding.setOrder(order);
        }
    }

    /**
     * Back does nothing here. The user leaves only through a button or the timer.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAutoClose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelAutoClose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause removed the earlier post, so at most one runnable is pending at a time.
        if(handler != null) handler.postDelayed(runnable, autoCloseDelayMillis);
    }

    private void cancelAutoClose() {
        if(handler != null) handler.removeCallbacks(runnable);
    }

    private void setClickListeners() {
        binding.btnContinue.setOnClickListener(this);
        binding.btnMyOrder.setOnClickListener(this);
        binding.btnKnowMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnContinue:
                intent = new Intent(ThankYouActivity.this, HomeActivity.class);
                break;
            case R.id.btnMyOrder:
                // My Orders adds load_page = 1 to the HomeActivity intent, while Continue adds no
                // extra.
                intent = new Intent(ThankYouActivity.this, HomeActivity.class).putExtra("load_page",
                        1
                );
                break;
            case R.id.btnKnowMore:
                // The pending timer is stopped here before leaving, while the other branches rely
                // on onPause to remove it.
                cancelAutoClose();
                intent = new Intent(ThankYouActivity.this, SurveyFormsActivity.class);
                break;
            default:
                // Any other view id leaves the screen and the timer as they are.
                return;
        }
        AppUtils.actions.applyNewTaskFlags(intent);
        startActivity(intent);
        finish();

    }

    @Override
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache4;

        View view = cache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            if(view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
