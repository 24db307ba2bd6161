/*
 * Resolves data binding classes for this module's one bound layout. A layout resource id is
 * translated to an internal constant, the root view's tag is checked, and the matching binding is
 * created. getLayoutId and convertBrIdToString answer reverse lookups from the two static tables.
 * collectDependencies adds the base adapter and base module mappers so their layouts resolve as
 * well.
 */
package com.selravik.kompis.taskrabbit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.taskrabbit.databinding.TaskRabbitTileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TASKRABBITTILE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.taskrabbit.R.layout.task_rabbit_tile, LAYOUT_TASKRABBITTILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown ids, so any layout outside this module falls
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Bindings identify their layout variant by the root view's tag, so an untagged view cannot
      // be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TASKRABBITTILE: {
          // The tag has to equal this layout's tag string exactly, and any other tag is rejected
          // with an exception.
          if ("layout/task_rabbit_tile_0".equals(tag)) {
            return new TaskRabbitTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_rabbit_tile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: the switch below has no cases, so this returns null unless the first
    // view is untagged.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // Unknown tags give 0, the same value used for unknown layouts above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside the eight registered entries.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/task_rabbit_tile_0", com.selravik.kompis.taskrabbit.R.layout.task_rabbit_tile);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "banner");
      sKeys.put(2, "fiche");
      sKeys.put(3, "store");
      sKeys.put(4, "storeName");
      sKeys.put(5, "taskRabbit");
      sKeys.put(6, "technicalInformation");
      sKeys.put(7, "valid");
    }
  }
}
