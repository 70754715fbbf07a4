/*
 * Declares the view handles and bound values for one subscription plan row, plus static entry
 * points that inflate it. Each value has a protected field here and an abstract setter. The
 * subclass setters store the value and mostly also schedule a rebind that copies it into the
 * views. The subclass passes a local field count of zero, so a row observes no flows and changes
 * only through these setters.
 */
package app.paywall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calridor.feature.paywall.DiagonalLineTextView;

import res.Layouts;

public abstract class PayWallPlanItemBinding extends ViewDataBinding {
  public final LinearLayout planRoot;
  public final RadioButton radioButton;
  public final TextView labelView;
  public final TextView periodView;
  public final DiagonalLineTextView strikeView;



  /**
   * Arguments after the field count are stored in order, so the subclass must pass views in this
   * exact sequence.
   */
  protected PayWallPlanItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final LinearLayout planRoot, final RadioButton radioButton,
      final TextView labelView, final TextView periodView, final DiagonalLineTextView strikeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planRoot = planRoot;
    this.radioButton = radioButton;
    this.labelView = labelView;
    this.periodView = periodView;
    this.strikeView = strikeView;
  }

  protected String priceLabel;

  public abstract void setPriceLabel(final String priceLabel);

  /**
   * Boxed, so it may be null. The subclass unboxes it with safeUnbox, which treats null as false.
   */
  protected Boolean highlighted;

  public abstract void setHighlighted(final Boolean highlighted);

  protected boolean selected;

  public abstract void setSelected(final boolean selected);

  protected String originalPrice;

  public abstract void setOriginalPrice(final String originalPrice);

  protected String periodText;

  public abstract void setPeriodText(final String periodText);

  protected String subtitle;

  public abstract void setSubtitle(final String subtitle);

  @Deprecated
  public static PayWallPlanItemBinding inflateWithComponent(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent,
      final Object component) {
    return ViewDataBinding.<PayWallPlanItemBinding>inflateInternal(inflater, Layouts.payWallPlanItem, parent, attachToParent, component);
  }

  /**
   * Same as inflateWithComponent, but uses the process-wide default component.
   */
  public static PayWallPlanItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

}
