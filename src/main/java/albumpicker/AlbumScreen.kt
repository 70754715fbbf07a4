/*
 * The album chooser: a back arrow and the title over a list of the gallery's albums (each shown by
 * its first photo, its name and its photo count). Tapping an album hands it to onSelectAlbum; the
 * arrow and the system back call onBack.
 */
package albumpicker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.photo.model.Album
import gallery.viewmodel.GalleryViewModel
import photo.picker.ui.PhotoItemKt

/**
 * Reads viewModel.distinctAlbums when composed and leaves every navigation decision to the two
 * callbacks.
 */
@Composable
fun albumScreen(viewModel: GalleryViewModel, onBack: () -> Unit, onSelectAlbum: (Album) -> Unit) {
    // While this composable is in the composition, system back goes to onBack rather than to the
    // activity's default back handling.
    BackHandler { onBack() }
    Column(Modifier.fillMaxSize().background(Color(0xFF1D1D1D))) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The "Back" content description gives the icon text that accessibility services read.
            // Launch's texts() also picks up content descriptions, so "tap Back" hits this arrow.
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.White, modifier = Modifier.clickable { onBack() })
            Text(text = "Albums", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(start = 16.dp))
        }
        // Rows sit 8dp apart, and the list is inset 12dp on both sides to line up with the header
        // row's padding.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 12.dp)) {
            // No key is given, so rows are tracked by position. The whole row is the click target,
            // not just the thumbnail or the name.
            items(viewModel.distinctAlbums) { album ->
                Row(Modifier.fillMaxWidth().clickable { onSelectAlbum(album) }, verticalAlignment = Alignment.CenterVertically) {
                    // The box keeps its 64dp size even when empty, so the name column stays
                    // aligned across rows.
                    Box(Modifier.size(64.dp)) {
                        // An album whose firstPhoto is null gets no thumbnail.
                        album.firstPhoto()?.let { PhotoItemKt.ThumbnailImageHolder(Modifier.fillMaxSize(), it, false, currentComposer, 0, 0) }
                    }
                    Column(Modifier.padding(start = 12.dp)) {
                        // A null album name shows as an empty line rather than failing.
                        Text(text = album.name.orEmpty(), color = Color.White, fontSize = 15.sp)
                        Text(text = album.photoCountLabel(), color = Color(0xFF8A8A8E), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
