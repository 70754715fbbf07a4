/*
 * Builds a photo-picking screen with a header, a tab bar and a pager whose pages are an Unsplash
 * search grid and the device gallery. PhotoScreen gets a PhotoViewModel from viewModel() and
 * passes it, along with the supplied GalleryViewModel, to every page. Photo taps call into that
 * PhotoViewModel, and each list it emits on navigationFlow goes to onNextScreen. The gallery page
 * picks the storage permission that fits the OS version. It shows the gallery grid once access is
 * granted, and otherwise a prompt plus sample photos, logging which of the two it showed.
 */
package app.photopicker

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import app.photo.model.Photo
import app.ui2.ActionButton
import app.ui2.InfiniteScrollHandler
import app.ui2.LoadingView
import photo.picker.R
import photo.picker.ui.PhotoItemKt
import photo.picker.ui.TabBar
import gallery.viewmodel.GalleryViewModel
import gallery.EditMode

/**
 * Permission prompt card on the dark background. Its only action is the Allow Access button, which
 * calls onAllowAccess; the icon and texts are not interactive.
 */
@Composable
private fun GalleryPermission(onAllowAccess: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.wrapContentHeight().fillMaxWidth()
            .background(Color(0xFF1D1D1D), RoundedCornerShape(8.dp))
            .padding(horizontal = 34.dp, vertical = 26.dp)
            .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(painter = painterResource(id = R.drawable.ic_gallery_permission), contentDescription = "", tint = Color.White)
            Text(text = "Connect Photo Album", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(text = "We need your permission to access your photos to create cutout and save it to your camera roll. It's completely private and secure!",
                color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center, lineHeight = 20.sp)
            ActionButton(Modifier.padding(top = 16.dp), "Allow Access", onAllowAccess)
        }
    }
}

/**
 * Gallery grid shown once access is granted. The album button above the grid shows the current
 * album's name and calls onBack, which PhotoScreen fills with onSelectAlbum.
 */
@Composable
private fun GalleryPhotos(viewModel: GalleryViewModel, photoViewModel: PhotoViewModel, onBack: () -> Unit) {
    // Both values come from state flows, so a new photo list or album recomposes the grid and the
    // button.
    val photos by viewModel.galleryPhotos.collectAsState()
    val album by viewModel.selectedAlbumFlow.collectAsState()
    val gridViewState = rememberLazyGridState()
    // The key is a constant, so loadGalleryPhotos runs once when this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(key1 = "Load gallery photo") {
        viewModel.loadGalleryPhotos()
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (albumButton, photoGrid) = createRefs()
        Button(onClick = onBack,
            modifier = Modifier.constrainAs(albumButton) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.White)
        ) { Text(text = album?.name ?: "All") }
        LazyVerticalGrid(columns = GridCells.Fixed(3),
            modifier = Modifier.constrainAs(photoGrid) {
                // Only the top edge is constrained, so the grid starts directly under the album
                // button.
                top.linkTo(albumButton.bottom)
            },
            state = gridViewState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each cell is a PhotoItem tile, a 1:1 square across its column, keyed by its photo so
            // that a new album's photos get new tiles. A tap sends the photo to
            // onUnsplashPhotoClicked, the same handler the Unsplash page uses.
            items(photos, key = { it.previewUri.toString() }){ photo->
                PhotoItemKt.PhotoItem(photo, photoViewModel.isSelected(photo), { photoViewModel.onUnsplashPhotoClicked(it) }, currentComposer, 0)
            }
        }
    }
}

/**
 * Sample photos offered when gallery access is denied. They come straight from samplePhotos rather
 * than a state flow, and a tap calls togglePhoto instead of the gallery grid's click handler.
 */
@Composable
private fun GallerySamplePhotos(viewModel: GalleryViewModel, photoViewModel: PhotoViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "TRY WITH THESE", modifier = Modifier.fillMaxWidth(), fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        // Four columns here against three in the other grids, so sample tiles are smaller.
        val cells = GridCells.Fixed(4)
        LazyVerticalGrid(columns = cells,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val photos = viewModel.assetPhotoList
            // Keyed by photo, so that the other edit mode's samples get new tiles with their own pictures.
            items(photos, key = { it.previewUri.toString() }) { photo ->
                PhotoItemKt.PhotoItem(photo, photoViewModel.isSelected(photo), { photoViewModel.togglePhoto(it) }, currentComposer, 0)
            }
        }
    }
}

