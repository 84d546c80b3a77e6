/*
 * Runs a text-to-speech form: the user narrows voices by language, category and optional
 * sub-category, then submits text for conversion. Lists fetched through the view model arrive in
 * LiveData observers, which fill local lists and build PopupMenu pickers. Each picker's click
 * handler resets the choices below it and rebuilds the voice menu from completeVoiceList, filtered
 * through categoryMapList and the selected language token. Submitting requests a conversion, and
 * its response triggers a job-status request that yields the audio URL. PlayAudioActivity opens
 * either from that status observer or from ConvertTextAdCallback after a rewarded ad;
 * goToPlayAudioScreen, audioUrl and addPlayingOnResume coordinate the two paths.
 */
package com.solvavex.voicefy.ui.convertText

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.solvavex.voicefy.BR
import com.solvavex.voicefy.R
import com.solvavex.voicefy.base.BaseActivity
import com.solvavex.voicefy.constant.ApiConstant
import com.solvavex.voicefy.constant.Constants
import com.solvavex.voicefy.databinding.ActivityConvertTextBinding
import com.solvavex.voicefy.ui.playAudio.PlayAudioActivity
import com.solvavex.voicefy.util.logD
import java.util.UUID

class ConvertTextActivity : BaseActivity<ActivityConvertTextBinding, ConvertTextViewModel>(R.layout.activity_convert_text) {

    private val mViewModel: ConvertTextViewModel by viewModels()
    private var categoryPopUp: PopupMenu? = null
    /**
     * The category observer appends to this list. Popup picks are looked up in it by
     * name_for_dropdown, so when two categories share a dropdown name the first one wins.
     */
    private var categoryList = arrayListOf<Category>()
    private var languagePopUp: PopupMenu? = null
    /**
     * Keys are the names shown in the language popup. Values are the tokens stored in langSelected
     * and compared with each voice's ietf_primary_language_subtag.
     */
    private var languageList: Map<String, String> = mapOf()
    private var subCategoryPopUp: PopupMenu? = null
    /**
     * Children of the selected category, kept in step with subCategoryToken; both are emptied
     * whenever the language or category changes.
     */
    private var subCategoryList = arrayListOf<Category>()
    private var subCategoryToken = arrayListOf<String>()
    private var voicePopUp: PopupMenu? = null
    /**
     * The subset offered in the voice popup. completeVoiceList keeps every voice from the last
     * voice response, so filters can be reapplied without refetching.
     */
    private var voiceList = arrayListOf<Voice>()
    private var completeVoiceList = arrayListOf<Voice>()
    /**
     * Maps a category token to the model tokens of its voices. It stays empty until the mapping
     * response arrives, so a category picked before then yields no voices.
     */
    private var categoryMapList: Map<String, List<String>> = mapOf()
    /**
     * Null or "all" means createVoicePopUp applies no language filter.
     */
    private var langSelected: String? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Set when the job-status result should open the player by itself: either no rewarded ad was
     * loaded, or the ad closed or failed before the audio URL was known.
     */
    internal var goToPlayAudioScreen = false
    /**
     * Set to true after a rewarded ad is dismissed, so the next onResume keeps the form instead of
     * resetting it; audioScreen clears it again.
     */
    internal var addPlayingOnResume = false
    /**
     * Stays empty until the job-status response arrives; the ad callback checks for emptiness to
     * decide whether to navigate now or defer.
     */
    internal var audioUrl = ""

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getViewModel(): ConvertTextViewModel = mViewModel

    override fun initViews(viewBinding: ActivityConvertTextBinding) {
        // Non-focusable fields don't raise the keyboard, so a tap reaches the item-click handler
        // that opens the matching popup.
        viewBinding.etChooseCategory.isFocusable = false
        viewBinding.etChooseSubCategory.isFocusable = false
        viewBinding.etChooseVoice.isFocusable = false
        viewBinding.etChooseLanguage.isFocusable = false
        observer(viewBinding)
        getDataApi()
        setupClickListener(viewBinding)
        // Hides the loader after 3.5 seconds whether or not the three requests from getDataApi
        // have finished.
        Handler(Looper.myLooper()!!).postDelayed({
            mViewModel.showLoading(false)
        }, 3500)
    }

