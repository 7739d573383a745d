/*
 * Binds a title layout whose GIF view loads one fixed animated image; the title TextView goes to
 * the base class. There are no variables, so the image load depends only on bit 1, and only
 * invalidateAll sets that bit. The load therefore runs once after construction and again after
 * each later invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.fortuneonline.app.R;

import pl.droidsonroids.gif.GifImageView;

public class GifTitleBinding extends BaseTitleBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final GifImageView gifView;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the title is found by id, at slot 2. The root at slot 0 and the GIF view at slot 1 are
    // found by their binding tags.
    sViewsWithIds.put(R.id.txtTitle, 2);
  }

  public GifTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GifTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local field slots, since nothing is observed.
    super(bindingComponent, root, 0, (TextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag((Object) null);
    this.gifView = (GifImageView) bindings[1];
    this.gifView.setTag((Object) null);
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
      // Bit 1 is the only flag, and it is the one executeBindings tests before loading the GIF.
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    if ((dirtyFlags & 1) != 0L) {
      // The image comes from a constant remote address written here, with a third argument of 0
      // passed through to the adapter. Every invalidation repeats the load.
      BindingAdapters.loadGifImage(this.gifView,
        "https://i.imgur.com/Oy0012I.gif",
              0);
    }
  }
}