/**
 * Chooses between the gallery grid and the permission prompt from the live permission status, then
 * reports which branch ran through logAllowAccess.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun GalleryScreen(viewModel: GalleryViewModel, photoViewModel: PhotoViewModel, onBack: () -> Unit) {
    // Photo access is a separate permission from Android 13 on
    val permissionName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // On versions before Android 13 (TIRAMISU), the older storage permission covers photos.
        Manifest.permission.READ_EXTERNAL_STORAGE
    } else Manifest.permission.READ_MEDIA_IMAGES
    // The remembered state keeps the status across recompositions. When the user answers the
    // system dialog, the status changes and the when below runs again.
    val permissionState = rememberPermissionState(permissionName)
    // A new Bundle is built on every composition and filled by exactly one branch.
    // PermissionStatus has only Granted and Denied, so the when covers every case.
    var bundle = Bundle()
    // The sample photos load once per edit mode, in either branch: the denied prompt shows them.
    LaunchedEffect(viewModel.editMode) { viewModel.loadAssetsPhotos() }
    when (permissionState.status) {
        PermissionStatus.Granted -> {
            bundle.putString("AuthorizationStatus", "authorized")
            GalleryPhotos(viewModel, photoViewModel, onBack)
        }
        is PermissionStatus.Denied -> {
            bundle.putString("AuthorizationStatus", "denied")
            Column(modifier = Modifier.fillMaxSize()) {
                // launchPermissionRequest only starts the system dialog and returns, so reloadAll
                // runs before the user answers. The switch to the grid comes from the status
                // change recomposing this function.
                GalleryPermission(onAllowAccess = { permissionState.launchPermissionRequest()
                viewModel.reloadAll()
                })
                Row(modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The two dividers have equal weights, so the "OR" label sits centred between
                    // them.
                    Divider(modifier = Modifier.weight(2f))
                    Text(text = "OR", modifier = Modifier.padding(start = 8.dp, end = 8.dp), color = Color(0xFF8A8A8E), fontSize = 10.sp)
                    Divider(modifier = Modifier.weight(2f))
                }
                GallerySamplePhotos(viewModel, photoViewModel)
            }
        }
    }
    // Runs after either branch once per permission status, with "authorized" or "denied" under the
    // AuthorizationStatus key.
    LaunchedEffect(permissionState.status) { viewModel.logAllowAccess(bundle) }
}

/**
 * Header row with a back arrow on the left, a fixed centred title, and a select action on the
 * right.
 */
@Composable
private fun Header(photoViewModel:PhotoViewModel, onBack: () -> Unit) {
    // The select label's text and its bold weight follow two state flows of the view model.
    val title by photoViewModel.selectButtonTextFlow.collectAsState()
    val selected by photoViewModel.selectButtonEnabledFlow.collectAsState()
    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp,vertical = 12.dp))
    {
        val (backIcon, titleText, selectText) = createRefs()
        // The arrow and the select text are tied to the top and bottom of the title, so all three
        // share one vertical centre whatever their heights.
        Icon(Icons.Filled.ArrowBack, contentDescription = "", tint = Color.White,
            modifier = Modifier.constrainAs(backIcon) {
                start.linkTo(parent.start)
                top.linkTo(titleText.top)
                bottom.linkTo(titleText.bottom)
            }.clickable { onBack() })
        Text(text = "Select Photo(s)", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(titleText) { centerTo(parent) })
        Text(text = title, color = Color.White, fontSize = 16.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.constrainAs(selectText) {
                end.linkTo(parent.end)
                top.linkTo(titleText.top)
                bottom.linkTo(titleText.bottom)
            }.clickable { photoViewModel.onHeaderSelectClicked() })
    }
}

