/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), which Maven Central does not serve. It holds only the members this app
 * uses.
 */
package androidx.databinding;

import android.view.View;

/**
 * Base of the generated binding classes: holds the root view of the bound layout.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Writes the current variable values into the views.
     */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Marks every binding as changed.
     */
    public abstract void invalidateAll();

    /**
     * Sets the layout variable with the given BR id; false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);
}
