/*
 * Exposes the RecyclerView of the track order option fragment layout and offers ways to inflate
 * that layout or bind an already inflated view. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with the same layout id and uses the default
 * DataBindingComponent when none is given. The concrete binding object comes from the data binding
 * runtime, not from this abstract class.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;

public abstract class TrackOrderOptionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTrackOptions;

  protected TrackOrderOptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTrackOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTrackOptions = rvTrackOptions;
  }

  @NonNull
  public static TrackOrderOptionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackOrderOptionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attachment and parent layout params follow the usual LayoutInflater rules for root and
    // attachToRoot.
    return ViewDataBinding.<TrackOrderOptionFragmentBinding>inflateInternal(inflater, R.layout.track_order_option_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TrackOrderOptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackOrderOptionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the returned root is unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<TrackOrderOptionFragmentBinding>inflateInternal(inflater, R.layout.track_order_option_fragment, null, false, component);
  }

  public static TrackOrderOptionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackOrderOptionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id; the cast assumes the view was inflated from
    // track_order_option_fragment.
    return (TrackOrderOptionFragmentBinding)bind(component, view, R.layout.track_order_option_fragment);
  }
}
