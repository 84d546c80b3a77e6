/*
 * Looks up the play-audio layout's views and attaches one shared click listener to btnDownload,
 * btnShare, ivBack and ivPlayPause. No LiveData is observed, so a pass is triggered only by
 * setOnItemClick or invalidateAll. Each of these sets a bit in mDirtyFlags under the instance
 * lock, and executeBindings takes and clears the bits. The stored view model is not read by
 * executeBindings.
 */
package com.solvavex.voicefy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvavex.voicefy.R;

public class ActivityPlayAudioBindingImpl extends ActivityPlayAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-only views get slots 5 to 11; slot 0 is the root and slots 1 to 4 are the four
        // clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_heading, 5);
        sViewsWithIds.put(R.id.exo_player_view, 6);
        sViewsWithIds.put(R.id.adView, 7);
        sViewsWithIds.put(R.id.guidelineTop, 8);
        sViewsWithIds.put(R.id.guidelineStart, 9);
        sViewsWithIds.put(R.id.guidelineEnd, 10);
        sViewsWithIds.put(R.id.guidelineBottom, 11);
    }

    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 0x4 before the first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ActivityPlayAudioBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, matching the root, the four clickable views and the seven id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPlayAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.btnDownload.setTag(null);
        this.btnShare.setTag(null);
        this.ivBack.setTag(null);
        this.ivPlayPause.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches whatever listener is set by then, possibly
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full pass and is included in the 0x6 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Handles ids 2 and 1; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.solvavex.voicefy.ui.convertText.ConvertTextViewModel) variable);
        }
        else if (1 == variableId) {
            setOnItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no bit is set and no rebind is requested, since executeBindings
     * reads nothing from the view model.
     */
    public void setViewModel(@Nullable com.solvavex.voicefy.ui.convertText.ConvertTextViewModel viewModel) {
        this.mViewModel = viewModel;
    }
    /**
     * Bit 0x2 selects the listener block on the next pass; notifyPropertyChanged(1) informs
     * observers of this binding.
     */
    public void setOnItemClick(@Nullable android.view.View.OnClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock, so a listener set during this pass gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onItemClick = mOnItemClick;
        // 0x6 = listener bit 0x2 | full pass 0x4. A null listener removes the click handler from
        // all four views, and the shared listener must tell them apart by the view it receives.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnDownload.setOnClickListener(onItemClick);
            this.btnShare.setOnClickListener(onItemClick);
            this.ivBack.setOnClickListener(onItemClick);
            this.ivPlayPause.setOnClickListener(onItemClick);
        }
    }
    /* flag mapping
        flag 1 (0x2L): onItemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
