/*
 * Resolves data-binding objects for five layouts by mapping each layout resource id to a small
 * case number. When a view is inflated, `getDataBinder` looks up that number, checks the view's
 * tag against the exact expected layout tag string, and builds the matching binding
 * implementation. Layouts not in the table give null. `collectDependencies` adds the base adapters
 * mapper alongside this one. The static table is filled once in the initializer and only read
 * afterwards.
 */
package com.calridor.feature.paywall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import paywallbinding.ForgotPasswordBindingImpl;
import paywallbinding.LoginLandingBindingImpl;
import paywallbinding.LoginCalridorBindingImpl;
import app.paywall.binding.PayWallHomeBindingImpl;
import app.paywall.binding.PayWallPlanItemBindingImpl;

import paywallres.AppLayouts;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds;

  static  {
    // Case numbers start at 1 because `SparseIntArray.get` returns 0 for a missing key, so 0 can
    // mean "layout not handled here".
    layoutIds = new SparseIntArray(5);
    layoutIds.put(AppLayouts.LAYOUT_FORGOT_PASSWORD, 1);
    layoutIds.put(AppLayouts.LAYOUT_LOGIN_LANDING, 2);
    layoutIds.put(AppLayouts.LAYOUT_LOGIN_CALRIDOR, 3);
    layoutIds.put(AppLayouts.LAYOUT_PAYWALL_HOME, 4);
    layoutIds.put(AppLayouts.LAYOUT_RADIO_BUTTON, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, `LAYOUT_RADIO_BUTTON` gives 5, which expects the tag
    // "layout/layout_radio_button_0" and builds a `PayWallPlanItemBindingImpl`. An unknown id
    // gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout without a tag is treated as a hard error rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly, and any other tag throws, so a view from
          // another layout variant is never bound with the wrong class.
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_login_landing_0".equals(tag)) {
            return new LoginLandingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_landing is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_login_calridor_0".equals(tag)) {
            return new LoginCalridorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_calridor is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_paywall_home_0".equals(tag)) {
            return new PayWallHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paywall_home is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_radio_button_0".equals(tag)) {
            return new PayWallPlanItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_radio_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so `views[0]` below is
    // never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the first view's tag is checked. For every layout, this overload returns null after
    // that check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
