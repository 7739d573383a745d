/*
 * Captures the views of a carousel screen (an app bar view, a ViewPager and a page indicator) and
 * passes them to the carousel superclass. No variables are bound, so the dirty flag only records
 * that a pass is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fortuneonline.app.R;

import me.relex.circleindicator.CircleIndicator;

public class GalleryPagerBinding extends AbstractCarouselBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // The app bar, pager and indicator take slots 1 to 3 by id. The root layout at slot 0 is found
    // by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_appbar, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.indicatorGallery, 3);
  }

  public GalleryPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GalleryPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order here, 3 then 1 then 2, follows the superclass parameters, not the id map.
    super(bindingComponent, root, 0, (CircleIndicator) bindings[3], (View) bindings[1], (ViewPager) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Single bit 1. It stays set only between invalidation and the next execution, which is the
      // state hasPendingBindings reads.
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


  @Override
  protected void executeBindings() {
    synchronized (this) {
    // No expressions exist for this layout, so clearing the flag is the whole pass.
    this.dirtyFlags = 0L;
    }
  }
}
