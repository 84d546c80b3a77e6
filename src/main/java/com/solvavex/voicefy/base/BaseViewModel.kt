/*
 * Shared base for view models: it builds an ApiServices client for ApiConstant.API_URL and
 * collects subscriptions through setDisposable, disposing them all in onCleared. It reports state
 * through isLoading and message, which BaseActivity observes.
 */
package com.solvavex.voicefy.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvavex.voicefy.Global
import com.solvavex.voicefy.R
import com.solvavex.voicefy.connection.ApiServices
import com.solvavex.voicefy.constant.ApiConstant
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException

open class BaseViewModel : ViewModel() {

    val apiService: ApiServices = ApiServices.create(ApiConstant.API_URL)

    // BaseActivity shows its loader while this holds true, and toasts each message.
    val isLoading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()

    private val disposables = CompositeDisposable()

    fun setDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showLoading(isShowLoader: Boolean) {
        isLoading.value = isShowLoader
    }

    fun showMessage(message: String) {
        this.message.value = message
    }

    fun onError(throwable: Throwable) {
        showLoading(false)
        // Hides the loader first; the string is resolved through Global.baseActivity, so an
        // activity must have resumed. Example: a SocketTimeoutException gives
        // socket_timeout_error.
        showMessage(Global.baseActivity.getString(when (throwable) {
            is SocketTimeoutException -> R.string.socket_timeout_error
            is ConnectException -> R.string.connect_exception_error
            else -> R.string.error_something_went_wrong_please_retry
        }))
    }

    override fun onCleared() {
        // Runs before the view model is dropped, ending its subscriptions.
        disposables.dispose()
        super.onCleared()
    }
}
