/*
 * Binds the paywall home layout to its view model. Two StateFlows from the view model drive texts,
 * visibility and enabled state, and ten click listeners route taps back into view-model methods.
 * Setters and flow callbacks only set bits in a shared dirty mask under the object lock and ask
 * for a rebind. executeBindings later takes and clears the mask in one locked step and updates
 * only the view groups whose bits were set. Flow registrations are refreshed inside
 * executeBindings, so a new view model moves observation to its own flows. Listeners are installed
 * once, on the pass that carries the initial bit.
 */
package app.paywall.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.calridor.feature.paywall.RadioGroupCustomView;
import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel;

import kotlinx.coroutines.flow.StateFlow;

import adapter.PayWallBindingAdapters;

import callback.ClickDispatcher;

import app.paywall.PayWallHomeUiModel;
import app.paywall.PayWallHomeUiRadioGroup;

import app.auth2.BindingKeys;
import res.Ids;

public class PayWallHomeBindingImpl extends PayWallHomeBinding implements ClickDispatcher.Callback {

  /**
   * Gives views without binding markers fixed slots 19 to 24 in the bindings array. Slots 0 to 18
   * hold the views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.bannerLayout, 19);
    sViewsWithIds.put(Ids.progressBar, 20);
    sViewsWithIds.put(Ids.footerLayout, 21);
    sViewsWithIds.put(Ids.planContainer, 22);
    sViewsWithIds.put(Ids.divider, 23);
    sViewsWithIds.put(Ids.spacer, 24);
  }

  // views
  private final TextView discountText;
  /**
   * These views exist only on this class. The constructor pulls them from the bindings array
   * instead of passing them to the base class.
   */
  private final TextView originalPriceText;
  private final RelativeLayout discountBadge;
  // click listeners
  private final View.OnClickListener onFeatureClickListener;
  /**
   * Each listener is a ClickDispatcher holding a numeric source id. A tap calls onClick with that
   * id, and the id picks the view-model method.
   */
  private final View.OnClickListener onSubscribeClickListener;
  private final View.OnClickListener onContinueClickListener;
  private final View.OnClickListener onDiscountClickListener;
  private final View.OnClickListener onCloseClickListener;
  private final View.OnClickListener onPrivacyClickListener;
  private final View.OnClickListener onPlanAClickListener;
  private final View.OnClickListener onPlanBClickListener;
  private final View.OnClickListener onRestoreClickListener;
  private final View.OnClickListener onHelpClickListener;
  // data state: 0x1 state flow, 0x2 plans flow, 0x4 view model, 0x8 initial bind
  private long dirtyFlags = -1;

