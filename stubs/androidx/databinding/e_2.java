package androidx.databinding;

/**
 * Stand-in for data binding's DataBindingComponent (androidx.databinding:databinding-runtime,
 * served only in a version the code does not fit) under the minified name the project uses. The
 * app has no binding adapters, so it declares nothing.
 */
public interface e_2 {
}
