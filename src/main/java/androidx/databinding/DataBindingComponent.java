package androidx.databinding;

/**
 * The interface that the data binding compiler generates for each app; the runtime AAR leaves it out.
 * This app's layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
