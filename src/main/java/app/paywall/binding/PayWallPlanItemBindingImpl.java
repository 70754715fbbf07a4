/*
 * Pushes one plan row's values into its views. Each setter records its value, sets one dirty bit
 * under the lock and requests a rebind. executeBindings then copies only the values whose bits are
 * set. Every group mask includes the initial bit, so the first pass writes all views even if no
 * setter ran. The highlighted flag alone also chooses a background drawable for the row, loaded
 * through the row's context.
 */
package app.paywall.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.calridor.feature.paywall.DiagonalLineTextView;

import app.auth2.BindingKeys;
import app.auth2.Drawables;
import res.Ids;

public class PayWallPlanItemBindingImpl extends PayWallPlanItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the plan container lacks a binding marker, so it is placed in slot 5. Slots 0 to 4 hold
    // the root and the four bound views.
    sViewsWithIds.put(Ids.planRoot, 5);
  }
  // views
  private final LinearLayout rootLayout;
  // data values: 0x1 selected, 0x4 highlighted, 0x8 original price, 0x10 period text,
  // 0x20 subtitle, 0x40 initial bind
  private long dirtyFlags = -1L;

  public PayWallPlanItemBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, PayWallPlanItemBindingImpl.sViewsWithIds));
  }
  private PayWallPlanItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (RadioButton) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (DiagonalLineTextView) bindings[2]
    );
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    radioButton.setTag(null);
    labelView.setTag(null);
    periodView.setTag(null);
    strikeView.setTag(null);
    this.setRootTag(root);
    initDirtyState();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is registered as observable, so no field change ever needs handling.
    return false;
  }

  @Override
  public void setHighlighted(final Boolean highlighted) {
    this.highlighted = highlighted;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingKeys.highlighted);
    super.requestRebind();
  }

  @Override
  public void setSelected(final boolean selected) {
    this.selected = selected;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingKeys.selected);
    super.requestRebind();
  }

  @Override
  public void setOriginalPrice(final String originalPrice) {
    this.originalPrice = originalPrice;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingKeys.originalPrice);
    super.requestRebind();
  }

  @Override
  public void setPeriodText(final String periodText) {
    this.periodText = periodText;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingKeys.periodText);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(final String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingKeys.subtitle);
    super.requestRebind();
  }

  @Override
  public void setPriceLabel(final String priceLabel) {
    this.priceLabel = priceLabel;
    // The plan's title goes on the radio button, under bit 0x2 like every other value.
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  public void initDirtyState() {
    synchronized (this) {
      // Overwrites the -1 start value so only 0x40 remains. 0x40 is part of every mask tested in
      // executeBindings, so the first pass updates all views.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // data storage copy
    final boolean selected = this.selected;
    final Boolean plan = this.highlighted;
    final String originalPrice = this.originalPrice;
    final String periodText = this.periodText;
    final String subtitle = this.subtitle;

    // local variables for UI
    Drawable backgroundDrawable = null;
    Context planRootContext = null;
    boolean highlighted = false;
    // Example: setHighlighted(null) sets 0x4, and safeUnbox turns null into false. The drawable
    // stays null, so setBackground removes any background the row had.
    if ((dirtyFlags & 0x44L) != 0) {
      highlighted = ViewDataBinding.safeUnbox(plan);
      if ((dirtyFlags & 0x44L) != 0) {
        if (highlighted) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }

      // only a highlighted plan gets a background
      if (highlighted) {
        planRootContext = rootLayout.getContext();
        backgroundDrawable = AppCompatResources.getDrawable(planRootContext, Drawables.highlightedPlanBackground);
      }
    }

    if ((dirtyFlags & 0x44L) != 0) {
      ViewBindingAdapter.setBackground(rootLayout, backgroundDrawable);
    }
    // Each view has its own mask that pairs its value bit with 0x40. For example, setSubtitle
    // alone leaves 0x20, which matches only 0x60, so only periodView is rewritten.
    if ((dirtyFlags & 0x41L) != 0) {
      CompoundButtonBindingAdapter.setChecked(radioButton, selected);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      TextViewBindingAdapter.setText(radioButton, this.priceLabel);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      TextViewBindingAdapter.setText(labelView, originalPrice);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      TextViewBindingAdapter.setText(periodView, subtitle);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      TextViewBindingAdapter.setText(strikeView, periodText);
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
