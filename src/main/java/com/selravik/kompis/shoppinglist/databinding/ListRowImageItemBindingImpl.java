/*
 * Implements the image row binding: setters store a value, set a dirty bit and request a rebind,
 * and executeBindings later applies all pending changes in one pass. On a rebind for the model, it
 * reads text, colours, image URL and button type, parses the two colours, picks a button
 * background and pushes everything into the views. Clicks on the row root go through a callback
 * that reads the current listener and model only at click time. mDirtyFlags is shared between
 * setters and executeBindings, and every access to it is guarded by synchronizing on this.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.BindingUtil;
import com.selravik.kompis.base.slider.model.ImageModel;
import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.generated.callback.OnClickListener;
import com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter;

public class ListRowImageItemBindingImpl extends ListRowImageItemBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Dirty bits: 0x2 listener, 0x4 imageModel, 0x8 full invalidate; the constructor's invalidateAll
   * replaces this starting value with 8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView2;

  /**
   * Created once and installed on the row root during the first full bind; it calls back into
   * _internalCallbackOnClick with source ID 1.
   */
  @NonNull
  private final View.OnClickListener mCallback1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ListRowImageItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects 5 views into an array: index 0 is the root, 1 ivImage, 2 the inner
    // ConstraintLayout, 3 tvTitle and 4 ivButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListRowImageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags used while collecting views, so later lookups do not mistake them
    // for data.
    this.ivButton.setTag(null);
    this.ivImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    // Marks everything dirty, so the first executeBindings applies the model and installs the
    // click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidate bit 0x8; because 0xc includes it, it triggers both the
        // model section and the click-listener setup.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit means a rebind has not yet run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for unknown IDs, so a caller can tell that this layout does not declare that
    // variable.
    boolean variableSet = true;
    if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.listener == variableId) {
      setListener((com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter.ImageItemListener) variable);
    }
    else if (BR.imageModel == variableId) {
      setImageModel((com.selravik.kompis.base.slider.model.ImageModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    // Only stores the value; no dirty bit is set and no rebind is requested, because no binding in
    // executeBindings reads position.
    this.mPosition = Position;
  }

  @Override
  public void setListener(@Nullable ImageSliderAdapter.ImageItemListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x2 is outside the 0xc mask, so a new listener alone changes no view; the click
      // callback reads mListener when the click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setImageModel(@Nullable ImageModel ImageModel) {
    this.mImageModel = ImageModel;
    synchronized(this) {
      // Bit 0x4 falls inside the 0xc mask, so the next executeBindings reads the new model and
      // refreshes all model-driven views.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.imageModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The row observes no fields, so no field change ever causes a rebind.
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a setter that runs during the binding pass
      // sets fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter.ImageItemListener listener = mListener;
    com.selravik.kompis.base.slider.model.ImageModel imageModel = mImageModel;
    java.lang.String textBgColor = null;
    java.lang.String imageUrl = null;
    java.lang.String text = null;
    android.graphics.drawable.Drawable buttonBackground = null;
    java.lang.String textColor = null;
    java.lang.String buttonType = null;
    int colorInt = 0;
    int textColorInt = 0;
    boolean isWhiteButton = false;

    // Runs when the model changed (0x4) or after a full invalidate (0x8); for example, flags of
    // 0x2 from setListener alone skip this whole block.
    if ((dirtyFlags & 0xcL) != 0) {

      if (imageModel != null) {
        // read imageModel.textBgColor
        textBgColor = imageModel.getTextBgColor();
        // read imageModel.getLocalizedSliderText()
        text = imageModel.getLocalizedSliderText();
        // read imageModel.getLocalizedImageUrl()
        imageUrl = imageModel.getLocalizedImageUrl();
        // read imageModel.textColor
        textColor = imageModel.getTextColor();
        // read imageModel.buttonType
        buttonType = imageModel.getButtonType();
      }

      // read Color.parseColor(imageModel.textBgColor)
      colorInt = android.graphics.Color.parseColor(textBgColor);
      // read Color.parseColor(imageModel.textColor)
      textColorInt = android.graphics.Color.parseColor(textColor);

      // read imageModel.buttonType.equalsIgnoreCase("white")
      if (buttonType != null) {
        // For example, "White" and "WHITE" both count as white, while "black" or a null buttonType
        // leaves isWhiteButton false.
        isWhiteButton = buttonType.equalsIgnoreCase("white");
      }

      if ((dirtyFlags & 0xcL) != 0) {
        if (isWhiteButton) {
          // Bits 0x10 and 0x20 only record which branch was taken in this local copy; they are not
          // written back to mDirtyFlags.
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }

      // white buttons get the primary background, all others the inverse one
      buttonBackground = isWhiteButton ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivButton.getContext(), R.drawable.bg_primary_image_btn) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivButton.getContext(), R.drawable.bg_inverse_image_btn);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivButton, buttonBackground);
      // The URL is passed to BindingUtil.bindImage, which loads it into ivImage.
      BindingUtil.bindImage(this.ivImage, imageUrl);
      // The parsed background colour is wrapped as a drawable and applied to the inner
      // ConstraintLayout behind the title.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, text);
      this.tvTitle.setTextColor(textColorInt);
    }
    // The click listener is installed only on a full invalidate, which happens in the constructor,
    // and not on every model change.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  /**
   * sourceId is not checked because this row has only one callback; the view argument is unused.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter.ImageItemListener listener = mListener;
    com.selravik.kompis.base.slider.model.ImageModel imageModel = mImageModel;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    // The listener and the model are read at click time, so a listener set after binding still
    // receives clicks, and a null model is passed through as null.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

      listener.imageItemClick(imageModel);
    }
  }
}
