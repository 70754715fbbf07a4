/*
 * Builds the settings screen in Compose: a profile or sign-in entry, a premium plan entry, rows
 * that open web pages, an optional store link, a feedback row, a sign-out button and a version
 * label. SettingScreen gets a SettingViewModel scoped to the hosting activity, draws its uiState
 * and reacts to its one-off effects by starting Google sign-in or showing dialogs. On entry it
 * reads one-shot flags on the shared PaywallActivityViewModel to choose which refresh the view
 * model runs. It also sets purchaseRequested before navigating to login or the paywall. The
 * smaller composables hold no state and only forward clicks; all navigation leaves through
 * NavigationHandler as NavEvent values.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.imaging.BitmapUtils
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.flags.PaywallActivityViewModel
import app.settings2.SettingViewModel
import app.ui2.ThemePalette
import app.ui2.ImageLoadKt
import com.calridor.removebg.R
import com.calridor.removebg.ui.model.SocialUiModel
import ui.DialogBuilder

@Composable
private fun AppLinkButton(
    context: Context,
    appLink: AppLinkItem
) {
    // When the item is not visible nothing is emitted, so the button takes no space in the column.
    if (appLink.visible) {
        // Looks the icon up by name at run time rather than through a compiled R reference, so
        // iconName must match a drawable in this package.
        val resId = context.resources.getIdentifier(appLink.iconName, "drawable", context.packageName)
        Button(
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(appLink.url)
                    // Pinning the package makes the view intent open in the store app instead of
                    // showing a chooser or a browser.
                    setPackage("com.android.vending")
                }
                context.startActivity(intent)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)

        ) {
            Row(
                modifier = Modifier
                    .padding(end = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The factory runs only when the view is first created and no update block is
                // given, so the icon is loaded once from the resId captured at that time.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            ImageLoadKt.loadImage(this, resId, ImageView.ScaleType.CENTER_CROP, 0)
                        }
                    },
                    modifier = Modifier
                        .size(48.dp)
                )
                Text(
                    text = appLink.title,
                    modifier = Modifier.padding(8.dp),
                    color = Color(ThemePalette.settingsText.toULong()),
                )
            }
        }
    }
}

@Composable
fun TextBarWithArrow(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit
) {
    // The modifier order matters: background and clickable come before padding, so the dark fill
    // and the click area both cover the 16dp and 10dp padding, not just the text.
    ConstraintLayout(
        modifier = modifier
            .background(Color(0xFF1B1B1B))
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // Both children use shared constraint objects that link top and bottom to the parent,
        // which centers the title and arrow on the same line.
        val (titleRef, arrowRef) = createRefs()
        // Title at the start, centered vertically
        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef, TextTopStartConstraint),
            color = Color.White,
            fontSize = 16.sp,
        )
        // Arrow at the end, centered vertically
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = "",
            modifier = Modifier.constrainAs(arrowRef, TextTopEndConstraint),
            tint = Color.White
        )
    }
}

@Composable
private fun PremiumPlan(model: SocialUiModel, onClick: () -> Unit) {
    // A plan that is null or empty means the user has none, so the detail is wrapped in a
    // transparent button that leads to the paywall; with a plan it is plain, non-clickable text.
    if (model.subscriptionPlan.isNullOrEmpty()) {
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
        ) {
            PremiumPlanDetail(model)
        }
    }
    else {
        PremiumPlanDetail(model)
    }
}

@Composable
private fun PremiumPlanDetail(model: SocialUiModel) {
    // One value sets both the column's start inset and the gap between the title and the badge
    // image.
    val padding = 16
    Column (
        modifier = Modifier
            .padding(start = padding.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row (
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = model.subscriptionPlanTitle ?: "Get Photora Plus",
                color = Color(ThemePalette.settingsText.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(R.drawable.ic_calridor_plus),
                contentDescription = "Photora Plus",
                modifier = Modifier.padding(start = padding.dp)
            )
        }
        // The plan line is shown only for a non-empty plan, and the same check is what makes the
        // non-null assertion below hold.
        if (model.subscriptionPlan.isNullOrEmpty() == false) {
            Text(
                text = model.subscriptionPlan!!,
                color = Color(ThemePalette.settingsText.toULong()),
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
private fun Profile(model: SocialUiModel, onClick: () -> Unit) {
    // Signed-in users see a greeting built from displayName and message; everyone else sees a Sign
    // in button that runs the caller's click handler.
    if (model.isLoggedIn) {
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Hi, ${model.displayName}",
                color = Color(ThemePalette.settingsText.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "You\u2019ve signed in using ${model.message}",
                color = Color(ThemePalette.settingsText.toULong()),
                fontSize = 14.sp,
            )
        }
    } else {
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        ) {
            Text(text = "Sign in")
        }
    }
}


@Composable
fun SettingScreen(
    eventHandler: NavigationHandler,
    payWallActivityViewModel: PaywallActivityViewModel

) {
    val context = LocalContext.current
    // The cast assumes the screen is hosted directly in a ComponentActivity, which the view model
    // owner and the sign-in and dialog calls below all need.
    val activity = context as ComponentActivity
    // Passing the activity as owner scopes the view model to the activity, so it outlives this
    // screen and is shared with other screens hosted there.
    val viewModel: SettingViewModel = hiltViewModel(activity)
    val uiState = viewModel.uiState.collectAsState().value
    // Read so that the screen recomposes when the login state changes
    val loginState = viewModel.loggedIn.collectAsState().value

    // Runs once each time the screen enters composition. An account change wins over a completed
    // purchase, and each flag is cleared before its handler runs, so coming back again falls
    // through to a plain profile refresh.
    LaunchedEffect(Unit) {
        if (payWallActivityViewModel.accountChanged) {
            payWallActivityViewModel.accountChanged = false
            viewModel.onAccountChanged()
        } else if (payWallActivityViewModel.purchaseCompleted) {
            payWallActivityViewModel.purchaseCompleted = false
            viewModel.onPurchaseResult()
        } else {
            viewModel.onProfileChanged()
        }
    }

    // The constant key keeps one collector alive for as long as the screen is composed, so
    // recomposition does not restart it or drop effects.
    LaunchedEffect("SettingEvents") {
        viewModel.effects.collect { effect ->
            when (effect) {
                SettingViewModel.Effect.Idle -> {
                    // Idle is the effect that starts the Google sign-out, which needs the activity.
                    viewModel.launchGoogleSignOut(activity)
                }

                is SettingViewModel.Effect.ShowDialog -> {
                    val builder = DialogBuilder(activity).withDefaults()
                        .setTitle(effect.title)
                        .setMessage(effect.description)
                    // Each optional button dismisses the dialog first and then runs its callback,
                    // if any; a missing positive or negative entry just leaves that button out.
                    effect.positive
                        ?.let { p ->
                            builder.setPositiveButton(p.title) { dialog ->
                                dialog.dismiss()
                                p.callback?.invoke()
                            }
                        }
                    effect.negative
                        ?.let { p ->
                            builder.setNegativeButton(p.title) { dialog ->
                                dialog.dismiss()
                                p.callback?.invoke()
                            }
                        }
                    builder.show()
                }

                is SettingViewModel.Effect.ShowAlertDialog -> {
                    val builder = DialogBuilder(activity).withDefaults()
                        .setTitle(effect.title)
                        .setMessage(effect.message)
                    // Alert dialogs always get a single OK button that only dismisses.
                    builder.setPositiveButton("OK") {
                        it.dismiss()
                    }
                    builder.show()
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(ThemePalette.settingsBackground.toULong())),
    ) {
        TopAppBar(
            title = {
                Text(text = "Settings")
            },
            navigationIcon =
                {
                    IconButton(onClick = {
                        eventHandler.send(NavEvent.Up())
                    }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
            backgroundColor = Color(ThemePalette.settingsBackground.toULong()),
            contentColor = Color.White,
            elevation = 10.dp
        )
        // weight(1f) makes this column take all leftover height, which pushes the sign-out button
        // and version label to the bottom of the screen.
        Column (
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Shadows the outer context with the same composition-local value; the link rows below
            // capture it to open their pages.
            val context = LocalContext.current

            // Sign-in clears purchaseRequested before going to the login landing page, while the
            // plan entry below sets it to true before opening the paywall.
            Profile(uiState, onClick = {
                payWallActivityViewModel.purchaseRequested = false
                eventHandler.send(
                    NavEvent.Navigate(Destination.LoginLanding.INSTANCE))
            })

            PremiumPlan(uiState, onClick = {
                payWallActivityViewModel.purchaseRequested = true
                eventHandler.send(
                    NavEvent.Navigate(Destination.Paywall.INSTANCE))
                })

            TextBarWithArrow(
                modifier =
                    Modifier
                        .padding(top = 16.dp),
                title = "Terms of Use",
                onClick = {
                    BitmapUtils.openUrl("https://photora.example/terms-of-use", context)
                }
            )

            Divider()

            TextBarWithArrow(
                title = "Privacy Policy",
                onClick = {
                    BitmapUtils.openUrl("https://photora.example/privacy-policy", context)
                }
            )

            Divider()

            TextBarWithArrow(
                title = "Help",
                onClick = {
                    BitmapUtils.openUrl("https://photora.example/support/", context)
                }
            )

            // AppLinkButton renders only when the item it is given is visible.
            AppLinkButton(
                context,
                AppLinkItem(
                    "Stories by Photora",
                    "ic_stories_logo",
                    "https://play.google.com/store/apps/details?id=com.example.stories",
                    false
                )
            )

            Text(
                text = "Let us know how we can do better!",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
                color = Color(ThemePalette.settingsSecondaryText.toULong()),
            )
            TextBarWithArrow(
                title = "Feedback",
                onClick = {
                    BitmapUtils.openUrl("https://forms.gle/ExampleFeedbackForm", context)
                }
            )
        }

        // Sign out appears only while uiState reports a login; logout updates the view model's
        // state, and the screen recomposes from the collected flows.
        if (uiState.isLoggedIn) {
            Button(
                onClick = {
                    viewModel.logout()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
            ) {
                Text(text = "Sign out")
            }
        }
        // The version label is a fixed string, not read from package information, so it must be
        // updated by hand.
        Text(
            text = "Version 1.0.10.1 (11001)",
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            color = Color(ThemePalette.settingsText.toULong()),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
