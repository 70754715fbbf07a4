/*
 * A shared, stateless handler that dismisses whichever Dialog it receives.
 */
package app.photopicker

import android.app.Dialog

object DismissDialogAction : (Dialog) -> Unit {

    fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun invoke(p1: Dialog) = dismissDialog(p1)
}
