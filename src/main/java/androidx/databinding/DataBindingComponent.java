package androidx.databinding;

/**
 * The data binding compiler normally writes this interface; the app's bindings take it in their
 * constructors. No binding adapter here needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
