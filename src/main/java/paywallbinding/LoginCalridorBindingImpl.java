/*
 * The generated-style implementation of LoginBinding over fragment_login_calridor:
 * mapBindings finds the views by the ids listed below, and the footer include is bound as its own
 * view binding. ExpressionFreeBinding does the rest, since the layout has no binding expressions.
 */
package paywallbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flags.LoginViewModel;
import app.paywall.binding.LoginBinding;
import app.paywall.binding.LayoutAccountFooterBinding;
import com.calridor.removebg.R;

public class LoginCalridorBindingImpl extends LoginBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnSkip, 2);
    sViewsWithIds.put(R.id.etEmailAddress, 3);
    sViewsWithIds.put(R.id.etPassword, 4);
    sViewsWithIds.put(R.id.btnForgotPassword, 5);
    sViewsWithIds.put(R.id.btnLogin, 6);
    sViewsWithIds.put(R.id.progress, 7);
    sViewsWithIds.put(R.id.tvSignUp, 8);
    sViewsWithIds.put(R.id.footer, 9);
  }
  public LoginCalridorBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Ten slots: the root at 0 and the nine mapped views at 1 to 9, one more than the highest slot
    // in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private LoginCalridorBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The slot order must match the order of the parent constructor's parameters. A cast to the
    // wrong view type throws ClassCastException; the footer include becomes its own binding, or
    // null when it is absent.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[8]
        , bindings[9] != null ? LayoutAccountFooterBinding.bind((View) bindings[9]) : null
    );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view, so it can be looked up from that view later.
    setRootTag(root);
    // Marks every binding dirty, so the first pass of pending bindings updates all views.
    invalidateAll();
  }

  @Override
  public void setViewModel(final LoginViewModel viewModel) {
    // The new model is stored before viewModelChanged runs, so that call sees it.
    this.viewModel = viewModel;
    viewModelChanged();
  }
}
