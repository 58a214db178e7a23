package androidx.databinding;

/**
 * The binding-adapter component type that generated binding code passes around. The app declares
 * no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
