/*
 * Declares the typed binding for the join-queue layout. It exposes seven views as final fields and
 * holds one bindable QueueMarketViewModel. Its setter is abstract, so the concrete subclass
 * decides how a new model marks state dirty and requests a rebind; the getter only returns the
 * stored field. The static inflate and bind overloads without a component argument forward with
 * DataBindingUtil's default component. The overloads with a component delegate to the base class
 * for the fragment_join_queue layout.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

public abstract class FragmentJoinQueueBinding extends ViewDataBinding {
  @Bindable
  protected QueueMarketViewModel mQueueMarketModel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final RelativeLayout openingTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ticketImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is passed up as the number of observable slots the subclass registers. The
   * view arguments are stored as-is and become the public fields.
   */
  protected FragmentJoinQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, TextView openingHours,
      RelativeLayout openingTime, RecyclerView recyclerView, ImageView ticketImage,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.openingHours = openingHours;
    this.openingTime = openingTime;
    this.recyclerView = recyclerView;
    this.ticketImage = ticketImage;
    this.toolbar = toolbar;
  }

  public abstract void setQueueMarketModel(@Nullable QueueMarketViewModel queueMarketModel);

  @Nullable
  public QueueMarketViewModel getQueueMarketModel() {
    return mQueueMarketModel;
  }

  @NonNull
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root, and root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_join_queue and returns the binding for that layout, typed
    // by the explicit type argument.
    return ViewDataBinding.<FragmentJoinQueueBinding>inflateInternal(inflater, R.layout.fragment_join_queue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the hierarchy comes back detached.
    return ViewDataBinding.<FragmentJoinQueueBinding>inflateInternal(inflater, R.layout.fragment_join_queue, null, false, component);
  }

  public static FragmentJoinQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class returns for fragment_join_queue is of this
    // type.
    return (FragmentJoinQueueBinding)bind(component, view, R.layout.fragment_join_queue);
  }
}
