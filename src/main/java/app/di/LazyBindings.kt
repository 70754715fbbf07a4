/*
 * Checks a provided binding: hands the value back, failing when a provider gave null.
 */
package app.di

object LazyBindings {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = requireNotNull(value) { "Cannot return null from a provider method" }
}
