/*
 * Declares the data binding type for the article number entry screen: an input field, its label, a
 * continue button, title and subtitle texts and a top view, plus a bindable EnterArticleViewModel.
 * A concrete subclass supplies the views and implements setArticleViewModel. The static methods
 * inflate or bind fragment_enter_article through ViewDataBinding, and each plain overload forwards
 * to the deprecated one with the default component.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber.EnterArticleViewModel;

public abstract class FragmentEnterArticleBinding extends ViewDataBinding {
  @NonNull
  public final EditText articleNumberInput;

  @NonNull
  public final TextView articleNumberLabel;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  @Bindable
  protected EnterArticleViewModel mArticleViewModel;

  protected FragmentEnterArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText articleNumberInput, TextView articleNumberLabel, TextView btnContinue,
      TextView subtitleText, TextView titleText, View topView) {
    // _localFieldCount comes from the subclass and sets how many observable slots the base class
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleNumberInput = articleNumberInput;
    this.articleNumberLabel = articleNumberLabel;
    this.btnContinue = btnContinue;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topView = topView;
  }

  /**
   * Left to the subclass, which stores the model in mArticleViewModel and schedules a rebind of
   * the views that depend on it.
   */
  public abstract void setArticleViewModel(@Nullable EnterArticleViewModel articleViewModel);

  @Nullable
  public EnterArticleViewModel getArticleViewModel() {
    // Returns whatever the last setArticleViewModel call stored, or null before the first call.
    return mArticleViewModel;
  }

  @NonNull
  public static FragmentEnterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_enter_article and returns its binding; attachToRoot behaves as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentEnterArticleBinding>inflateInternal(inflater, R.layout.fragment_enter_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentEnterArticleBinding>inflateInternal(inflater, R.layout.fragment_enter_article, null, false, component);
  }

  public static FragmentEnterArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class returns a generic ViewDataBinding, cast down here; the view must be the root
    // of fragment_enter_article.
    return (FragmentEnterArticleBinding)bind(component, view, R.layout.fragment_enter_article);
  }
}
