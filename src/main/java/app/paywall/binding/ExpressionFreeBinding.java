/*
 * The base of the bindings whose layouts have no binding expressions (the account screens' and the
 * remove-object screen's): views are found once, a rebind only clears the dirty flags, and an
 * account binding's view model is held for the listeners that app.auth2 installs.
 */
package app.paywall.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpressionFreeBinding extends ViewDataBinding {
  // 0x1 view model, 0x2 initial bind
  private long mDirtyFlags = -1L;

  protected ExpressionFreeBinding(final Object bindingComponent, final View root, final int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** Called by setViewModel of the implementations. */
  protected void viewModelChanged() {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
