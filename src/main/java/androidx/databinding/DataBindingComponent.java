package androidx.databinding;

/**
 * The app declares no binding adapters of its own, so the component has no methods.
 */
public interface DataBindingComponent {
}
