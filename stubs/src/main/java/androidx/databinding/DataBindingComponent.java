/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), which Maven Central does not serve. It holds only the members this app
 * uses.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
