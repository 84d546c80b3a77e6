/*
 * Base for the app's screens: the subclass passes its layout id to the constructor and supplies
 * the view model, its binding variable id and initViews. onCreate binds the layout and gives it
 * the view model. It then builds a non-cancelable loader dialog tied to isLoading, toasts each
 * message and calls initViews. onResume records the screen in Global.baseActivity, through which
 * BaseViewModel.onError reads its strings.
 */
package com.solvavex.voicefy.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvavex.voicefy.Global;
import com.solvavex.voicefy.R;
import com.solvavex.voicefy.util.SharedPreference;

/**
 * Sets the layout through data binding with the view model as its viewModel variable, shows the
 * loader while the view model is loading and toasts its messages.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {

    private static final int STORAGE_PERMISSION_REQUEST = 1;

    private final int layoutId;
    private T viewDataBinding;
    private Dialog loader;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract V getViewModel();

    public abstract int getBindingVariable();

    public abstract void initViews(T viewBinding);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, layoutId);
        // getViewModel is called here and for both observers, so the binding and the observers
        // share one view model only if it returns the same instance each time.
        viewDataBinding.setVariable(getBindingVariable(), getViewModel());
        // With a lifecycle owner set, LiveData used in layout expressions updates the views.
        viewDataBinding.setLifecycleOwner(this);
        loader = new Dialog(this);
        loader.setContentView(R.layout.pop_up_custom_progress);
        loader.setCancelable(false);
        getViewModel().isLoading().observe(this, isLoading -> {
            if (isLoading) loader.show();
            else loader.dismiss();
        });
        getViewModel().getMessage().observe(this, this::showToast);
        // Called last, so the subclass finds the layout bound and the loader ready.
        initViews(viewDataBinding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Global.baseActivity = this;
    }

    @Override
    protected void onDestroy() {
        // A loader still showing is dismissed before its window goes away.
        loader.dismiss();
        super.onDestroy();
    }

    public T getViewDataBinding() {
        return viewDataBinding;
    }

    public SharedPreference getSharedPreference() {
        return Global.sharedPreference;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkDeviceStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void storagePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
    }
}
