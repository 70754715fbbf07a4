/*
 * Sets up a route's content with slide and fade transitions. animatedComposable hands the route,
 * argument list and content to navigation-compose's composable with four transitions: it slides in
 * towards enter and slides out towards exit on pop, and fades out on exit and in on pop-enter
 * (FadeOutTransition and FadeInTransition). Omitted directions default to Up and Down. All
 * four transitions use a 300 ms tween. Content may also come as the compiled form of a composable
 * lambda (a ComposableLambda taking the scope, the entry, the Composer and its change bits).
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.animatedComposable(
    route: String,
    enter: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Up,
    exit: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Down,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = { slideIntoContainer(enter, tween(300)) },
        exitTransition = FadeOutTransition.INSTANCE,
        popEnterTransition = FadeInTransition.INSTANCE,
        popExitTransition = { slideOutOfContainer(exit, tween(300)) },
        content = content
    )
}

fun NavGraphBuilder.animatedComposable(
    route: String,
    enter: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Up,
    exit: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Down,
    arguments: List<NamedNavArgument> = emptyList(),
    content: ComposableLambda
) {
    animatedComposable(route, enter, exit, arguments) { entry -> content.invoke(this, entry, currentComposer, 0) }
}
