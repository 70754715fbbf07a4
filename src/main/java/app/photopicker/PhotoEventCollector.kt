/*
 * Turns each view model event into UI. The limit event shows a dialog, missing internet or an
 * empty selection shows a long toast, and navigation passes the chosen photos to the onNavigate
 * callback. The view model is used only to read the current selection limit.
 */
package app.photopicker

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import app.photo.model.Photo
import app.photopicker.PhotoViewModel.PhotoEvent
import ui.DialogBuilder

class PhotoEventCollector(
    private val context: Context,
    private val viewModel: PhotoViewModel,
    private val onNavigate: (List<Photo>) -> Unit,
) : FlowCollector<PhotoEvent> {

    override suspend fun emit(event: PhotoEvent) {
        when (event) {
            // The limit is read when the event is emitted, so the message says 10 in multiple mode
            // and 1 otherwise.
            PhotoEvent.MaxPhotosReached -> DialogBuilder(context).withDefaults().setTitle("")
                .setMessage("You can only select up to ${viewModel.maxSelectionCount} photos.")
                .setPositiveButton("OK", DismissDialogAction).show()
            PhotoEvent.InternetRequired -> Toast.makeText(context, "Unsplash images requires internet connection", Toast.LENGTH_LONG).show()
            PhotoEvent.NoPhotoSelected -> Toast.makeText(context, "Please select at least one photo", Toast.LENGTH_LONG).show()
            is PhotoEvent.NavToNextScreen -> onNavigate(event.photos)
        }
    }
}
