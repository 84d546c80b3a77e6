/*
 * Declares the typed view references and the two bindable variables of the play-audio layout, plus
 * static factories that inflate or bind that layout. Subclasses supply the variable setters and
 * the binding logic, and each view field is final and set once in the constructor. Every factory
 * overload funnels into ViewDataBinding with R.layout.activity_play_audio and returns the result
 * cast to this type.
 */
package com.solvavex.voicefy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solvavex.voicefy.R;
import com.solvavex.voicefy.ui.convertText.ConvertTextViewModel;

public abstract class ActivityPlayAudioBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.gms.ads.AdView adView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatTextView tvHeading;

  /**
   * Bindable state, written through the abstract setters and returned as is by the getters, so it
   * may be null.
   */
  @Bindable
  protected ConvertTextViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mOnItemClick;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the view arguments come
   * from the subclass's mapped bindings array.
   */
  protected ActivityPlayAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.gms.ads.AdView adView, AppCompatButton btnDownload,
      AppCompatButton btnShare, PlayerView exoPlayerView, Guideline guidelineBottom,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      AppCompatImageView ivBack, AppCompatImageView ivPlayPause, AppCompatTextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.exoPlayerView = exoPlayerView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivBack = ivBack;
    this.ivPlayPause = ivPlayPause;
    this.tvHeading = tvHeading;
  }

  /**
   * Each implementation decides whether setting the view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ConvertTextViewModel viewModel);

  @Nullable
  public ConvertTextViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnItemClick(@Nullable View.OnClickListener onItemClick);

  @Nullable
  public View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  /**
   * Uses the default component from DataBindingUtil; when attachToRoot is true, the inflated view
   * is added to root.
   */
  @NonNull
  public static ActivityPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component, which may be null; the other inflate overloads delegate
   * here or to the root-less variant.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayAudioBinding>inflateInternal(inflater, R.layout.activity_play_audio, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the new view unattached.
   */
  @NonNull
  public static ActivityPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayAudioBinding>inflateInternal(inflater, R.layout.activity_play_audio, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_play_audio, using the default component.
   */
  public static ActivityPlayAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayAudioBinding)bind(component, view, R.layout.activity_play_audio);
  }
}
