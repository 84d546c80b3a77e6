/*
 * Logs in with fixed credentials and falls back to creating an account tied to the device id when
 * the server rejects the login. A successful login or registration posts its wrapped response to
 * the matching LiveData, which SplashActivity observes to move on. Loading is switched on once at
 * the start and stays on through the fallback until a success handler or onError ends it. Each Rx
 * subscription is passed to setDisposable.
 */
package com.solvavex.voicefy.ui.splash

import androidx.lifecycle.MutableLiveData
import com.solvavex.voicefy.base.BaseViewModel
import com.solvavex.voicefy.util.logD
import com.solvavex.voicefy.util.liveData.LiveDataEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.UUID

class SplashViewModel : BaseViewModel() {
    companion object {
        const val TAG = "SplashViewModel"
    }

    /**
     * The activity fills this before loginApi, and registerApi reads it.
     */
    var deviceId = MutableLiveData<String>()
    var deviceIdMail = MutableLiveData<String>()

    val loginResponse = MutableLiveData<LiveDataEvent<LoginResponse>>()
    val registerResponse = MutableLiveData<LiveDataEvent<RegisterResponse>>()


    fun loginApi() {
        // The success handlers and onError turn the loading state off.
        showLoading(true)
        logD("SplashViewModel, LoginApi")
        val request = LoginRequest(
            username_or_email = "demo.account@mail.example",
            password = "YOUR_PASSWORD"
        )
        // The request runs on the io scheduler, and both callbacks run on the main thread.
        setDisposable(
            apiService.loginApi(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onLoginSuccess(response) },
                    { e -> onLoginError(e) }
                )
        )
    }

    private fun onLoginSuccess(response: LoginResponse) {
        showLoading(false)
        loginResponse.postValue(LiveDataEvent(response))
    }

    private fun onLoginError(throwable: Throwable) {
        try {
            // Any HttpException triggers registration, whatever its status code, while other
            // throwables go to onError.
            if (throwable is HttpException) {
                // No account for this device yet: make one.
                registerApi()

            } else onError(throwable)

        } catch (e: Exception) {
            // An exception thrown while building or starting registration is printed here and goes
            // no further.
            e.printStackTrace()

        }

    }

    /**
     * This needs deviceId and deviceIdMail already set, or !! throws NullPointerException. The
     * password, random for each account, and its confirmation are sent as equal values.
     */
    private fun registerApi() {
        logD("SplashViewModel, RegisterApi")

        val password = UUID.randomUUID().toString()
        val request = RegisterRequest(
            email_address = deviceIdMail.value!!,
            password = password,
            password_confirmation = password,
            username = deviceId.value!!
        )
        setDisposable(
            apiService.registerApi(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onRegisterSuccess(response) },
                    { e -> onError(e) }
                )
        )
    }

    /**
     * Registration success hides loading and posts the response, which the activity treats the
     * same as a login.
     */
    private fun onRegisterSuccess(response: RegisterResponse) {
        showLoading(false)
        registerResponse.postValue(LiveDataEvent(response))
    }


}
