/*
 * Connects seven sign-up layouts to their binding classes and resolves names in both directions.
 * getDataBinder turns a layout resource id into a local code from 1 to 7 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId maps a tag string back to
 * its resource id, and convertBrIdToString maps a property number to its name. All lookup tables
 * are filled in static initializers when their class loads, and no method here writes to them.
 * collectDependencies lists two further mappers alongside this one.
 */
package com.selravik.kompis.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.databinding.FragmentSuperSignUpBindingImpl;
import com.selravik.kompis.auth.databinding.FragmentSuperSignUpWelcomeBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpButtonBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpCaptchaBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpCheckBoxBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpPickerBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpTextFieldBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The static tables are never written after class loading, so instances share no changing state
 * and calls may come in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSUPERSIGNUP = 1;

  private static final int LAYOUT_FRAGMENTSUPERSIGNUPWELCOME = 2;

  private static final int LAYOUT_SUPERSIGNUPBUTTON = 3;

  private static final int LAYOUT_SUPERSIGNUPCAPTCHA = 4;

  private static final int LAYOUT_SUPERSIGNUPCHECKBOX = 5;

  private static final int LAYOUT_SUPERSIGNUPPICKER = 6;

  private static final int LAYOUT_SUPERSIGNUPTEXTFIELD = 7;

  /**
   * Maps layout resource ids to the local codes 1 to 7. SparseIntArray.get returns 0 for an absent
   * key, so 0 is reserved to mean "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each put pairs one R.layout id with its local code. A layout that is not added here makes
    // getDataBinder return null for it, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_sign_up, LAYOUT_FRAGMENTSUPERSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_sign_up_welcome, LAYOUT_FRAGMENTSUPERSIGNUPWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_button, LAYOUT_SUPERSIGNUPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_captcha, LAYOUT_SUPERSIGNUPCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_check_box, LAYOUT_SUPERSIGNUPCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_picker, LAYOUT_SUPERSIGNUPPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_text_field, LAYOUT_SUPERSIGNUPTEXTFIELD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module, the lookup yields 0. The method then skips the tag
    // check and returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout variant that was inflated. A known layout whose
      // view carries no tag fails here with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSUPERSIGNUP: {
          // The expected tag is the layout name wrapped as "layout/<name>_0". equals is called on
          // the literal, so a non-String tag compares as unequal and doesn't throw.
          if ("layout/fragment_super_sign_up_0".equals(tag)) {
            return new FragmentSuperSignUpBindingImpl(component, view);
          }
          // A known layout with any other tag, for example "layout/fragment_super_sign_up_1", ends
          // in IllegalArgumentException that reports the tag received. The same rule applies in
          // each case below.
          throw new IllegalArgumentException("The tag for fragment_super_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPERSIGNUPWELCOME: {
          if ("layout/fragment_super_sign_up_welcome_0".equals(tag)) {
            return new FragmentSuperSignUpWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_sign_up_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPBUTTON: {
          if ("layout/super_sign_up_button_0".equals(tag)) {
            return new SuperSignUpButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPCAPTCHA: {
          if ("layout/super_sign_up_captcha_0".equals(tag)) {
            return new SuperSignUpCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPCHECKBOX: {
          if ("layout/super_sign_up_check_box_0".equals(tag)) {
            return new SuperSignUpCheckBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_check_box is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPPICKER: {
          if ("layout/super_sign_up_picker_0".equals(tag)) {
            return new SuperSignUpPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPTEXTFIELD: {
          if ("layout/super_sign_up_text_field_0".equals(tag)) {
            return new SuperSignUpTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_text_field is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when localizedLayoutId is 0, because each of the seven codes either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. With no cases in the switch, a known layout id with a
      // tagged first view still ends at the null return below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The reverse of the tag check in getDataBinder. For example, "layout/super_sign_up_picker_0"
    // yields R.layout.super_sign_up_picker, while an unknown tag yields 0, the same value a null
    // tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. Any id outside 0 to 18, such as 19, gives
    // null rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added. These two cover the base adapters and the
    // com.selravik.kompis.base module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Uses its own numbering: 19 names at keys 0 to 18, in ASCII order, with _all at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "banner");
      sKeys.put(2, "captchaImage");
      sKeys.put(3, "checked");
      sKeys.put(4, "displayValue");
      sKeys.put(5, "error");
      sKeys.put(6, "fiche");
      sKeys.put(7, "inputType");
      sKeys.put(8, "model");
      sKeys.put(9, "primaryValue");
      sKeys.put(10, "requiresReenter");
      sKeys.put(11, "secondaryValue");
      sKeys.put(12, "signUpModel");
      sKeys.put(13, "store");
      sKeys.put(14, "storeName");
      sKeys.put(15, "technicalInformation");
      sKeys.put(16, "userFirstName");
      sKeys.put(17, "valid");
      sKeys.put(18, "value");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same seven tag strings that getDataBinder checks. A tag string changed in only
     * one of the two places makes the mapping fail in that direction.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_super_sign_up_0", R.layout.fragment_super_sign_up);
      sKeys.put("layout/fragment_super_sign_up_welcome_0", R.layout.fragment_super_sign_up_welcome);
      sKeys.put("layout/super_sign_up_button_0", R.layout.super_sign_up_button);
      sKeys.put("layout/super_sign_up_captcha_0", R.layout.super_sign_up_captcha);
      sKeys.put("layout/super_sign_up_check_box_0", R.layout.super_sign_up_check_box);
      sKeys.put("layout/super_sign_up_picker_0", R.layout.super_sign_up_picker);
      sKeys.put("layout/super_sign_up_text_field_0", R.layout.super_sign_up_text_field);
    }
  }
}
