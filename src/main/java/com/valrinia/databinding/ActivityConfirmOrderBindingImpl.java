package com.valrinia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout activity_confirm_order. The layout declares no variables and no bound
 * expressions, so binding only clears the dirty flags.
 */
public class ActivityConfirmOrderBindingImpl extends ViewDataBinding {

    /**
     * Bit 0x1 is the "everything" flag set by invalidateAll.
     */
    private long mDirtyFlags;

    public ActivityConfirmOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
