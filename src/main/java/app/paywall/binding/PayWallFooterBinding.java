/*
 * Binds a footer layout by finding three child views by ID and holding them with the root in a
 * holder whose fields cannot change.
 */
package app.paywall.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;

public final class PayWallFooterBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View dividerView;

  public final TextView titleView;

  public final TextView subtitleView;

  private PayWallFooterBinding(final RelativeLayout rootView,
      final View dividerView, final TextView titleView,
      final TextView subtitleView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and resourceId always holds the ID of the latest lookup. When
   * one returns null, the thrown NullPointerException names exactly that missing view. The root
   * must be a RelativeLayout, or the cast fails.
   */
  public static PayWallFooterBinding bind(final View rootView) {
    int resourceId;
    missingId: {
      // dividerView is found with Ids.spacer, so the layout must give that view the spacer ID.
      resourceId = Ids.spacer;
      View dividerView = ViewBindings.findChildViewById(rootView, resourceId);
      if (dividerView != null) {
        resourceId = Ids.footerTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, resourceId);
        if (titleView != null) {
          resourceId = Ids.footerSubtitle;
          TextView subtitleView = ViewBindings.findChildViewById(rootView, resourceId);
          if (subtitleView != null) {
            return new PayWallFooterBinding((RelativeLayout) rootView, dividerView, titleView,
                subtitleView);
          }
        }
      }
      // Reached only after a failed lookup. The labeled block lets every failure share the single
      // throw below.
      break missingId;
    }
    final String resourceName = rootView.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
