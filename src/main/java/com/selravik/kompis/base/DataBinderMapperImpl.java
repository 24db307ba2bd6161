/*
 * Turns an inflated view and its layout resource id into the matching generated binding object for
 * nine layouts. getDataBinder first translates the resource id into a private code from 1 to 9
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the exact string
 * expected for that layout before constructing the binding. getLayoutId works the other way, from
 * such a tag string back to the resource id. convertBrIdToString names property ids from a
 * separate small table. collectDependencies returns the library's base adapters mapper as its only
 * dependency.
 */
package com.selravik.kompis.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.ContentLoadingAnimationBindingImpl;
import com.selravik.kompis.base.databinding.DefaultToolbarBindingImpl;
import com.selravik.kompis.base.databinding.EmptyShoppingListBindingImpl;
import com.selravik.kompis.base.databinding.EnergyLabelFicheBindingImpl;
import com.selravik.kompis.base.databinding.FragmentMaxQtyBottomSheetBindingImpl;
import com.selravik.kompis.base.databinding.FragmentMinQtyBottomSheetBindingImpl;
import com.selravik.kompis.base.databinding.ListRowBannerImageBindingImpl;
import com.selravik.kompis.base.databinding.ListRowBannerTextBindingImpl;
import com.selravik.kompis.base.databinding.TechnicalInformationItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0 has to
   * mean an unknown layout.
   */
  private static final int LAYOUT_CONTENTLOADINGANIMATION = 1;

  private static final int LAYOUT_DEFAULTTOOLBAR = 2;

  private static final int LAYOUT_EMPTYSHOPPINGLIST = 3;

  private static final int LAYOUT_ENERGYLABELFICHE = 4;

  private static final int LAYOUT_FRAGMENTMAXQTYBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTMINQTYBOTTOMSHEET = 6;

  private static final int LAYOUT_LISTROWBANNERIMAGE = 7;

  private static final int LAYOUT_LISTROWBANNERTEXT = 8;

  private static final int LAYOUT_TECHNICALINFORMATIONITEM = 9;

  /**
   * Capacity 9 matches the nine layouts added by the static block; a layout added without an entry
   * here makes getDataBinder return null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_loading_animation, LAYOUT_CONTENTLOADINGANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_toolbar, LAYOUT_DEFAULTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_shopping_list, LAYOUT_EMPTYSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.energy_label_fiche, LAYOUT_ENERGYLABELFICHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_max_qty_bottom_sheet, LAYOUT_FRAGMENTMAXQTYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_min_qty_bottom_sheet, LAYOUT_FRAGMENTMINQTYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_banner_image, LAYOUT_LISTROWBANNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_banner_text, LAYOUT_LISTROWBANNERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.technical_information_item, LAYOUT_TECHNICALINFORMATIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.energy_label_fiche yields 4, the tag must then equal
    // layout/energy_label_fiche_0, and an EnergyLabelFicheBindingImpl is returned. A resource id
    // not in the table yields 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked. A view with no tag fails with RuntimeException, while
      // a tag with the wrong text fails with IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTLOADINGANIMATION: {
          if ("layout/content_loading_animation_0".equals(tag)) {
            return new ContentLoadingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_loading_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTTOOLBAR: {
          if ("layout/default_toolbar_0".equals(tag)) {
            // default_toolbar is the one binding here built from a View array, so the single root
            // view is wrapped in a one-element array to reach the same constructor used by the
            // multi-view overload.
            return new DefaultToolbarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSHOPPINGLIST: {
          if ("layout/empty_shopping_list_0".equals(tag)) {
            return new EmptyShoppingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_shopping_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ENERGYLABELFICHE: {
          if ("layout/energy_label_fiche_0".equals(tag)) {
            return new EnergyLabelFicheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for energy_label_fiche is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAXQTYBOTTOMSHEET: {
          if ("layout/fragment_max_qty_bottom_sheet_0".equals(tag)) {
            return new FragmentMaxQtyBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_max_qty_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINQTYBOTTOMSHEET: {
          if ("layout/fragment_min_qty_bottom_sheet_0".equals(tag)) {
            return new FragmentMinQtyBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_min_qty_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWBANNERIMAGE: {
          if ("layout/list_row_banner_image_0".equals(tag)) {
            return new ListRowBannerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_banner_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWBANNERTEXT: {
          if ("layout/list_row_banner_text_0".equals(tag)) {
            return new ListRowBannerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_banner_text is invalid. Received: " + tag);
        }
        case  LAYOUT_TECHNICALINFORMATIONITEM: {
          if ("layout/technical_information_item_0".equals(tag)) {
            return new TechnicalInformationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for technical_information_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the nine; every known layout either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only default_toolbar is handled for a view array; any other of the nine known layouts
      // drops out of the switch and gets null.
      switch(localizedLayoutId) {
        case  LAYOUT_DEFAULTTOOLBAR: {
          if ("layout/default_toolbar_0".equals(tag)) {
            return new DefaultToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. Example: layout/default_toolbar_0 gives
    // R.layout.default_toolbar, which getDataBinder would then translate to code 2.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry, so any id outside 0 to 6 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class has the same simple name as the dependency it creates.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Property ids here run densely from 0 to 6 and belong to this mapper's own table; the
     * constants in BR are not consulted.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "banner");
      sKeys.put(2, "fiche");
      sKeys.put(3, "store");
      sKeys.put(4, "storeName");
      sKeys.put(5, "technicalInformation");
      sKeys.put(6, "valid");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so a tag changed in one place
     * must change in the other for getLayoutId and getDataBinder to agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/content_loading_animation_0", com.selravik.kompis.base.R.layout.content_loading_animation);
      sKeys.put("layout/default_toolbar_0", com.selravik.kompis.base.R.layout.default_toolbar);
      sKeys.put("layout/empty_shopping_list_0", com.selravik.kompis.base.R.layout.empty_shopping_list);
      sKeys.put("layout/energy_label_fiche_0", com.selravik.kompis.base.R.layout.energy_label_fiche);
      sKeys.put("layout/fragment_max_qty_bottom_sheet_0", com.selravik.kompis.base.R.layout.fragment_max_qty_bottom_sheet);
      sKeys.put("layout/fragment_min_qty_bottom_sheet_0", com.selravik.kompis.base.R.layout.fragment_min_qty_bottom_sheet);
      sKeys.put("layout/list_row_banner_image_0", com.selravik.kompis.base.R.layout.list_row_banner_image);
      sKeys.put("layout/list_row_banner_text_0", com.selravik.kompis.base.R.layout.list_row_banner_text);
      sKeys.put("layout/technical_information_item_0", com.selravik.kompis.base.R.layout.technical_information_item);
    }
  }
}
