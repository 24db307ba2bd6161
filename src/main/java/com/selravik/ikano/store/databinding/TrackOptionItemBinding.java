/*
 * Data-binding class for the track_option_item layout, with title and content TextViews and two
 * bindable variables: a TrackData item and a TrackOrderOptionItemListener. The class is abstract:
 * the variable setters have no body here, and a concrete subclass supplies them. All inflate and
 * bind overloads route through ViewDataBinding with the track_option_item layout id. The overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.trackoption.TrackData;
import com.selravik.kompis.trackoptions.TrackOptionAdapter;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so its views can be driven by
 * bound variables instead of only being looked up.
 */
public abstract class TrackOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @Bindable
  protected TrackOptionAdapter.TrackOrderOptionItemListener mListener;

  /**
   * The track item shown by this row; it stays null until setTrackoptionitem is called.
   */
  @Bindable
  protected TrackData mTrackoptionitem;

  /**
   * The root, the component and the count of observed local fields go to ViewDataBinding, and the
   * two TextViews are stored as final fields.
   */
  protected TrackOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  /**
   * Abstract, so the behaviour on a new listener, such as which bindings refresh, is defined by
   * the subclass.
   */
  public abstract void setListener(@Nullable TrackOptionAdapter.TrackOrderOptionItemListener listener);

  @Nullable
  public TrackOptionAdapter.TrackOrderOptionItemListener getListener() {
    return mListener;
  }

  public abstract void setTrackoptionitem(@Nullable TrackData trackoptionitem);

  @Nullable
  public TrackData getTrackoptionitem() {
    return mTrackoptionitem;
  }

  @NonNull
  public static TrackOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one; attachToRoot is handled
    // inside inflateInternal rather than by an explicit addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates track_option_item and returns the binding for that layout, typed
    // here as TrackOptionItemBinding.
    return ViewDataBinding.<TrackOptionItemBinding>inflateInternal(inflater, R.layout.track_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static TrackOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackOptionItemBinding>inflateInternal(inflater, R.layout.track_option_item, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component; the view must have come from
   * track_option_item.
   */
  public static TrackOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the given layout id and view, and the result
    // is cast to this type.
    return (TrackOptionItemBinding)bind(component, view, R.layout.track_option_item);
  }
}
