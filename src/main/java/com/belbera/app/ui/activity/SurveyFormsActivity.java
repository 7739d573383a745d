/*
 * Hosts the survey screens in one frame and picks the first one after layout, based on the session
 * user's survey-group flag. Every fragment swap, through navigateToFragment, loadFragment or
 * pushFragment, replaces what is in frame_content and may push a back-stack entry named after the
 * fragment class. A back press is left to the default handling while the current fragment has
 * entries in its own child back stack; otherwise the user goes to HomeActivity. Views looked up by
 * id are kept in a per-activity map.
 */
package com.belbera.app.ui.activity;

import app.ui.sheet.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.FrameContentBinding;
import app.ui.fragment.SurveyEnrollmentFragment;
import app.ui.fragment.SurveyListFragment;

import com.belbera.app.controller.AnalyticsLogger;
import com.fortuneonline.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SurveyFormsActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * Lookup cache used by findViewCached. It keeps insertion order and holds only ids whose
     * lookup found a view.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();
    private FrameContentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_forms);
        setupToolbar();
        // The screen view is logged on every onCreate, so a recreated activity, for example after
        // rotation, logs it again.
        new AnalyticsLogger().withContext(SurveyFormsActivity.this).trackScreenView("FortuneBuddy", SurveyFormsActivity.class);
        setImageIconVisible(false);
        // Pick the first screen once the layout is attached: survey list for members, enrollment otherwise.
        binding.getRoot().postDelayed(() -> {
            Fragment fragment;
            String tag;
            if(getSession().getUser().getHasJoinedSurveyGroup()) {
                fragment = SurveyListFragment.Factory.create();
                tag = "SurveyListFragment";
            }
            else {
                fragment = SurveyEnrollmentFragment.Companion.newInstance();
                tag = "SurveyEnrollementFragment";
            }
             // The first screen goes onto the back stack too, but onBackPressed never pops it
             // while its child back stack is empty: it sends the user home instead.
             navigateToFragment(fragment, true, tag);
        }, 1);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only the fragment now in frame_content is checked, and a nested back stack inside it
        // comes before leaving the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_content);

        // With no fragment yet, as when back is pressed before the delayed first navigation runs,
        // the default back handling applies.
        if(fragment == null || fragment.getChildFragmentManager().getBackStackEntryCount()>0 ){
            super.onBackPressed();
        }else {
            // Otherwise HomeActivity is started with the shared new-task flags and this screen
            // finishes.
            Intent intent = new Intent(SurveyFormsActivity.this, HomeActivity.class);
            AppUtils.actions.applyNewTaskFlags(intent);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void navigateToFragment(androidx.fragment.app.Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment's class name becomes both the transaction tag and the back-stack name, so
        // findFragmentByTag needs that class name.
        transaction.replace(R.id.frame_content, fragment, fragment.getClass().getName());
        if(addToBackStack) transaction.addToBackStack(fragment.getClass().getName());
        // commit() runs asynchronously and throws IllegalStateException if it is called after the
        // activity has saved its state.
        transaction.commit();
    }

    public void loadFragment(Fragment fragment, boolean addToBackStack, String tag) {
        navigateToFragment(fragment, addToBackStack, tag);
    }

    public void pushFragment(Fragment fragment, boolean addToBackStack, String tag) {
        navigateToFragment(fragment, addToBackStack, tag);
    }

    @Override
    public void finish() {
        super.finish();
        setupBottomNav();
    }

    @Override
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache3;

        View view = cache.get(id);
        // Null results are never stored, so an id missing from the layout goes to findViewById
        // again on every call.
        if(view == null) {
            view = this.findViewById(id);
            if(view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
