/*
 * A shared dialog button action that dismisses whichever dialog it is given.
 */
package removeobject.ui

import android.app.Dialog

object DismissDialogAction: (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }

}
