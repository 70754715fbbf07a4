/*
 * Resolves the data-binding object for a single layout. The static table maps its resource id to
 * case 1. `getDataBinder` checks that the view's tag equals the expected layout tag and then
 * builds `ViewObjectRemoveBindingImpl`. It throws on a missing or mismatched tag and returns null
 * for layouts not in the table. `collectDependencies` adds the base adapters mapper.
 */
package com.calridor.remove_obj;

import removeobjbinding.ViewObjectRemoveBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import removeobjres.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds;

  static  {
    SparseIntArray sparseIntArray = new SparseIntArray(1);
    layoutIds = sparseIntArray;
    // The case number is 1 rather than 0 because `SparseIntArray.get` returns 0 for an unknown
    // key, which marks "not handled here".
    sparseIntArray.put(LayoutIds.VIEW_OBJECT_REMOVE, 1);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/view_object_remove_0".equals(tag) ? LayoutIds.VIEW_OBJECT_REMOVE : 0;
  }

  /** The layout binds no variables, so no property id has a name here. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any tag other than this exact string throws, so a view inflated from another layout is
          // never bound by this class.
          if ("layout/view_object_remove_0".equals(tag)) {
            return new ViewObjectRemoveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_object_remove is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before `views[0]` is read. For a known layout, only the
    // first view's tag is checked, and null is returned afterwards.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
