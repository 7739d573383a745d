package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for the app. The app's binding
 * adapters are all static, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