    private fun observer(viewBinding: ActivityConvertTextBinding) {
        // Null or empty lists are ignored, so any earlier popup stays in place.
        mViewModel.categoryList.observe(this) { category ->
            if (category != null) {
                if (category.isNotEmpty()) {
                    // Items are appended to the existing list rather than replacing it, and the
                    // popup is rebuilt from the accumulated list.
                    categoryList.addAll(category)
                    createCategoryPopUp(viewBinding)
                }
            }
        }
        mViewModel.langList.observe(this) { language ->
            if (language != null) {
                if (language.isNotEmpty()) {
                    languageList = language
                    createLanguagePopUp(viewBinding)
                }
            }
        }
        mViewModel.voiceList.observe(this) { voice ->
            if (voice != null) {
                if (voice.isNotEmpty()) {
                    // Both lists are replaced, so any active category filter is dropped and the
                    // voice popup shows every voice, subject only to the language filter.
                    completeVoiceList.clear()
                    voiceList.clear()
                    completeVoiceList.addAll(voice)
                    voiceList.addAll(voice)
                    createVoicePopUp(viewBinding)
                }
            }
        }
        mViewModel.convertTextResponse.observe(this) { convertTextResponse ->
            if (convertTextResponse != null) {
                // A non-null conversion result only signals that the job status should be
                // requested; its contents aren't read here.
                mViewModel.getJobStatusApi()
            }
        }
        mViewModel.getJobStatusResponse.observe(this) { getJobStatusResponse ->
            if (getJobStatusResponse != null) {
                val response = getJobStatusResponse.peekContent()
                // The URL is ApiConstant.AUDIO_URL followed by the returned bucket path. The
                // player opens here only when no ad is handling navigation.
                audioUrl = ApiConstant.AUDIO_URL + response.state.maybe_public_bucket_wav_audio_path
                if (goToPlayAudioScreen) {
                    audioScreen()
                }
            }
        }
        mViewModel.categoryMapList.observe(this) { categoryMapList ->
            if (categoryMapList != null) {
                this.categoryMapList = categoryMapList
            }
        }
    }

