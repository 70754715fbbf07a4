/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR): a generated binding that
 * knows its root view. AndroidViewBinding takes one.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