  /**
   * mapBindings walks the inflated tree into a 25-slot array, using sViewsWithIds for the unmarked
   * views. The private constructor then casts each slot to its view type.
   */
  public PayWallHomeBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, PayWallHomeBindingImpl.sViewsWithIds));
  }

  private PayWallHomeBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 2 reserves two observable local fields, matching ids 0 and 1, which executeBindings uses
    // for the state flow and the plans flow.
    super(bindingComponent, root, 2
        , (View) bindings[24]
        , (RelativeLayout) bindings[0]
        , (MaterialButton) bindings[10]
        , (MaterialButton) bindings[9]
        , (ImageView) bindings[3]
        , (View) bindings[23]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (RelativeLayout) bindings[19]
        , (LinearLayout) bindings[22]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[20]
        , (RadioGroupCustomView) bindings[7]
        , (LinearLayout) bindings[21]
        , (TextView) bindings[18]
        , (TextView) bindings[8]
        , (TextView) bindings[17]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[16]
    );
    // Clears the tags mapBindings used to locate the views, leaving them free. setRootTag then
    // associates the root view with this binding.
    rootLayout.setTag(null);
    primaryButton.setTag(null);
    secondaryButton.setTag(null);
    closeButton.setTag(null);
    badgeImage.setTag(null);
    checkmarkImage.setTag(null);
    discountText = (TextView) bindings[11];
    discountText.setTag(null);
    originalPriceText = (TextView) bindings[12];
    originalPriceText.setTag(null);
    discountBadge = (RelativeLayout) bindings[15];
    discountBadge.setTag(null);
    leftImage.setTag(null);
    rightImage.setTag(null);
    radioGroup.setTag(null);
    titleText.setTag(null);
    subtitleText.setTag(null);
    promoText.setTag(null);
    ctaText.setTag(null);
    featureText.setTag(null);
    termsText.setTag(null);
    restoreText.setTag(null);
    this.setRootTag(root);
    // listeners
    this.onFeatureClickListener = new ClickDispatcher(this, 6);
    this.onSubscribeClickListener = new ClickDispatcher(this, 2);
    this.onContinueClickListener = new ClickDispatcher(this, 9);
    this.onDiscountClickListener = new ClickDispatcher(this, 5);
    this.onCloseClickListener = new ClickDispatcher(this, 1);
    this.onPrivacyClickListener = new ClickDispatcher(this, 8);
    this.onPlanAClickListener = new ClickDispatcher(this, 4);
    this.onHelpClickListener = new ClickDispatcher(this, 10);
    this.onPlanBClickListener = new ClickDispatcher(this, 7);
    this.onRestoreClickListener = new ClickDispatcher(this, 3);
    // Replaces the all-ones start value with only 0x8 and schedules the first pass. 0x8 & 0xd and
    // 0x8 & 0xe are both nonzero, so that pass reads both flows and also attaches the listeners.
    initDirtyState();
  }

  /**
   * The base class calls this when a registered observable emits. Local field 0 is the state flow
   * and 1 is the plans flow. Any other id returns false, so no rebind is requested.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onStateChanged((StateFlow<PayWallHomeUiModel>) object, fieldId);
      case 1:
        return onPlansChanged((StateFlow<PayWallHomeUiRadioGroup>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(final PayWallHomeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingKeys.viewModel);
    super.requestRebind();
  }

  /**
   * Only a change reported as BindingKeys.all marks bit 0x1. Returning true lets the base class
   * schedule a rebind, while false leaves the mask untouched.
   */
  private boolean onStateChanged(final StateFlow<PayWallHomeUiModel> state, final int fieldId) {
    if (fieldId == BindingKeys.all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same rule as onStateChanged, but it applies to the plans flow and bit 0x2.
   */
  private boolean onPlansChanged(final StateFlow<PayWallHomeUiRadioGroup> plans, final int fieldId) {
    if (fieldId == BindingKeys.all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public void initDirtyState() {
    synchronized (this) {
      // Plain assignment, not OR, so any bits set earlier are discarded.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(final int sourceId, final View callbackView) {
    switch (sourceId) {
      case 6: {
        final PayWallHomeViewModel viewModel_onSubscriptionInfoClicked = viewModel;
        if (viewModel_onSubscriptionInfoClicked != null) {
          viewModel_onSubscriptionInfoClicked.onSubscriptionInfoClicked();
        }
        break;
      }
      case 2: {
        final PayWallHomeViewModel viewModel_saveBillingDebugLog = viewModel;
        if (viewModel_saveBillingDebugLog != null) {
          viewModel_saveBillingDebugLog.saveBillingDebugLog();
        }
        break;
      }
      case 9: {
        final PayWallHomeViewModel viewModel_onPolicyClicked = viewModel;
        if (viewModel_onPolicyClicked != null) {
          viewModel_onPolicyClicked.onPolicyClicked();
        }
        break;
      }
      case 5: {
        final PayWallHomeViewModel viewModel_onPromoCodeClicked = viewModel;
        if (viewModel_onPromoCodeClicked != null) {
          viewModel_onPromoCodeClicked.onPromoCodeClicked();
        }
        break;
      }
      case 1: {
        final PayWallHomeViewModel viewModel_onBottomSheetCloseClicked = viewModel;
        if (viewModel_onBottomSheetCloseClicked != null) {
          viewModel_onBottomSheetCloseClicked.onBottomSheetCloseClicked();
        }
        break;
      }
      case 8: {
        final PayWallHomeViewModel viewModel_onTermsClicked = viewModel;
        if (viewModel_onTermsClicked != null) {
          viewModel_onTermsClicked.onTermsClicked();
        }
        break;
      }
      case 4: {
        final PayWallHomeViewModel viewModel_onCloseClicked = viewModel;
        if (viewModel_onCloseClicked != null) {
          viewModel_onCloseClicked.onCloseClicked();
        }
        break;
      }
      case 10: {
        final PayWallHomeViewModel viewModel_onAlreadyPurchasedClicked = viewModel;
        if (viewModel_onAlreadyPurchasedClicked != null) {
          viewModel_onAlreadyPurchasedClicked.onAlreadyPurchasedClicked();
        }
        break;
      }
      case 7: {
        final PayWallHomeViewModel viewModel_onPlanComparisonClicked = viewModel;
        if (viewModel_onPlanComparisonClicked != null) {
          viewModel_onPlanComparisonClicked.onPlanComparisonClicked();
        }
        break;
      }
      case 3: {
        final PayWallHomeViewModel viewModel_onContinueClicked = viewModel;
        if (viewModel_onContinueClicked != null) {
          viewModel_onContinueClicked.onContinueClicked();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and zeroed under the lock. Bits set by callbacks while the views are
    // being written then survive for the next pass instead of being cleared with this one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // A local copy keeps the whole pass on one view model even if setViewModel runs meanwhile. The
    // defaults below are what the views get when the view model, a flow or its value is null: null
    // texts and every flag false.
    final PayWallHomeViewModel viewModel = this.viewModel;
    // values from the state flow
    boolean radioGroupVisible = false;
    boolean checkmarkVisible = false;
    boolean secondaryButtonEnabled = false;
    String termsValue = null;
    boolean featureTextVisible = false;
    String restoreValue = null;
    String originalPriceValue = null;
    String secondaryButtonValue = null;
    String featureValue = null;
    String titleValue = null;
    String promoValue = null;
    boolean primaryButtonVisible = false;
    String ctaValue = null;
    boolean titleVisible = false;
    boolean badgeVisible = false;
    boolean discountBadgeVisible = false;
    boolean originalPriceVisible = false;
    // values from the plans flow
    String subtitleValue = null;
    boolean subtitleVisible = false;
    boolean discountVisible = false;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd joins the state, view-model and initial bits, and 0xe joins the plans, view-model and
      // initial bits. For example, a plans-only emission leaves 0x2. Since 0x2 & 0xd is 0, the
      // state views keep their old values.
      if ((dirtyFlags & 0xdL) != 0) {
        StateFlow<PayWallHomeUiModel> stateFlow = null;
        if (viewModel != null) {
          stateFlow = viewModel.getPayWallStateFlow();
        }
        // Points observation slot 0 at the current flow, so emissions from an earlier view model's
        // flow stop reaching onStateChanged.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
        PayWallHomeUiModel state = null;
        if (stateFlow != null) {
          state = stateFlow.getValue();
        }
        if (state != null) {
          radioGroupVisible = state.isRadioGroupVisible();
          checkmarkVisible = state.isCheckmarkVisible();
          secondaryButtonEnabled = state.isSecondaryButtonEnabled();
          termsValue = state.getTermsText();
          featureTextVisible = state.isFeatureTextVisible();
          restoreValue = state.getRestoreText();
          originalPriceValue = state.getOriginalPriceText();
          secondaryButtonValue = state.getSecondaryButtonText();
          featureValue = state.getFeatureText();
          titleValue = state.getTitleText();
          promoValue = state.getPromoText();
          primaryButtonVisible = state.isPrimaryButtonVisible();
          ctaValue = state.getCtaText();
          titleVisible = state.isTitleVisible();
        }
        // These are derived even when state is null. With no state, checkmarkVisible stays false,
        // so badgeVisible is true and both price-visibility flags are false. discountBadgeVisible
        // depends only on whether restore text exists.
        badgeVisible = !checkmarkVisible;
        discountBadgeVisible = restoreValue != null;
        originalPriceVisible = originalPriceValue != null;
      }
      if ((dirtyFlags & 0xeL) != 0) {
        StateFlow<PayWallHomeUiRadioGroup> plansFlow = null;
        if (viewModel != null) {
          plansFlow = viewModel.getBillingState();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, plansFlow);
        PayWallHomeUiRadioGroup plans = null;
        if (plansFlow != null) {
          plans = plansFlow.getValue();
        }
        String discountValue = null;
        if (plans != null) {
          subtitleValue = plans.getSubtitleText();
          discountValue = plans.getDiscountText();
        }
        // Checks only for null, so an empty subtitle still yields true. discountVisible, by
        // contrast, also rejects empty text.
        subtitleVisible = subtitleValue != null;
        // Null and empty discount text both give false. For example, "" has length 0, and 0 > 0 is
        // false.
        discountVisible = (discountValue != null ? discountValue.length() : 0) > 0;
      }
    }

    // click listeners are attached once, on the initial bind
    if ((dirtyFlags & 0x8L) != 0) {
      primaryButton.setOnClickListener(onPlanAClickListener);
      secondaryButton.setOnClickListener(onRestoreClickListener);
      closeButton.setOnClickListener(onCloseClickListener);
      this.discountText.setOnClickListener(onDiscountClickListener);
      titleText.setOnClickListener(onHelpClickListener);
      promoText.setOnClickListener(onContinueClickListener);
      ctaText.setOnClickListener(onPlanBClickListener);
      featureText.setOnClickListener(onFeatureClickListener);
      termsText.setOnClickListener(onSubscribeClickListener);
      restoreText.setOnClickListener(onPrivacyClickListener);
    }
    // Besides texts and visibility, leftImage takes badgeVisible as its enabled flag and
    // rightImage shares checkmarkVisible. Those views therefore follow the checkmark state too.
    if ((dirtyFlags & 0xdL) != 0) {
      PayWallBindingAdapters.setVisible(primaryButton, primaryButtonVisible);
      TextViewBindingAdapter.setText(secondaryButton, secondaryButtonValue);
      PayWallBindingAdapters.setEnabled(secondaryButton, secondaryButtonEnabled);
      PayWallBindingAdapters.setVisible(badgeImage, badgeVisible);
      PayWallBindingAdapters.setVisible(checkmarkImage, checkmarkVisible);
      TextViewBindingAdapter.setText(this.originalPriceText, originalPriceValue);
      PayWallBindingAdapters.setVisible(this.originalPriceText, originalPriceVisible);
      PayWallBindingAdapters.setVisible(discountBadge, discountBadgeVisible);
      PayWallBindingAdapters.setEnabled(leftImage, badgeVisible);
      PayWallBindingAdapters.setVisible(rightImage, checkmarkVisible);
      PayWallBindingAdapters.setVisible(radioGroup, radioGroupVisible);
      TextViewBindingAdapter.setText(titleText, titleValue);
      PayWallBindingAdapters.setVisible(titleText, titleVisible);
      TextViewBindingAdapter.setText(promoText, promoValue);
      TextViewBindingAdapter.setText(ctaText, ctaValue);
      TextViewBindingAdapter.setText(featureText, featureValue);
      PayWallBindingAdapters.setVisible(featureText, featureTextVisible);
      TextViewBindingAdapter.setText(termsText, termsValue);
      TextViewBindingAdapter.setText(restoreText, restoreValue);
    }
    // discountText gets its listener on the initial pass but its visibility only from the plans
    // flow. A state-only emission leaves it unchanged.
    if ((dirtyFlags & 0xeL) != 0) {
      PayWallBindingAdapters.setVisible(this.discountText, discountVisible);
      TextViewBindingAdapter.setText(subtitleText, subtitleValue);
      PayWallBindingAdapters.setVisible(subtitleText, subtitleVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
}
