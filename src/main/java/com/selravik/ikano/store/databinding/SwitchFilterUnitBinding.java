/*
 * Binds the switch_filter_unit layout: a LinearLayout root holding a SeekBar and a label. bind
 * looks up filter_switch, takes the root itself as swichFilter, then looks up switch_label. A
 * missing child ends in a NullPointerException naming the first id that failed.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class SwitchFilterUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a SeekBar, so the view with id filter_switch must be a SeekBar or a subclass of
   * it.
   */
  @NonNull
  public final SeekBar filterSwitch;

  /**
   * The root LinearLayout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout swichFilter;

  @NonNull
  public final TextView switchLabel;

  private SwitchFilterUnitBinding(@NonNull LinearLayout rootView, @NonNull SeekBar filterSwitch,
      @NonNull LinearLayout swichFilter, @NonNull TextView switchLabel) {
    this.rootView = rootView;
    this.filterSwitch = filterSwitch;
    this.swichFilter = swichFilter;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchFilterUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchFilterUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_filter_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFilterUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are missing only filter_switch is reported.
      id = R.id.filter_switch;
      SeekBar filterSwitch = ViewBindings.findChildViewById(rootView, R.id.filter_switch);
      if (filterSwitch == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a LinearLayout fails only after
      // filter_switch has been found.
      LinearLayout swichFilter = (LinearLayout) rootView;

      // The id is updated before the second lookup so the error names switch_label if this lookup
      // fails.
      id = R.id.switch_label;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, R.id.switch_label);
      if (switchLabel == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; rootView and swichFilter are passed as the same
      // object.
      return new SwitchFilterUnitBinding((LinearLayout) rootView, filterSwitch, swichFilter,
          switchLabel);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
