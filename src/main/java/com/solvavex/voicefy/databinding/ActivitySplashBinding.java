/*
 * Holds the splash screen's view model for its binding: ActivitySplashBindingImpl stores it in
 * mViewModel through setViewModel, and getViewModel returns it, or null before one is set.
 */
package com.solvavex.voicefy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solvavex.voicefy.ui.splash.SplashViewModel;

/**
 * Base binding for the activity_splash layout, which binds no view.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @Bindable
  protected SplashViewModel mViewModel;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }
}
