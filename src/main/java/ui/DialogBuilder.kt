/*
 * Builds the app's plain message dialogs over Android's AlertDialog: create() starts a cancelable
 * dialog, then a title, a message and a positive button whose action receives the dialog, and
 * show() shows it.
 */
package ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

class DialogBuilder(private val context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun create(): DialogBuilder = apply { builder.setCancelable(true) }

    fun setTitle(title: String): DialogBuilder = apply { builder.setTitle(title) }

    fun setMessage(message: String): DialogBuilder = apply { builder.setMessage(message) }

    fun setPositiveButton(text: String, onClick: (Dialog) -> Unit): DialogBuilder =
        apply { builder.setPositiveButton(text) { dialog, _ -> onClick(dialog as Dialog) } }

    fun show(): Dialog = builder.show()
}
