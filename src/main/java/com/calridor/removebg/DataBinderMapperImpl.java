/*
 * The app module's data-binding mapper: builds RemoveObjBinding for the editor layout view_editor
 * after checking the root's layout tag, and lists the mappers of the libraries and modules the app
 * uses.
 */
package com.calridor.removebg;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.removeobj.binding.RemoveObjBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calridor.remove_obj.DataBinderMapperImpl());
    result.add(new com.calridor.feature.paywall.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.view_editor) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/view_editor_0".equals(tag)) {
        return new RemoveObjBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for view_editor is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
}
