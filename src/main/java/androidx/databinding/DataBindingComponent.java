package androidx.databinding;

/**
 * The app's binding component, as the data binding compiler writes it. Every binding adapter the
 * generated bindings call is static, so it has no getters.
 */
public interface DataBindingComponent {
}
