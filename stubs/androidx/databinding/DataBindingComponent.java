/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime, an Android
 * library): the component generated bindings are built with. The app declares no binding adapters
 * that need one, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
