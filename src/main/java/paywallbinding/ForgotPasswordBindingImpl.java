/*
 * The generated-style implementation of ForgotPasswordBinding over fragment_forgot_password:
 * mapBindings finds the views by the ids listed below, and the footer include is bound as its own
 * view binding. ExpressionFreeBinding does the rest, since the layout has no binding expressions.
 */
package paywallbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flags.ForgotPasswordViewModel;
import app.paywall.binding.ForgotPasswordBinding;
import app.paywall.binding.LayoutAccountFooterBinding;
import com.calridor.removebg.R;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

  /**
   * Maps each view id to its slot in the bindings array; the root takes slot 0 and has no entry
   * here.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.etEmailAddress, 2);
    sViewsWithIds.put(R.id.btnSend, 3);
    sViewsWithIds.put(R.id.sentMessage, 4);
    sViewsWithIds.put(R.id.sentMessageText, 5);
    sViewsWithIds.put(R.id.btnDismiss, 6);
    sViewsWithIds.put(R.id.footer, 7);
  }
  public ForgotPasswordBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings walks the view tree from root and fills an array of 8 slots: the root at 0 and
    // the mapped views at 1 to 7. The size has to be one more than the highest slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ForgotPasswordBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Each cast names the type of the view at that slot, so a layout holding another view type
    // under the same id throws ClassCastException. The footer is bound only when it was found,
    // otherwise null is passed.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (EditText) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , bindings[7] != null ? LayoutAccountFooterBinding.bind((View) bindings[7]) : null
    );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view, so it can be looked up from that view later.
    setRootTag(root);
    // Marks every binding dirty, so the first pass of pending bindings updates all views.
    invalidateAll();
  }

  @Override
  public void setViewModel(final ForgotPasswordViewModel viewModel) {
    this.viewModel = viewModel;
    // Called after the field is set, so anything it reads sees the new model.
    viewModelChanged();
  }
}
