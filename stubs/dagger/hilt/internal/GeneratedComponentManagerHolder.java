/*
 * Stand-in for dagger.hilt.internal.GeneratedComponentManagerHolder (Hilt): a component manager
 * that also shows the manager it hands on to.
 */
package dagger.hilt.internal;

public interface GeneratedComponentManagerHolder extends GeneratedComponentManager<Object> {
    GeneratedComponentManager<?> componentManager();
}
