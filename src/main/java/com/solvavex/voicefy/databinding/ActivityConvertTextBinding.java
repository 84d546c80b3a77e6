/*
 * Abstract binding for the text-conversion screen. It holds final references to fourteen views of
 * R.layout.activity_convert_text, plus two bindable variables: a ConvertTextViewModel and a click
 * listener. Callers get an instance through inflate, which builds the view tree, or through bind,
 * which wraps an existing root view. The non-deprecated overloads pass the default
 * DataBindingComponent on to the deprecated ones that take it as Object. The setters are abstract,
 * so a subclass applies new values to the views, while the getters only read the protected fields.
 */
package com.solvavex.voicefy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.solvavex.voicefy.R;
import com.solvavex.voicefy.ui.convertText.ConvertTextViewModel;

public abstract class ActivityConvertTextBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so a binding never swaps out
   * its views after it is created.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatTextView btnCreateTts;

  @NonNull
  public final ConstraintLayout clCreateTts;

  @NonNull
  public final AppCompatEditText etChooseCategory;

  @NonNull
  public final AppCompatEditText etChooseLanguage;

  @NonNull
  public final AppCompatEditText etChooseSubCategory;

  @NonNull
  public final AppCompatEditText etChooseVoice;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvVoiceSize;

  @Bindable
  protected ConvertTextViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mOnItemClick;

  /**
   * The fourteen view arguments are positional and fill the fields in declaration order.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityConvertTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, AppCompatTextView btnCreateTts, ConstraintLayout clCreateTts,
      AppCompatEditText etChooseCategory, AppCompatEditText etChooseLanguage,
      AppCompatEditText etChooseSubCategory, AppCompatEditText etChooseVoice,
      AppCompatEditText etText, Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, AppCompatTextView tvHeading,
      AppCompatTextView tvVoiceSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnCreateTts = btnCreateTts;
    this.clCreateTts = clCreateTts;
    this.etChooseCategory = etChooseCategory;
    this.etChooseLanguage = etChooseLanguage;
    this.etChooseSubCategory = etChooseSubCategory;
    this.etChooseVoice = etChooseVoice;
    this.etText = etText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tvHeading = tvHeading;
    this.tvVoiceSize = tvVoiceSize;
  }

  /**
   * The subclass decides how a new or null view model reaches the views.
   */
  public abstract void setViewModel(@Nullable ConvertTextViewModel viewModel);

  @Nullable
  public ConvertTextViewModel getViewModel() {
    // Returns whatever the subclass last stored, which may be null.
    return mViewModel;
  }

  /**
   * The listener is stored behind BR id 1 and, like the view model, may be null.
   */
  public abstract void setOnItemClick(@Nullable View.OnClickListener onItemClick);

  @Nullable
  public View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static ActivityConvertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ActivityConvertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed here, so this binding always inflates the convert-text layout. root
    // and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityConvertTextBinding>inflateInternal(inflater, R.layout.activity_convert_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityConvertTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ActivityConvertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null with attachToRoot set to false means layout params from a parent are not
    // applied at inflation time.
    return ViewDataBinding.<ActivityConvertTextBinding>inflateInternal(inflater, R.layout.activity_convert_text, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated, instead of inflating a new one.
   */
  public static ActivityConvertTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  public static ActivityConvertTextBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Goes through the data-binding mapper's getDataBinder with this layout id, so a root view
    // whose tag is not layout/activity_convert_text_0 throws rather than returning a binding.
    return (ActivityConvertTextBinding)bind(bindingComponent, view, R.layout.activity_convert_text);
  }
}
