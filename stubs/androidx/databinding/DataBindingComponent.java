package androidx.databinding;

/**
 * Stand-in for data binding's DataBindingComponent (androidx.databinding:databinding-runtime,
 * served only in a version the code does not fit). The app has no binding adapters, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
