/*
 * Drives a text-to-speech screen: it loads categories, voices and a category-to-model mapping from
 * the API, builds per-language filters, submits text for conversion and polls the resulting job
 * until it ends. Each request subscribes on the io scheduler and delivers on the main thread, so
 * the success handlers and the shared lists are touched only on the main thread. Categories and
 * voices load independently, and whichever handler finds the other list already filled builds the
 * language maps. A conversion must succeed before polling, because its job token is what the
 * status request reads, and polling repeats every five seconds while the job is still running.
 */
package com.solvavex.voicefy.ui.convertText

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.solvavex.voicefy.Global
import com.solvavex.voicefy.R
import com.solvavex.voicefy.base.BaseViewModel
import com.solvavex.voicefy.util.getFlags
import com.solvavex.voicefy.util.logD
import com.solvavex.voicefy.util.liveData.LiveDataEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

@Suppress("PrivatePropertyName", "UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
class ConvertTextViewModel : BaseViewModel() {
    companion object {
        const val TAG = "ConvertTextViewModel"
    }

    /**
     * Only mTextToSpeechLiveData is read in this class, as the text of the conversion request.
     */
    val mCategoryLiveData = MutableLiveData<String>()
    val mSubCategoryLiveData = MutableLiveData<String>()
    val mVoiceLiveData = MutableLiveData<String>()
    val mTextToSpeechLiveData = MutableLiveData<String>()
    val mLanguageLiveData = MutableLiveData<String>()

    /**
     * This and selectedModelToken, together with the text, must be set before convertTextApi,
     * which reads all three with !! and throws if any is null.
     */
    val uuidIdempotencyToken = MutableLiveData<String>()
    val selectedCategoryTokenLiveData = MutableLiveData<String>()
    val subCategoryRequired = MutableLiveData<Boolean>()
    val selectedModelToken = MutableLiveData<String>()

    /**
     * Unfiltered lists that the success handlers append to; they keep child categories that
     * categoryList hides, and they feed langMapper and the "all" case of chooseLanguage.
     */
    val fullCategoryList = ArrayList<Category>()
    val fullVoiceList = ArrayList<Voice>()
    var fullCategoryMapList = mapOf<String, List<String>>()

    val categoryList = MutableLiveData<ArrayList<Category>>()
    val voiceList = MutableLiveData<ArrayList<Voice>>()
    val langList = MutableLiveData<Map<String, String>>()
    val categoryMapList = MutableLiveData<Map<String, List<String>>>()

    /**
     * Maps a language subtag to its categories and voices; each run of langMapper replaces both
     * maps, and they stay empty until categories and voices have both loaded.
     */
    var catLangMap = mutableMapOf<String, MutableList<Category>>()
    var voiceLangMap = mutableMapOf<String, MutableList<Voice>>()

    fun getCategoryApi() {
        logD("$TAG, GetCategoryApi")
        setDisposable(
            apiService.getCategoryApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onGetCategorySuccess(it) }, { onError(it) })
        )

    }

    /**
     * Appends every returned category, children included, but posts only top-level ones, which
     * have no super category token. A failed or empty response changes nothing.
     */
    private fun onGetCategorySuccess(it: GetCategoryResponse) {
        if (it.success) {
            val list = it.categories
            if (!list.isNullOrEmpty()) {
                fullCategoryList.addAll(list)

                val parentList = ArrayList<Category>()
                for (item in list) {
                    if (item.maybe_super_category_token == null)
                        parentList.add(item)
                }

                categoryList.postValue(parentList)
                logD("lang :: 2 :: ${fullVoiceList.size}")
                // Language grouping needs both lists, so it runs here only if voices arrived
                // first; otherwise onGetVoiceSuccess triggers it.
                if (fullVoiceList.isNotEmpty())
                    langMapper()
            }
        }
    }

    fun getVoiceApi() {
        logD("$TAG, GetVoiceApi")
        setDisposable(
            apiService.getVoiceApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onGetVoiceSuccess(it) }, { onError(it) })
        )
    }

    private fun onGetVoiceSuccess(it: GetVoiceResponse) {
        // An empty model list is handled like a failure and leaves every list untouched.
        if (it.success && it.models.isNotEmpty()) {
            voiceList.postValue(it.models)
            fullVoiceList.addAll(it.models)
            languages(it.models)
            logD("lang :: 3 :: ${fullCategoryList.size}")
            if (fullCategoryList.isNotEmpty())
                langMapper()
        }
    }

    fun getCategoryMappingApi() {
        setDisposable(
            apiService.getCategoryMapping()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onGetCategoryMapSuccess(it) }, { onError(it) })
        )
    }

    private fun onGetCategoryMapSuccess(it: GetCategoryMapResponse) {
        if (it.success) {
            categoryMapList.postValue(it.category_token_to_tts_model_tokens.recursive)
            fullCategoryMapList = it.category_token_to_tts_model_tokens.recursive
        }
    }

    fun convertTextApi() {
        showLoading(true)
        logD("$TAG, ConvertTextApi")
        val request = ConvertTextRequest(
            uuidIdempotencyToken.value!!, selectedModelToken.value!!, mTextToSpeechLiveData.value!!
        )

        setDisposable(
            apiService.convertTextApi(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onConvertTextSuccess(it) }, { onError(it) })
        )
    }

    private fun onConvertTextSuccess(it: ConvertTextResponse) {
        showLoading(false)
        // The job token is stored only on success, but the response is posted either way so the
        // screen can react to a refusal; getJobStatusApi depends on this token being set.
        if (it.success)
            inferenceJobToken.value = it.inference_job_token

        convertTextResponse.postValue(LiveDataEvent(it))
    }

    val convertTextResponse = MutableLiveData<LiveDataEvent<ConvertTextResponse>>()
    private val inferenceJobToken = MutableLiveData<String>()

    /**
     * Loading is switched on again for each poll and is switched off only by a terminal status in
     * onGetJobStatusSuccess.
     */
    fun getJobStatusApi() {
        showLoading(true)
        logD("$TAG, GetJobStatusApi")
        setDisposable(
                apiService.getJobStatusApi(inferenceJobToken.value!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onGetJobStatusSuccess(it) }, { onError(it) })
        )
    }

    private fun onGetJobStatusSuccess(it: GetJobStatusResponse) {
        if (it.success){
            // The three in-progress statuses schedule another poll; dead and complete_failure end
            // with an error message, and complete_success ends by posting the response. An
            // unsuccessful response or any other status schedules nothing further.
            when (it.state.status) {
                "pending" -> retryJob()
                "started" -> retryJob()
                "attempt_failed" -> retryJob()
                "dead" -> {
                    showLoading(false)
                    showMessage(Global.baseActivity.getString(R.string.something_went_wrong_with_audio_please_retry))
                }
                "complete_success" -> {
                    showLoading(false)
                    getJobStatusResponse.postValue(LiveDataEvent(it))
                }
                "complete_failure" -> {
                    showLoading(false)
                    showMessage(Global.baseActivity.getString(R.string.something_went_wrong_with_audio_please_retry))
                }
            }
        }
    }

    // Polls the job status again after five seconds.
    private fun retryJob() {
        // The current looper is the main one, because this is reached only from a success callback
        // observed on the main thread.
        Handler(Looper.myLooper()!!).postDelayed({
            getJobStatusApi()
        }, 5000)
    }

    private fun languages(voice: ArrayList<Voice>) {
        // Insertion order is kept so that All Languages stays first; its value "all" is what
        // chooseLanguage treats as no filter. Voices that share a subtag produce the same label
        // and overwrite one entry. Example: subtag "es" gives "español / Spanish " followed by
        // getFlags("ES"), mapped to "es".
        val langMap = linkedMapOf<String, String>()
        langMap["All Languages"] = "all"
        for (item in voice) {
            val locale = Locale(item.ietf_primary_language_subtag)
            val language = locale.getDisplayLanguage(locale)
            val englishLanguage = locale.getDisplayName(Locale.ENGLISH)
            val displayVariant = item.ietf_primary_language_subtag.uppercase()

            langMap["$language / $englishLanguage ${getFlags(displayVariant)}"] = item.ietf_primary_language_subtag
        }
        langList.postValue(langMap)
    }

    // Groups categories (with their super categories) and voices by language subtag.
    private fun langMapper() {
        logD("lang :: called")
        val cMap = mutableMapOf<String, MutableList<Category>>()
        val vMap = mutableMapOf<String, MutableList<Voice>>()
        // A set of (category token, language) pairs, so a category tagged on many voices of one
        // language is handled once for that language.
        val vLangId = mutableSetOf<Pair<String, String>>()

        for (item in fullVoiceList) {
            val languageId = item.ietf_primary_language_subtag
            item.category_tokens.map {
                vLangId.add(it to languageId)
            }

            val items = vMap[languageId] ?: mutableListOf()
            items.add(item)
            vMap[languageId] = items
        }

        logD("lang :: cl size :: ${vLangId.size}")

        for (item in vLangId) {
            // Tokens with no matching category are skipped.
            val matchedCategory = fullCategoryList.firstOrNull { it.category_token == item.first }

            matchedCategory?.let { category ->
                val lang = cMap[item.second] ?: mutableListOf()
                lang.add(category)

                // Only the direct parent is added, and only if it is not already in this
                // language's list, so chooseLanguage has a top-level entry to show. Example: an
                // "en" voice tagged c2, whose super category is c1, yields cMap["en"] = [c2, c1].
                category.maybe_super_category_token?.let {
                    val superCategory = fullCategoryList.firstOrNull { itCat -> itCat.category_token == it }
                    superCategory?.let {
                        val exists = lang.firstOrNull { itCategory -> itCategory.category_token == it.category_token }
                        if (exists == null) {
                            lang.add(it)
                        }
                    }

                }

                cMap[item.second] = lang
            }
        }
        var catSize = 0
        for (item in cMap) {
            catSize += item.value.size
        }
        logD("lang :: size :: $catSize")
        logD("lang :: ${cMap.size}")
        logD("lang :: ${vMap.size}")

        catLangMap = cMap
        voiceLangMap = vMap
    }

    fun chooseLanguage(lang: String) {
        if (lang == "all") {
            // The later postValue below replaces this one if the main thread has not yet
            // dispatched it, so observers end up with top-level categories only.
            categoryList.postValue(fullCategoryList)

            val parentList = ArrayList<Category>()
            for (item in fullCategoryList) {
                if (item.maybe_super_category_token == null)
                    parentList.add(item)
            }

            categoryList.postValue(parentList)
            voiceList.postValue(fullVoiceList)
        } else {
            // Keeps only the top-level entries of the language's group, which include the parents
            // that langMapper added; a language missing from the maps yields empty lists.
            val lCatList = ArrayList<Category>()
            val lVoiceList = ArrayList<Voice>()

            val categories = catLangMap[lang]
            val voices = voiceLangMap[lang]

            if (categories != null) {
                for (item in categories) {
                    if (item.maybe_super_category_token == null)
                    lCatList.add(item)
                }
            }

            if (voices != null) {
                for (item in voices) {
                    lVoiceList.add(item)
                }
            }

            categoryList.postValue(lCatList)
            voiceList.postValue(lVoiceList)
        }

    }

    /**
     * Carries a finished job, wrapped in LiveDataEvent, once polling reaches complete_success.
     */
    val getJobStatusResponse = MutableLiveData<LiveDataEvent<GetJobStatusResponse>>()

}
