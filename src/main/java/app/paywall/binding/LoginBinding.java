/*
 * The data-binding class of the e-mail log-in layout (fragment_login_calridor): typed handles for
 * its views and footer, and a slot for its LoginViewModel. inflate builds the generated subclass,
 * LoginCalridorBindingImpl, over the inflated layout.
 */
package app.paywall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.flags.LoginViewModel;
import com.calridor.removebg.R;
import paywallbinding.LoginCalridorBindingImpl;

/**
 * Like the other account bindings, it gets its views once through the constructor; the base
 * class's rebind only clears dirty flags, so nothing here is updated by binding.
 */
public abstract class LoginBinding extends ExpressionFreeBinding {
  public final TextView btnBack;
  public final TextView btnSkip;
  public final EditText etEmailAddress;
  public final EditText etPassword;
  public final TextView btnForgotPassword;
  public final TextView btnLogin;
  public final ProgressBar progress;
  public final TextView tvSignUp;
  /**
   * The included footer's view binding, giving the contact and support links.
   */
  public final LayoutAccountFooterBinding footer;

  /**
   * Empty until a LoginViewModel is set; the getter returns the field as it is, so it may return
   * null.
   */
  protected LoginViewModel viewModel;

  protected LoginBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final TextView btnBack, final TextView btnSkip, final EditText etEmailAddress,
      final EditText etPassword, final TextView btnForgotPassword, final TextView btnLogin,
      final ProgressBar progress, final TextView tvSignUp, final LayoutAccountFooterBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSkip = btnSkip;
    this.etEmailAddress = etEmailAddress;
    this.etPassword = etPassword;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.progress = progress;
    this.tvSignUp = tvSignUp;
    this.footer = footer;
  }

  /**
   * Inflates fragment_login_calridor under the given parent with the given attach flag, then wraps
   * the view the inflater returns in LoginCalridorBindingImpl using the default binding component.
   */
  public static LoginBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_calridor, parent, attachToParent);
    return new LoginCalridorBindingImpl(DataBindingUtil.getDefaultComponent(), root);
  }

  public LoginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Its body is in the generated subclass that inflate builds.
   */
  public abstract void setViewModel(final LoginViewModel viewModel);
}
