/*
 * Stand-in for dagger.hilt.internal.GeneratedComponentManager (Hilt, whose Android runtime can't be
 * had here): something that holds a component and hands it out.
 */
package dagger.hilt.internal;

public interface GeneratedComponentManager<T> {
    T generatedComponent();
}
