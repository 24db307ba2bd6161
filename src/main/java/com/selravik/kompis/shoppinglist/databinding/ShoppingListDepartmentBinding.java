/*
 * Holds direct references to the views of the shopping_list_department layout so callers can reach
 * them without repeated lookups. The inflate overloads create that layout and pass its root to
 * bind. bind casts the root to a LinearLayout, uses it as both the root and departmentLayout, and
 * finds the three child views by ID. If any child is missing, binding stops with a
 * NullPointerException that names the missing resource, so any change to the layout must keep
 * those IDs and a LinearLayout root.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ShoppingListDepartmentBinding implements ViewBinding {
  
  public final TextView departmentName;
  
  /**
   * This is the same object that getRoot returns, because bind passes rootView for both
   * constructor arguments.
   */
  public final LinearLayout departmentLayout;
  
  public final LinearLayout favoriteButton;
  
  public final TextView navigationDisclaimer;
  
  private final LinearLayout rootView;
  
  private ShoppingListDepartmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout departmentLayout, @NonNull TextView departmentName, @NonNull LinearLayout favoriteButton, @NonNull TextView navigationDisclaimer) {
    this.rootView = rootView;
    this.departmentLayout = departmentLayout;
    this.departmentName = departmentName;
    this.favoriteButton = favoriteButton;
    this.navigationDisclaimer = navigationDisclaimer;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ShoppingListDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ShoppingListDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because attaching here
    // would make inflate return the parent instead of the layout root that bind needs. The root is
    // then added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shopping_list_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ShoppingListDepartmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of the block the error
    // message names the view that was not found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a LinearLayout, and then no
      // child lookup happens.
      LinearLayout departmentLayout = (LinearLayout) rootView;
      id = R.id.department_name;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }
      id = R.id.favorite_button;
      LinearLayout favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.navigation_disclaimer;
      TextView navigationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDisclaimer == null) {
        break missingId;
      }
      return new ShoppingListDepartmentBinding((LinearLayout) rootView, departmentLayout, departmentName, favoriteButton, navigationDisclaimer);
    }
    // Reached only through a break. It turns the numeric ID of the failed lookup into its resource
    // name, for example the name of R.id.favorite_button when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
