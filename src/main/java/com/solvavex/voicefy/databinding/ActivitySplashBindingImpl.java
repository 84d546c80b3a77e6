/*
 * Implements the splash binding. The constructor maps the root ConstraintLayout, tags the root and
 * marks everything dirty, which requests a rebind. setVariable takes the view model and refuses
 * any other id; no view reads that view model, so executeBindings only clears the flags.
 */
package com.solvavex.voicefy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the splash screen: only the root, and a view model that no view reads.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * All bits set until the constructor's invalidateAll narrows this to 0x2L; executeBindings
     * resets it to 0, after which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding is mapped, so element 0 of the array is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, matching onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only one accepted; BaseActivity passes getBindingVariable() here, so the
        // splash binding gets its view model only when that returns 2.
        if (2 == variableId) {
            setViewModel((com.solvavex.voicefy.ui.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solvavex.voicefy.ui.splash.SplashViewModel viewModel) {
        // No dirty flag is set and no rebind is requested, as no view reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
