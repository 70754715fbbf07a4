/*
 * Tells the user there is no internet connection: a card over a dimmed screen with an OK button
 * that calls onDismiss; tapping outside the card dismisses it too.
 */
package app.paywall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calridor.removebg.R

@Composable
fun NoInternetDialog(onDismiss: () -> Unit) {
    // The scrim fills the screen in black at alpha 0x80 (128 of 255, about half). Its clickable
    // covers the whole box, the card included, since the card has no click handling of its own, so
    // a tap anywhere calls onDismiss.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x80000000)).clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // Padding before the background leaves a 32 dp gap around the white card; padding after it
        // gives 20 dp inside, with 12 dp between the title, message and button.
        Column(
            modifier = Modifier.padding(32.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.account_no_internet_title), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.account_no_internet_message))
            // The button calls the same onDismiss as the scrim and sits at the card's end side.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.account_ok))
            }
        }
    }
}