    /**
     * Builds the language picker from the languageList keys, again each time a non-empty language
     * map arrives.
     */
    private fun createLanguagePopUp(viewBinding: ActivityConvertTextBinding) {
        languagePopUp = PopupMenu(this, viewBinding.etChooseLanguage)
        languageList.entries.forEach {
            languagePopUp!!.menu.add(it.key)
        }

        languagePopUp!!.setOnMenuItemClickListener { menuItem ->
            val language = menuItem.title.toString()
            val selectedLangToken = languageList[language]
            if (mViewModel.mLanguageLiveData.value != null) {
                // Picking the current language again returns early, so existing category and voice
                // choices survive.
                if (language == mViewModel.mLanguageLiveData.value) return@setOnMenuItemClickListener true
            }
            mViewModel.showLoading(true)
            mViewModel.mLanguageLiveData.value = language
            // Stores the token rather than the display name; createVoicePopUp filters on this
            // value.
            langSelected = selectedLangToken
            // A new language clears the category, sub-category and voice choices. voiceList goes
            // back to the full list, so the voice popup is rebuilt from it under the new language
            // filter.
            subCategoryToken.clear()
            subCategoryList.clear()
            subCategoryPopUp = null
            categoryPopUp = null
            voicePopUp = null
            mViewModel.mSubCategoryLiveData.value = ""
            mViewModel.mCategoryLiveData.value = ""
            mViewModel.mVoiceLiveData.value = ""
            mViewModel.selectedModelToken.value = ""
            voiceList.clear()
            voiceList.addAll(completeVoiceList)
            viewBinding.tvVoiceSize.text = ""
            findViewById<AppCompatEditText>(R.id.et_choose_sub_category).visibility = View.GONE
            mViewModel.showLoading(false)
            // Both pickers are rebuilt because their references were nulled above; without this,
            // taps on category or voice would show nothing.
            createVoicePopUp(viewBinding)
            createCategoryPopUp(viewBinding)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Builds the category picker. Its handler resets sub-category and voice state, then refills
     * voiceList from categoryMapList for the chosen category or for its children.
     */
    private fun createCategoryPopUp(viewBinding: ActivityConvertTextBinding) {
        categoryPopUp = PopupMenu(this, viewBinding.etChooseCategory)
        categoryList.forEach {
            categoryPopUp!!.menu.add(it.name_for_dropdown)
        }

        categoryPopUp!!.setOnMenuItemClickListener { menuItem ->
            var isSubCategory = false
            var categoryToken = ""
            val selectedCategoryName = menuItem.title.toString()
            if (mViewModel.mCategoryLiveData.value != null) {
                // Picking the current category again returns early and keeps the chosen voice.
                if (selectedCategoryName == mViewModel.mCategoryLiveData.value) return@setOnMenuItemClickListener true
            }
            mViewModel.showLoading(true)
            mViewModel.mCategoryLiveData.value = selectedCategoryName
            subCategoryToken.clear()
            subCategoryList.clear()
            subCategoryPopUp = null
            mViewModel.mSubCategoryLiveData.value = ""
            // voiceList is emptied here and refilled only from mapping entries below, so a
            // category with no mapping leaves the voice popup empty.
            voiceList.clear()
            voicePopUp = null
            viewBinding.tvVoiceSize.text = ""
            mViewModel.mVoiceLiveData.value = ""
            mViewModel.selectedModelToken.value = ""
            // The match is by dropdown name, so the first category with that name supplies the
            // token and the subcategory flag.
            for (category in categoryList) {
                if (category.name_for_dropdown != selectedCategoryName) continue
                categoryToken = category.category_token
                mViewModel.selectedCategoryTokenLiveData.value = category.category_token
                isSubCategory = category.can_have_subcategories
                if (!isSubCategory) {
                    viewBinding.etChooseSubCategory.visibility = View.GONE
                    mViewModel.subCategoryRequired.value = false
                }
                break
            }
            // Children are the entries of fullCategoryList whose maybe_super_category_token equals
            // the chosen token. Example: with completeVoiceList [m3, m1, m2], children s1→[m1] and
            // s2→[m2, m3] give voiceList m1, m3, m2, taken in child order and then in
            // completeVoiceList order within each child.
            if (isSubCategory) {
                viewBinding.etChooseSubCategory.visibility = View.VISIBLE
                mViewModel.subCategoryRequired.value = true
                mViewModel.fullCategoryList.forEach {
                    if (it.maybe_super_category_token == categoryToken) {
                        subCategoryList.add(it)
                        subCategoryToken.add(it.category_token)
                    }
                }
                if (subCategoryList.isNotEmpty()) {
                    viewBinding.etChooseSubCategory.visibility = View.VISIBLE
                    mViewModel.subCategoryRequired.value = true
                    createSubCategoryPopUp(viewBinding)
                    subCategoryToken.forEach {
                        val subCategoryTokenVoice = categoryMapList[it]
                        if (subCategoryTokenVoice != null) {
                            completeVoiceList.forEach { voice ->
                                subCategoryTokenVoice.forEach { modelToken ->
                                    if (voice.model_token == modelToken) {
                                        voiceList.add(voice)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    viewBinding.etChooseSubCategory.visibility = View.GONE
                    mViewModel.subCategoryRequired.value = false
                    val voiceToken = categoryMapList[categoryToken]
                    if (voiceToken != null) {
                        completeVoiceList.forEach { voice ->
                            voiceToken.forEach { modelToken ->
                                if (voice.model_token == modelToken) {
                                    voiceList.add(voice)
                                }
                            }
                        }
                    }
                }
                createVoicePopUp(viewBinding)
            } else {
                logD("logging :: $categoryToken")
                logD("logging :: ${categoryMapList.keys}")
                val voiceToken = categoryMapList[categoryToken]
                if (voiceToken != null) {
                    logD("logging :: $voiceToken")
                    completeVoiceList.forEach { voice ->
                        voiceToken.forEach { modelToken ->
                            if (voice.model_token == modelToken) {
                                voiceList.add(voice)
                            }
                        }
                    }
                }
                createVoicePopUp(viewBinding)
            }
            mViewModel.showLoading(false)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Builds the sub-category picker. A pick narrows voiceList to the voices of that one child,
     * replacing the union the category pick produced.
     */
    private fun createSubCategoryPopUp(viewBinding: ActivityConvertTextBinding) {
        subCategoryPopUp = PopupMenu(this, viewBinding.etChooseSubCategory)
        subCategoryList.forEach {
            subCategoryPopUp!!.menu.add(it.name_for_dropdown)
        }

        // Unlike the other pickers, picking the current sub-category again still reruns the
        // filter.
        subCategoryPopUp!!.setOnMenuItemClickListener { menuItem ->
            mViewModel.showLoading(true)
            val subCategory = menuItem.title.toString()
            mViewModel.mSubCategoryLiveData.value = subCategory
            voiceList.clear()
            voicePopUp = null
            viewBinding.tvVoiceSize.text = ""
            for (category in subCategoryList) {
                if (category.name_for_dropdown != subCategory) continue
                val subCategoryTokenVoice = categoryMapList[category.category_token]
                if (subCategoryTokenVoice != null) {
                    completeVoiceList.forEach { voice ->
                        subCategoryTokenVoice.forEach { modelToken ->
                            if (voice.model_token == modelToken) {
                                voiceList.add(voice)
                            }
                        }
                    }
                }
                break
            }
            createVoicePopUp(viewBinding)
            mViewModel.showLoading(false)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Labels each voice as its title followed by "by" and its creator. When langSelected names a
     * language other than "all", only voices with that subtag are added.
     */
    private fun createVoicePopUp(viewBinding: ActivityConvertTextBinding) {
        voicePopUp = PopupMenu(this, viewBinding.etChooseVoice)
        logD("logging :: ${voiceList.size} :: $langSelected")
        voiceList.forEach {
            val voice = "${it.title}(${getString(R.string.by)} ${it.creator_display_name})"
            if (langSelected != null && langSelected != "all") {
                if (langSelected == it.ietf_primary_language_subtag) voicePopUp!!.menu.add(voice)
            } else voicePopUp!!.menu.add(voice)
        }
        // The count is the menu size after language filtering, not voiceList.size. For example, 5
        // voices in voiceList with 2 matching the language shows 2.
        val voiceSize = "${getString(R.string.voice)}(${voicePopUp?.menu?.size()} ${getString(R.string.to_choose_from)})"
        viewBinding.tvVoiceSize.text = voiceSize

        voicePopUp!!.setOnMenuItemClickListener { menuItem ->
            mViewModel.showLoading(true)
            val spokenPerson = menuItem.title.toString()
            mViewModel.mVoiceLiveData.value = spokenPerson
            // Recovers the token by rebuilding each label and comparing it with the picked title.
            // The first identical label wins; if none matches, selectedModelToken keeps its
            // previous value.
            for (voice in voiceList) {
                if ("${voice.title}(${getString(R.string.by)} ${voice.creator_display_name})" == spokenPerson) {
                    mViewModel.selectedModelToken.value = voice.model_token
                    break
                }
            }
            mViewModel.showLoading(false)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Fires the three fetches back to back. Their results arrive through the observers in whatever
     * order the requests complete.
     */
    private fun getDataApi() {
        mViewModel.showLoading(true)
        mViewModel.getCategoryApi()
        mViewModel.getCategoryMappingApi()
        mViewModel.getVoiceApi()
    }

    private fun setupClickListener(viewBinding: ActivityConvertTextBinding) {
        viewBinding.setOnItemClick { view ->
            when (view.id) {
                // Each popup stays null until its data has arrived, so an early tap does nothing.
                R.id.et_choose_category -> {
                    categoryPopUp?.show()
                }
                R.id.et_choose_sub_category -> {
                    subCategoryPopUp?.show()
                }
                R.id.et_choose_language -> {
                    languagePopUp?.show()
                }
                R.id.et_choose_voice -> {
                    voicePopUp?.show()
                }
                R.id.cl_create_tts -> {
                    if (!isConvertTextDetailsValid()) return@setOnItemClick

                    // Sets a new random UUID before every submission, so repeated taps never reuse
                    // a token.
                    mViewModel.uuidIdempotencyToken.value = "${UUID.randomUUID()}"
                    mViewModel.convertTextApi()
                    // With no loaded ad, the job-status observer navigates. With one, the ad is
                    // shown and ConvertTextAdCallback decides navigation when it closes or fails
                    // to show.
                    if (rewardedAd == null) {
                        goToPlayAudioScreen = true
                    } else {
                        goToPlayAudioScreen = false
                        // The reward listener is empty; navigation depends only on the full-screen
                        // content callbacks.
                        rewardedAd?.show(this) {
                        }
                    }
                }
            }
        }
    }

    private fun isConvertTextDetailsValid(): Boolean {
        when {
            // Voice is checked before text, so when both are missing only the voice toast appears.
            mViewModel.selectedModelToken.value.isNullOrEmpty() -> {
                showToast(getString(R.string.please_select_voice))
                return false
            }
            mViewModel.mTextToSpeechLiveData.value.isNullOrEmpty() -> {
                showToast(getString(R.string.please_enter_text_for_speech))
                return false
            }
            else -> return true
        }
    }

    /**
     * Runs on each resume that resets the form, so a new banner and a new rewarded ad are
     * requested each time.
     */
    private fun initializeAds() {
        MobileAds.initialize(this)
        val adRequest = AdRequest.Builder().build()
        getViewDataBinding().adView.loadAd(adRequest)
        RewardedAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : RewardedAdLoadCallback() {
                // Leaves rewardedAd null, so submissions skip the ad and rely on the job-status
                // observer.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                }

                override fun onAdLoaded(rewardedAds: RewardedAd) {
                    // Attaches the callback before storing the ad, so a shown ad reports its
                    // dismissal back to this activity.
                    rewardedAds.fullScreenContentCallback = ConvertTextAdCallback(this@ConvertTextActivity)
                    rewardedAd = rewardedAds
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        // Skipped after a rewarded ad is dismissed, so returning from the ad keeps the entered
        // text and choices. While the flag is false, as on first launch or after audioScreen, each
        // resume clears the form and rebuilds the pickers.
        if (!addPlayingOnResume) {
            initializeAds()
            mViewModel.mCategoryLiveData.value = ""
            mViewModel.mSubCategoryLiveData.value = ""
            mViewModel.mVoiceLiveData.value = ""
            mViewModel.mTextToSpeechLiveData.value = ""
            mViewModel.selectedCategoryTokenLiveData.value = ""
            mViewModel.subCategoryRequired.value = false
            mViewModel.selectedModelToken.value = ""
            // Clearing both responses keeps a result from the previous conversion from triggering
            // navigation, because the observers ignore null.
            mViewModel.convertTextResponse.value = null
            mViewModel.getJobStatusResponse.value = null
            mViewModel.mLanguageLiveData.value = ""
            audioUrl = ""
            goToPlayAudioScreen = false
            subCategoryList.clear()
            subCategoryToken.clear()
            findViewById<AppCompatEditText>(R.id.et_choose_sub_category).visibility = View.GONE
            langSelected = null
            voiceList.clear()
            voiceList.addAll(completeVoiceList)
            createCategoryPopUp(getViewDataBinding())
            // Rebuilds the sub-category picker from the just-emptied subCategoryList, which leaves
            // its menu empty.
            createSubCategoryPopUp(getViewDataBinding())
            createVoicePopUp(getViewDataBinding())
        }
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    /**
     * Clears addPlayingOnResume first, so returning from the player resets the form. Called from
     * the job-status observer or from the ad callback.
     */
    internal fun audioScreen() {
        addPlayingOnResume = false
        startActivity(Intent(this, PlayAudioActivity::class.java).putExtra(Constants.IntentConstant.AUDIO_URL, audioUrl))
    }
}
