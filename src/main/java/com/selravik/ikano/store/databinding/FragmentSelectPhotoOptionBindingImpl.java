/*
 * Wires three click targets in the photo-option layout to whatever SelectPhotoViewModel is in
 * mSearch at click time. The constructor resolves all views through mapBindings and the static id
 * table, and builds three click callbacks with source ids 1 to 3. It then calls invalidateAll so
 * the first executeBindings attaches them. Pending work is tracked in mDirtyFlags under the object
 * lock: setSearch sets 0x1, invalidateAll sets 0x2, and executeBindings takes a snapshot and
 * clears them. _internalCallbackOnClick reads mSearch on each click, so a model set after the
 * listeners were attached is still the one called.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class FragmentSelectPhotoOptionBindingImpl extends FragmentSelectPhotoOptionBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to indices in the bindings array that mapBindings fills; indices 4 to 11 are
   * listed here, while 0 to 3 of the 12 slots are not.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.backgroundTop, 4);
    sViewsWithIds.put(R.id.btn_view, 5);
    sViewsWithIds.put(R.id.tvPrivacy, 6);
    sViewsWithIds.put(R.id.tvProductHeader, 7);
    sViewsWithIds.put(R.id.suggestProductPhoto, 8);
    sViewsWithIds.put(R.id.tvWork, 9);
    sViewsWithIds.put(R.id.ivSearchShow, 10);
    sViewsWithIds.put(R.id.tvWorkProcess, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slot 1 view with no public field on the parent class; it is kept here only to receive the
   * closeFragment click listener.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;
  // listeners
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback2;

  public FragmentSelectPhotoOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the bindings array length, indices 0 to 11, matching the largest index 11 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentSelectPhotoOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields because this layout observes no LiveData or observable fields, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // Clears tags on the views this class binds once mapping is done; setRootTag then records this
    // binding on the root view.
    this.clGallery.setTag(null);
    this.ivCameraIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 2);
    mCallback4 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 3);
    mCallback2 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
    // Marks the binding dirty so the first pass attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 from setSearch is replaced; nothing is lost,
        // because only 0x2 is tested and the model is read at click time.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts as pending, including 0x1, even though executeBindings acts only
        // on 0x2.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only "search" is handled. Any other id returns false, which reports that the
    // variable does not belong to this layout.
    if (BR.search == variableId) {
      // A variable of another type throws ClassCastException at this cast rather than returning
      // false.
      setSearch((com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearch(@Nullable com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel Search) {
    this.mSearch = Search;
    synchronized(this) {
      // Bit 0x1 is not tested in executeBindings, so a new model alone re-attaches nothing; clicks
      // simply pick up the new mSearch.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding's search property before the rebind is requested.
    notifyPropertyChanged(BR.search);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a bit set by another thread during the pass stays in
    // mDirtyFlags for the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel search = mSearch;

    // Runs only after invalidateAll: clGallery gets source 3 (openGallery), ivCameraIcon source 2
    // (clickCamera), mboundView1 source 1 (closeFragment).
    if ((dirtyFlags & 0x2L) != 0) {

      this.clGallery.setOnClickListener(mCallback4);
      this.ivCameraIcon.setOnClickListener(mCallback3);
      this.mboundView1.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the number given to each OnClickListener in the constructor; the clicked view in
    // callbackArg_0 is not read.
    switch(sourceId) {
      case 2: {
        // Search
        com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel search = mSearch;
        // Search != null
        boolean SearchJavaLangObjectNull = false;



        // A click before setSearch, or after setSearch(null), does nothing instead of throwing;
        // the same guard repeats for each source id.
        SearchJavaLangObjectNull = (search) != (null);
        if (SearchJavaLangObjectNull) {


          search.clickCamera();
        }
        break;
      }
      case 3: {
        // Search
        com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel search = mSearch;
        // Search != null
        boolean SearchJavaLangObjectNull = false;



        SearchJavaLangObjectNull = (search) != (null);
        if (SearchJavaLangObjectNull) {


          search.openGallery();
        }
        break;
      }
      case 1: {
        // Search
        com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel search = mSearch;
        // Search != null
        boolean SearchJavaLangObjectNull = false;



        SearchJavaLangObjectNull = (search) != (null);
        if (SearchJavaLangObjectNull) {


          search.closeFragment();
        }
        break;
      }
      // Only ids 1 to 3 are ever created, so this branch does nothing.
      default: {
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): search
      flag 1 (0x2L): null
    flag mapping end*/
}
