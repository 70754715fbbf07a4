/*
 * The data-binding class of the magic-link request layout (fragment_forgot_password): typed handles
 * for its views and footer, and a slot for its ForgotPasswordViewModel. inflate builds the generated
 * subclass, ForgotPasswordBindingImpl, over the inflated layout.
 */
package app.paywall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.flags.ForgotPasswordViewModel;
import com.calridor.removebg.R;
import paywallbinding.ForgotPasswordBindingImpl;

/**
 * Views are handed in once through the constructor and held in final fields; since the base class
 * has no expressions to evaluate, a rebind changes none of them.
 */
public abstract class ForgotPasswordBinding extends ExpressionFreeBinding {
  public final TextView btnBack;
  public final EditText etEmailAddress;
  public final TextView btnSend;
  public final LinearLayout sentMessage;
  public final TextView sentMessageText;
  public final TextView btnDismiss;
  /**
   * The footer's own view binding, for the contact and support links of the included layout.
   */
  public final LayoutAccountFooterBinding footer;

  /**
   * Starts as null; getViewModel hands back the field as it stands, null included.
   */
  protected ForgotPasswordViewModel viewModel;

  protected ForgotPasswordBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView btnBack, final EditText etEmailAddress,
      final TextView btnSend, final LinearLayout sentMessage, final TextView sentMessageText,
      final TextView btnDismiss, final LayoutAccountFooterBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.etEmailAddress = etEmailAddress;
    this.btnSend = btnSend;
    this.sentMessage = sentMessage;
    this.sentMessageText = sentMessageText;
    this.btnDismiss = btnDismiss;
    this.footer = footer;
  }

  /**
   * The parent and attach flag go straight to LayoutInflater, and the generated
   * ForgotPasswordBindingImpl is built over the view it returns, with DataBindingUtil's default
   * binding component.
   */
  public static ForgotPasswordBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, attachToParent);
    return new ForgotPasswordBindingImpl(DataBindingUtil.getDefaultComponent(), root);
  }

  public ForgotPasswordViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the generated subclass; the view model here serves the listeners, not layout
   * expressions.
   */
  public abstract void setViewModel(final ForgotPasswordViewModel viewModel);
}
