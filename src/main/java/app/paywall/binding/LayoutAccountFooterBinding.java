/*
 * Binds the account screens' footer layout (the contact and support links) by finding its two
 * views by id, as the view-binding compiler would.
 */
package app.paywall.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calridor.removebg.R;

/**
 * A plain view binding: no dirty flags or rebinding, just the root and two views found once.
 */
public final class LayoutAccountFooterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnContact;

  public final TextView btnSupport;

  private LayoutAccountFooterBinding(final LinearLayout rootView, final TextView btnContact,
      final TextView btnSupport) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnSupport = btnSupport;
  }

  /**
   * The LinearLayout that was passed to bind.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both views are looked up under the given root; if either id is absent, NullPointerException
   * names the layout, and the root is cast to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  public static LayoutAccountFooterBinding bind(final View rootView) {
    TextView btnContact = rootView.findViewById(R.id.btnContact);
    TextView btnSupport = rootView.findViewById(R.id.btnSupport);
    if (btnContact == null || btnSupport == null) {
      throw new NullPointerException("Missing required view in layout_account_footer");
    }
    return new LayoutAccountFooterBinding((LinearLayout) rootView, btnContact, btnSupport);
  }
}