/**
 * Entry composable. It wires the view-model events to navigation and lays the header, the tabs and
 * the pager under an optional loading overlay.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoScreen(onBackPressed: () -> Unit, onSelectAlbum: () -> Unit, galleryViewModel: GalleryViewModel,
                onNextScreen:(photos: List<Photo>) -> Unit)
{
    // hiltViewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same
    // PhotoViewModel survives recompositions and is shared by every page.
    val photoViewModel = hiltViewModel<PhotoViewModel>()
    // Loading is reset when the screen enters composition, not on every recomposition (which
    // would clear the overlay as soon as it is raised); the flag below is re-applied each time.
    LaunchedEffect(Unit) { photoViewModel.setLoading(false) }
    // Multiple selection is allowed only when the gallery source is REMOVE_BG.
    photoViewModel.setAllowMultiple(galleryViewModel.editMode==EditMode.REMOVE_BG)
    val context = LocalContext.current

    val loading by photoViewModel.loadingFlow.collectAsState()
    // The pager state goes to both TabBar and HorizontalPager, so both read the same current page.
    val pagerState = rememberPagerState()
    // The constant key keeps one collector alive while the screen is composed. Every event on
    // navigationFlow goes to PhotoEventCollector, which hands the picked list to onNextScreen.
    LaunchedEffect("PhotoScreenEvents") {

        photoViewModel.navigationFlow.collect(PhotoEventCollector(context, photoViewModel, onNextScreen))
    }
    // Intercepts the system back gesture so it takes the same route as the header arrow.
    BackHandler { onBackPressed() }
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF1D1D1D))) {
        Column(Modifier.fillMaxSize()) {
            Header(photoViewModel, { onBackPressed() })
            TabBar(pagerState, Modifier.fillMaxWidth(), photoViewModel.tabTitles)
            // The page count follows tabTitles, and each page is chosen by its title string. A
            // title other than "Unsplash" or "Album" renders an empty page.
            HorizontalPager(count = photoViewModel.tabTitles.size, modifier = Modifier.fillMaxSize().padding(8.dp), state = pagerState) {
                page -> val item = photoViewModel.tabTitles[page]
                when (item) {
                    "Unsplash" -> UnsplashScreen(galleryViewModel, photoViewModel)
                    "Album" ->  GalleryScreen(galleryViewModel, photoViewModel, onSelectAlbum)
                }
            }
        }
        // Drawn after the Column inside the same Box, so the loading view sits on top of the whole
        // screen.
        if (loading) {
            LoadingView(false)
        }
    }
}

/**
 * Unsplash search page. Every edit to the query triggers a fetch, and scrolling near the end of
 * the grid triggers one again.
 */
@Composable
private fun UnsplashScreen(viewModel: GalleryViewModel, photoViewModel: PhotoViewModel) {
    // Read directly from the view model, not collected from a flow.
    val photos = viewModel.unsplashList
    var search by remember { mutableStateOf("") }
    val gridViewState = rememberLazyGridState()
    var focusRequester = remember { FocusRequester() }

    // Any text that is not blank calls searchUnsplashPhoto with the full text. Empty or whitespace-only
    // text, for example "  ", calls resetUnsplashPaging instead.
    val onPerformSearch: () -> Unit = {
        if (!search.isBlank()) viewModel.searchUnsplashPhoto(search) else viewModel.resetUnsplashPaging()
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (searchField, photoGrid) = createRefs()
        // onValueChange updates the remembered text first, then searches, so onPerformSearch reads
        // the new value. Typing "cat" makes three searches: "c", "ca", "cat", each replacing the
        // results of the one before.
        BasicTextField(value = search,
            onValueChange = { value ->
                search = value
                // A new text starts its results from the first page instead of adding to the last.
                viewModel.resetUnsplashPaging()
                onPerformSearch()
            },
            modifier = Modifier.constrainAs(searchField) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.background(Color(0xFF1D1D1D), RoundedCornerShape(8.dp)),
            textStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start),
            singleLine = true,
            cursorBrush = Brush.verticalGradient(listOf(Color.White, Color.White)),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Search, null, tint = Color.White)
                    // The focus requester is attached to the box wrapping the inner text field,
                    // between the two icons.
                    Box(modifier = Modifier.weight(1f).focusRequester(focusRequester)) { innerTextField() }
                    // Clearing sets the text to empty and, as typing does, calls onPerformSearch,
                    // which resets the paging and the results.
                    Icon(Icons.Filled.Clear, null, tint = Color.White, modifier = Modifier.clickable { search = ""; onPerformSearch() })
                }
            })
        val cells = GridCells.Fixed(3)
        LazyVerticalGrid(columns = cells,
            modifier = Modifier.constrainAs(photoGrid) {
                // The grid begins 8.dp below the search field.
                top.linkTo(searchField.bottom, margin = 8.dp)
            },
            state = gridViewState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp))
        {
            // UnsplashPhotoItem tiles, 1:1 squares in three columns with their captions. A tap sends
            // the photo to onUnsplashPhotoClicked.
            items(photos, key = { it.previewUri.toString() }) { photo ->
                PhotoItemKt.UnsplashPhotoItem(photo, photoViewModel.isSelected(photo), { photoViewModel.onUnsplashPhotoClicked(it) }, currentComposer, 0)
            }
        }
        // Asks for the next page when the grid nears its end: of the search, or of the photo list
        // when there is no query (rather than clearing it).
        InfiniteScrollHandler(gridViewState, 6) { if (search.isBlank()) viewModel.loadUnsplashPhoto() else onPerformSearch() }
    }
}
