/*
 * Marks a class whose static provide methods supply shared objects to the app's hand-made wiring.
 */
package app.di

interface ServiceModule
