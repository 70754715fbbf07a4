/*
 * The generated-style implementation of LoginLandingBinding over fragment_login_landing:
 * mapBindings finds the views by the ids listed below. ExpressionFreeBinding does the rest, since
 * the layout has no binding expressions.
 */
package paywallbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flags.LoginLandingViewModel;
import app.paywall.binding.LoginLandingBinding;
import com.calridor.removebg.R;

public class LoginLandingBindingImpl extends LoginLandingBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    // Four views get slots 1 to 4; the root takes slot 0 and has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.rlContinueGoogle, 2);
    sViewsWithIds.put(R.id.rlContinueCalridor, 3);
    sViewsWithIds.put(R.id.progress, 4);
  }
  public LoginLandingBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Five slots: the root at 0 plus the four mapped views, one more than the highest slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LoginLandingBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The two continue rows are cast to RelativeLayout and the close control to TextView; a layout
    // whose view under one of these ids has another type throws ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[3]
        , (ProgressBar) bindings[4]
    );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view, so it can be looked up from that view later.
    setRootTag(root);
    // Marks every binding dirty, so the first pass of pending bindings updates all views.
    invalidateAll();
  }

  @Override
  public void setViewModel(final LoginLandingViewModel viewModel) {
    this.viewModel = viewModel;
    // Called after the field is set, so anything it reads sees the new model.
    viewModelChanged();
  }
}
