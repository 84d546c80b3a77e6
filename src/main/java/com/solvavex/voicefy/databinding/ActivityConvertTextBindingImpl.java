/*
 * Connects the convert-text screen's views to a ConvertTextViewModel in both directions.
 * executeBindings copies the values of five String LiveData fields on the view model into five
 * edit texts and attaches one shared click listener. Five InverseBindingListener fields, attached
 * as text watchers, write user edits back into the same LiveData. Setters, LiveData observers
 * (through onFieldChange) and invalidateAll all request work only by setting bits in mDirtyFlags
 * under the instance lock. executeBindings takes and clears those bits in one step and refreshes
 * only the views whose bits are set, with the bit meanings listed in the flag mapping comment at
 * the end.
 */
package com.solvavex.voicefy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solvavex.voicefy.R;
import com.solvavex.voicefy.ui.convertText.ConvertTextViewModel;

public class ActivityConvertTextBindingImpl extends ActivityConvertTextBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 7 to 14 in the bindings
        // array; slots 0 to 6 hold the root and the views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_heading, 7);
        sViewsWithIds.put(R.id.tv_voice_size, 8);
        sViewsWithIds.put(R.id.btn_create_tts, 9);
        sViewsWithIds.put(R.id.adView, 10);
        sViewsWithIds.put(R.id.guidelineTop, 11);
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
        sViewsWithIds.put(R.id.guidelineBottom, 14);
    }
    /**
     * Writes the category edit text back into mCategoryLiveData on each text change; if the view
     * model or its LiveData is null, the edit is dropped. The new value reaches the observer in
     * slot 3, which sets bit 0x8 and leads to a setText on the same view; the adapter's setText
     * skips text equal to the current contents, so the round trip ends there.
     */
    private InverseBindingListener etChooseCategoryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCategoryLiveData.getValue()
            String etChooseCategoryandroidTextIn = TextViewBindingAdapter.getTextString(etChooseCategory);
            // viewModel.mCategoryLiveData != null
            boolean viewModelMCategoryLiveDataJavaLangObjectNull = false;
            // viewModel.mCategoryLiveData
            androidx.lifecycle.MutableLiveData<String> viewModelMCategoryLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ConvertTextViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMCategoryLiveData = viewModel.getMCategoryLiveData();

                viewModelMCategoryLiveDataJavaLangObjectNull = (viewModelMCategoryLiveData) != (null);
                if (viewModelMCategoryLiveDataJavaLangObjectNull) {

                    // setValue must run on the main thread, which is where text-change callbacks
                    // are delivered.
                    viewModelMCategoryLiveData.setValue(((java.lang.String) (etChooseCategoryandroidTextIn)));
                }
            }
        }
    };
    /**
     * Same write-back for the language field; its LiveData is observed in slot 1, so the echo
     * comes back as bit 0x2.
     */
    private InverseBindingListener etChooseLanguageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mLanguageLiveData.getValue()
            String etChooseLanguageandroidTextIn = TextViewBindingAdapter.getTextString(etChooseLanguage);
            // viewModel.mLanguageLiveData != null
            boolean viewModelMLanguageLiveDataJavaLangObjectNull = false;
            // viewModel.mLanguageLiveData
            androidx.lifecycle.MutableLiveData<String> viewModelMLanguageLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ConvertTextViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMLanguageLiveData = viewModel.getMLanguageLiveData();

                viewModelMLanguageLiveDataJavaLangObjectNull = (viewModelMLanguageLiveData) != (null);
                if (viewModelMLanguageLiveDataJavaLangObjectNull) {

                    viewModelMLanguageLiveData.setValue(((java.lang.String) (etChooseLanguageandroidTextIn)));
                }
            }
        }
    };
    /**
     * Same write-back for the sub-category field, observed in slot 0 (bit 0x1).
     */
    private InverseBindingListener etChooseSubCategoryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mSubCategoryLiveData.getValue()
            String etChooseSubCategoryandroidTextIn = TextViewBindingAdapter.getTextString(etChooseSubCategory);
            // viewModel.mSubCategoryLiveData != null
            boolean viewModelMSubCategoryLiveDataJavaLangObjectNull = false;
            // viewModel
            ConvertTextViewModel viewModel = mViewModel;
            // viewModel.mSubCategoryLiveData
            androidx.lifecycle.MutableLiveData<String> viewModelMSubCategoryLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMSubCategoryLiveData = viewModel.getMSubCategoryLiveData();

                viewModelMSubCategoryLiveDataJavaLangObjectNull = (viewModelMSubCategoryLiveData) != (null);
                if (viewModelMSubCategoryLiveDataJavaLangObjectNull) {

                    viewModelMSubCategoryLiveData.setValue(((java.lang.String) (etChooseSubCategoryandroidTextIn)));
                }
            }
        }
    };
    /**
     * Same write-back for the voice field, observed in slot 4 (bit 0x10).
     */
    private InverseBindingListener etChooseVoiceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mVoiceLiveData.getValue()
            String etChooseVoiceandroidTextIn = TextViewBindingAdapter.getTextString(etChooseVoice);
            // viewModel.mVoiceLiveData != null
            boolean viewModelMVoiceLiveDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mVoiceLiveData
            androidx.lifecycle.MutableLiveData<String> viewModelMVoiceLiveData = null;
            // viewModel
            ConvertTextViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMVoiceLiveData = viewModel.getMVoiceLiveData();

                viewModelMVoiceLiveDataJavaLangObjectNull = (viewModelMVoiceLiveData) != (null);
                if (viewModelMVoiceLiveDataJavaLangObjectNull) {

                    viewModelMVoiceLiveData.setValue(((java.lang.String) (etChooseVoiceandroidTextIn)));
                }
            }
        }
    };
    /**
     * Same write-back for the main text field, observed in slot 2 (bit 0x4); unlike the other four
     * edit texts, this view gets no click listener.
     */
    private InverseBindingListener etTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mTextToSpeechLiveData.getValue()
            String etTextandroidTextIn = TextViewBindingAdapter.getTextString(etText);
            // viewModel.mTextToSpeechLiveData != null
            boolean viewModelMTextToSpeechLiveDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ConvertTextViewModel viewModel = mViewModel;
            // viewModel.mTextToSpeechLiveData
            androidx.lifecycle.MutableLiveData<String> viewModelMTextToSpeechLiveData = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMTextToSpeechLiveData = viewModel.getMTextToSpeechLiveData();

                viewModelMTextToSpeechLiveDataJavaLangObjectNull = (viewModelMTextToSpeechLiveData) != (null);
                if (viewModelMTextToSpeechLiveDataJavaLangObjectNull) {

                    viewModelMTextToSpeechLiveData.setValue(((java.lang.String) (etTextandroidTextIn)));
                }
            }
        }
    };

    /**
     * Pending-work bits, read and written only inside synchronized(this). It starts as all ones,
     * but the constructor's invalidateAll replaces it with 0x80 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    private final ConstraintLayout mboundView0;

    public ActivityConvertTextBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into a 15-slot array, using sViewsWithIds to
        // place the id-only views in slots 7 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityConvertTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per LiveData slot 0 to 4 used by
        // updateLiveDataRegistration. Slots 1 to 5 hold the AppCompatEditText views and slot 6 a
        // ConstraintLayout.
        super(bindingComponent, root, 5
            , (com.google.android.gms.ads.AdView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags that marked the bound views in the layout, so they carry no leftover
        // tag.
        this.clCreateTts.setTag(null);
        this.etChooseCategory.setTag(null);
        this.etChooseLanguage.setTag(null);
        this.etChooseSubCategory.setTag(null);
        this.etChooseVoice.setTag(null);
        this.etText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root with this binding so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass; the views show no view-model data until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone is enough for a full pass, because every
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including the initial 0x80, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 1 and 2 are handled; any other id returns false, so the caller can tell the
        // variable was not applied.
        if (1 == variableId) {
            setOnItemClick((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.solvavex.voicefy.ui.convertText.ConvertTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which appears only in the click-listener mask 0xa0, so the next pass rebinds
     * listeners without re-reading any LiveData. notifyPropertyChanged(1) informs observers of
     * this binding object, and requestRebind schedules the pass.
     */
    public void setOnItemClick(@Nullable android.view.View.OnClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40, which is part of every LiveData mask (0xc1 to 0xd0). The next pass therefore
     * re-reads all five getters from the new view model and moves the observers onto its LiveData.
     * With a null view model, every getter is skipped, the registrations are cleared and each edit
     * text is given a null value.
     */
    public void setViewModel(@Nullable com.solvavex.voicefy.ui.convertText.ConvertTextViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 to 4 line up with
        // flag bits 0x1 to 0x10; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSubCategoryLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMLanguageLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMTextToSpeechLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMCategoryLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMVoiceLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMSubCategoryLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMSubCategoryLiveData, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true makes the base class schedule a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking the language bit 0x2.
     */
    private boolean onChangeViewModelMLanguageLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLanguageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking the text bit 0x4.
     */
    private boolean onChangeViewModelMTextToSpeechLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMTextToSpeechLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking the category bit 0x8.
     */
    private boolean onChangeViewModelMCategoryLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMCategoryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking the voice bit 0x10.
     */
    private boolean onChangeViewModelMVoiceLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMVoiceLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A change that arrives during
        // this pass then sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so the whole pass uses one listener and one view
        // model even if a setter runs meanwhile.
        android.view.View.OnClickListener onItemClick = mOnItemClick;
        com.solvavex.voicefy.ui.convertText.ConvertTextViewModel viewModel = mViewModel;

        java.lang.String viewModelMSubCategoryLiveDataGetValue = null;
        java.lang.String viewModelMLanguageLiveDataGetValue = null;
        java.lang.String viewModelMTextToSpeechLiveDataGetValue = null;
        java.lang.String viewModelMCategoryLiveDataGetValue = null;
        java.lang.String viewModelMVoiceLiveDataGetValue = null;

        // 0xdf is every bit except 0x20. LiveData is read only when a LiveData, the view model or
        // a full pass is dirty, not when just the click listener changed.
        if ((dirtyFlags & 0xdfL) != 0) {

            // 0xc1 = full pass 0x80 | view model 0x40 | sub-category 0x1. The blocks below follow
            // the same pattern with their own bit: 0xc2, 0xc4, 0xc8 and 0xd0.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMSubCategoryLiveData = null;
                if (viewModel != null) {
                    // read viewModel.mSubCategoryLiveData
                    viewModelMSubCategoryLiveData = viewModel.getMSubCategoryLiveData();
                }
                // Moves the slot-0 observer onto this LiveData, or removes it when null, so later
                // changes reach onFieldChange with localFieldId 0. This runs even for a null view
                // model, which drops the observer on the old one.
                updateLiveDataRegistration(0, viewModelMSubCategoryLiveData);

                // A LiveData holding no value yields null here, and that null is what gets bound
                // as the text.
                if (viewModelMSubCategoryLiveData != null) {
                    // read viewModel.mSubCategoryLiveData.getValue()
                    viewModelMSubCategoryLiveDataGetValue = viewModelMSubCategoryLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLanguageLiveData = null;
                if (viewModel != null) {
                    // read viewModel.mLanguageLiveData
                    viewModelMLanguageLiveData = viewModel.getMLanguageLiveData();
                }
                updateLiveDataRegistration(1, viewModelMLanguageLiveData);

                if (viewModelMLanguageLiveData != null) {
                    // read viewModel.mLanguageLiveData.getValue()
                    viewModelMLanguageLiveDataGetValue = viewModelMLanguageLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMTextToSpeechLiveData = null;
                if (viewModel != null) {
                    // read viewModel.mTextToSpeechLiveData
                    viewModelMTextToSpeechLiveData = viewModel.getMTextToSpeechLiveData();
                }
                updateLiveDataRegistration(2, viewModelMTextToSpeechLiveData);

                if (viewModelMTextToSpeechLiveData != null) {
                    // read viewModel.mTextToSpeechLiveData.getValue()
                    viewModelMTextToSpeechLiveDataGetValue = viewModelMTextToSpeechLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMCategoryLiveData = null;
                if (viewModel != null) {
                    // read viewModel.mCategoryLiveData
                    viewModelMCategoryLiveData = viewModel.getMCategoryLiveData();
                }
                updateLiveDataRegistration(3, viewModelMCategoryLiveData);

                if (viewModelMCategoryLiveData != null) {
                    // read viewModel.mCategoryLiveData.getValue()
                    viewModelMCategoryLiveDataGetValue = viewModelMCategoryLiveData.getValue();
                }
            }
            // Example: typing in etChooseVoice sets mVoiceLiveData, and the slot-4 observer sets
            // 0x10. Here 0x10 & 0xdf and 0x10 & 0xd0 are both 0x10, while the other four masks
            // give 0, so only the voice value is read and set.
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMVoiceLiveData = null;
                if (viewModel != null) {
                    // read viewModel.mVoiceLiveData
                    viewModelMVoiceLiveData = viewModel.getMVoiceLiveData();
                }
                updateLiveDataRegistration(4, viewModelMVoiceLiveData);

                if (viewModelMVoiceLiveData != null) {
                    // read viewModel.mVoiceLiveData.getValue()
                    viewModelMVoiceLiveDataGetValue = viewModelMVoiceLiveData.getValue();
                }
            }
        }
        // 0xa0 = full pass 0x80 | listener bit 0x20. The one listener goes to clCreateTts and four
        // edit texts, so its onClick must tell them apart by the view it receives.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.clCreateTts.setOnClickListener(onItemClick);
            this.etChooseCategory.setOnClickListener(onItemClick);
            this.etChooseLanguage.setOnClickListener(onItemClick);
            this.etChooseSubCategory.setOnClickListener(onItemClick);
            this.etChooseVoice.setOnClickListener(onItemClick);
        }
        // Uses the same mask as the read block. The text is set only when the value was actually
        // read; otherwise the local would still be null and would blank the field.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChooseCategory, viewModelMCategoryLiveDataGetValue);
        }
        // Watchers are attached only on a full pass (0x80), because the inverse listeners are
        // fixed fields and need no reattaching when data changes. The before, on and after
        // callbacks are null; only the InverseBindingListener is supplied.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChooseCategory, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChooseCategoryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChooseLanguage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChooseLanguageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChooseSubCategory, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChooseSubCategoryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChooseVoice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChooseVoiceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTextandroidTextAttrChanged);
        }
        // Language text is set under the same mask, 0xc2, that governed its read.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChooseLanguage, viewModelMLanguageLiveDataGetValue);
        }
        // Sub-category text is set under its read mask, 0xc1.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChooseSubCategory, viewModelMSubCategoryLiveDataGetValue);
        }
        // Voice text is set under its read mask, 0xd0.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChooseVoice, viewModelMVoiceLiveDataGetValue);
        }
        // Main text is set under its read mask, 0xc4; it is also the field most likely to echo
        // back after typing, which the adapter's equal-text check absorbs.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etText, viewModelMTextToSpeechLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mSubCategoryLiveData
        flag 1 (0x2L): viewModel.mLanguageLiveData
        flag 2 (0x4L): viewModel.mTextToSpeechLiveData
        flag 3 (0x8L): viewModel.mCategoryLiveData
        flag 4 (0x10L): viewModel.mVoiceLiveData
        flag 5 (0x20L): onItemClick
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
