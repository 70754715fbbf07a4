/*
 * The data-binding class of the sign-in landing layout (fragment_login_landing): typed handles for
 * its close, Google and e-mail buttons and its progress indicator, and a slot for its
 * LoginLandingViewModel. inflate builds the generated subclass, LoginLandingBindingImpl, over the
 * inflated layout.
 */
package app.paywall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.flags.LoginLandingViewModel;
import com.calridor.removebg.R;
import paywallbinding.LoginLandingBindingImpl;

public abstract class LoginLandingBinding extends ExpressionFreeBinding {
  public final TextView ivClose;
  public final RelativeLayout rlContinueGoogle;
  public final RelativeLayout rlContinueCalridor;
  public final ProgressBar progress;

  protected LoginLandingViewModel viewModel;

  protected LoginLandingBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView ivClose, final RelativeLayout rlContinueGoogle,
      final RelativeLayout rlContinueCalridor, final ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rlContinueGoogle = rlContinueGoogle;
    this.rlContinueCalridor = rlContinueCalridor;
    this.progress = progress;
  }

  public static LoginLandingBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_landing, parent, attachToParent);
    return new LoginLandingBindingImpl(DataBindingUtil.getDefaultComponent(), root);
  }

  public LoginLandingViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(final LoginLandingViewModel viewModel);
}
