/*
 * Declares the server endpoints as Retrofit calls returning RxJava Observables and builds the
 * client for them in create. SessionCookieJar keeps cookies only from the login response, stores
 * them as JSON in shared preferences, and attaches them to every request except the login request.
 */
package com.solvavex.voicefy.connection

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.solvavex.voicefy.Global
import com.solvavex.voicefy.constant.ApiConstant
import com.solvavex.voicefy.ui.convertText.ConvertTextRequest
import com.solvavex.voicefy.ui.convertText.ConvertTextResponse
import com.solvavex.voicefy.ui.convertText.GetCategoryMapResponse
import com.solvavex.voicefy.ui.convertText.GetCategoryResponse
import com.solvavex.voicefy.ui.convertText.GetJobStatusResponse
import com.solvavex.voicefy.ui.convertText.GetVoiceResponse
import com.solvavex.voicefy.ui.splash.LoginRequest
import com.solvavex.voicefy.ui.splash.LoginResponse
import com.solvavex.voicefy.ui.splash.RegisterRequest
import com.solvavex.voicefy.ui.splash.RegisterResponse

import io.reactivex.Observable

import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiServices {

    @POST(ApiConstant.CONVERT_TEXT)
    fun convertTextApi(@Body convertTextRequest: ConvertTextRequest): Observable<ConvertTextResponse>

    @POST(ApiConstant.LOGIN)
    fun loginApi(@Body loginRequest: LoginRequest): Observable<LoginResponse>

    @POST(ApiConstant.REGISTER)
    fun registerApi(@Body registerRequest: RegisterRequest): Observable<RegisterResponse>

    @GET(ApiConstant.GET_VOICE)
    fun getVoiceApi(): Observable<GetVoiceResponse>

    @GET(ApiConstant.GET_CATEGORY)
    fun getCategoryApi(): Observable<GetCategoryResponse>

    @GET(ApiConstant.GET_CATEGORY_MAP)
    fun getCategoryMapping(): Observable<GetCategoryMapResponse>

    /**
     * Retrofit replaces {id} with the argument, so id "abc" requests tts/job/abc relative to
     * baseUrl.
     */
    @GET(ApiConstant.CHECK_JOB)
    fun getJobStatusApi(@Path("id") id: String): Observable<GetJobStatusResponse>


    companion object {

        // Each call builds a new OkHttp client and cookie jar; timeouts are in seconds, for
        // example 10 to connect unless overridden.
        fun create(baseUrl:String, connectTimeoutInSec: Long = 10,
                   readTimeoutInSec: Long = 30, writeTimeoutInSec: Long = 60): ApiServices {

            val okHttpClient = OkHttpClient.Builder()
            val httpLoggingInterceptor = HttpLoggingInterceptor()

            // BASIC logs request lines and response codes and sizes, not headers, so cookie values
            // stay out of the log.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            okHttpClient.addInterceptor(httpLoggingInterceptor)
            okHttpClient.connectTimeout(connectTimeoutInSec, TimeUnit.SECONDS)
            okHttpClient.readTimeout(readTimeoutInSec, TimeUnit.SECONDS)
            okHttpClient.writeTimeout(writeTimeoutInSec, TimeUnit.SECONDS)
            okHttpClient.cookieJar(SessionCookieJar())

            // Lenient Gson also accepts slightly malformed JSON instead of failing the Observable.
            val gson = GsonBuilder().setLenient().create()

            // Retrofit tries converter factories in the order they are added.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .build()

            return retrofit.create(ApiServices::class.java)
        }

    }

    /**
     * Keeps no cookies in memory; saving and loading both go through
     * Global.sharedPreference.cookie.
     */
    private class SessionCookieJar : CookieJar {
        private var cookies: List<Cookie>? = null
        private val loginUrl = ApiConstant.API_URL.toHttpUrl().resolve(ApiConstant.LOGIN).toString()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // save the cookies when user log in only
            if(url.toString() == loginUrl) {
                // Replaces any earlier stored session with the whole JSON list from this response.
                Global.sharedPreference.cookie = Gson().toJson(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // load the stored cookies for every request except the login request
            var cookieJson = Global.sharedPreference.cookie
            // Sends nothing to login, so an old session is not replayed, and nothing when no
            // cookie is stored; the match is exact, so a login URL with a query string is not
            // treated as login.
            return if (url.toString() == loginUrl || cookieJson.isEmpty())
                Collections.emptyList()
            else {
                // The runtime type List<Cookie> is built explicitly because Kotlin generics are
                // erased, letting Gson rebuild Cookie objects.
                val type: Type = TypeToken.getParameterized(List::class.java, Cookie::class.java).type
                Gson().fromJson(cookieJson, type)
            }
        }
    }
}
