/*
 * Declares typed handles for every view in the paywall home layout, a slot for its view model, and
 * static entry points that inflate the layout. Inflation goes through
 * ViewDataBinding.inflateInternal. That call builds the concrete subclass, which passes each
 * located view into the protected constructor. The fields are final, so one binding keeps the same
 * views for its whole life. The view model field is read here but assigned only by the subclass's
 * setViewModel, which also schedules a rebind. Callers should use that setter rather than write
 * the field.
 */
package app.paywall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.calridor.feature.paywall.RadioGroupCustomView;
import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel;

import res.Layouts;

public abstract class PayWallHomeBinding extends ViewDataBinding {
  public final View spacer;
  public final RelativeLayout rootLayout;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final ImageView closeButton;
  public final View dividerView;
  public final ImageView badgeImage;
  public final ImageView checkmarkImage;
  public final RelativeLayout bannerLayout;
  public final LinearLayout planContainer;
  public final ImageView leftImage;
  public final ImageView rightImage;
  public final ProgressBar progressBar;
  public final RadioGroupCustomView radioGroup;
  public final LinearLayout footerLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView promoText;
  public final TextView ctaText;
  public final TextView featureText;
  public final TextView termsText;
  public final TextView restoreText;
  /** The privacy-policy link, which the layout shows in promoText. */
  public final TextView privacyPolicyText;



  /**
   * The first three arguments go straight to ViewDataBinding. The local field count tells it how
   * many observable sources the subclass may register. Every later argument is stored unchanged,
   * so the subclass must pass views in exactly this parameter order.
   */
  protected PayWallHomeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final View spacer, final RelativeLayout rootLayout, final MaterialButton primaryButton,
      final MaterialButton secondaryButton, final ImageView closeButton, final View dividerView,
      final ImageView badgeImage, final ImageView checkmarkImage, final RelativeLayout bannerLayout,
      final LinearLayout planContainer, final ImageView leftImage, final ImageView rightImage,
      final ProgressBar progressBar, final RadioGroupCustomView radioGroup, final LinearLayout footerLayout,
      final TextView titleText, final TextView subtitleText, final TextView promoText,
      final TextView ctaText, final TextView featureText, final TextView termsText,
      final TextView restoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.dividerView = dividerView;
    this.badgeImage = badgeImage;
    this.checkmarkImage = checkmarkImage;
    this.bannerLayout = bannerLayout;
    this.planContainer = planContainer;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.promoText = promoText;
    this.ctaText = ctaText;
    this.featureText = featureText;
    this.termsText = termsText;
    this.restoreText = restoreText;
    this.privacyPolicyText = promoText;
  }

  /**
   * Null until setViewModel runs, so getViewModel returns null before the first assignment.
   */
  protected PayWallHomeViewModel viewModel;

  /**
   * Inflates the home layout with an explicit binding component. When attachToParent is true the
   * inflated root is added to parent.
   */
  @Deprecated
  public static PayWallHomeBinding inflateWithComponent(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent,
      final Object component) {
    return ViewDataBinding.<PayWallHomeBinding>inflateInternal(inflater, Layouts.payWallHome, parent, attachToParent, component);
  }

  /**
   * Supplies the process-wide default component, so ordinary callers need not pass one.
   */
  public static PayWallHomeBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public PayWallHomeViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(final PayWallHomeViewModel viewModel);

}
