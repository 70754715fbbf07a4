/*
 * Builds the app's plain message dialogs over Android's AlertDialog: withDefaults() starts a
 * cancelable dialog, then a title, a message and up to two buttons whose actions receive the
 * dialog, and show() shows it.
 */
package ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

class DialogBuilder(private val context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun withDefaults(): DialogBuilder = apply { builder.setCancelable(true) }

    fun setTitle(title: String): DialogBuilder = apply { builder.setTitle(title) }

    fun setMessage(message: String): DialogBuilder = apply { builder.setMessage(message) }

    fun setPositiveButton(text: String, action: (Dialog) -> Unit): DialogBuilder =
        apply { builder.setPositiveButton(text) { dialog, _ -> action(dialog as Dialog) } }

    fun setNegativeButton(text: String, action: (Dialog) -> Unit): DialogBuilder =
        apply { builder.setNegativeButton(text) { dialog, _ -> action(dialog as Dialog) } }

    fun show(): Dialog = builder.show()
}
