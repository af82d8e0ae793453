package androidx.databinding;

/**
 * Data-binding generated glue: the component interface, empty because no binding adapter of the
 * app needs an instance.
 */
public interface DataBindingComponent {
}
