/*
 * Lets the user pick a sort order and a set of languages for a talent listing, then returns both
 * to the calling activity as its result. On create it restores the last sort key from preferences
 * and the last selection from the cache database. When no selection was stored and the select-all
 * flag is unset, it seeds the selection from the saved proficiencies plus English. The full
 * language list comes from the cache, or from the API when the cache yields nothing, and is
 * reordered in place with selected entries first and featured ones next before it reaches the
 * adapter. The sort icons, the All row and Clear all read or replace the shared sortBy and
 * selectedLanguages fields, and Apply writes them out.
 */
package com.alsanex.talent.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.adapter.LanguageAdapter
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.language.Language
import com.alsanex.gson_models.language.ResponseAllLanguages
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.storage.CacheDatabase
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import retrofit2.Response
import java.io.Serializable

class TalentFilterActivity : BaseActivity() {
    /**
     * Views are looked up lazily on first access, so they must not be touched before
     * setContentView runs in onCreate; the !! throws if the layout lacks the id.
     */
    private val iv_most_liked by lazy { findViewById<ImageView>(R.id.iv_most_liked)!! }
    private val iv_most_played by lazy { findViewById<ImageView>(R.id.iv_most_played)!! }
    private val iv_latest by lazy { findViewById<ImageView>(R.id.iv_latest)!! }
    private val iv_back by lazy { findViewById<ImageView>(R.id.iv_back)!! }
    private val txt_clear_all by lazy { findViewById<TextView>(R.id.txt_clear_all)!! }
    private val rl_all by lazy { findViewById<RelativeLayout>(R.id.rl_all)!! }
    private val iv_tick_all by lazy { findViewById<ImageView>(R.id.iv_tick_all)!! }
    private val txt_language_all by lazy { findViewById<TextView>(R.id.txt_language_all)!! }
    private val search_view by lazy { findViewById<SearchView>(R.id.search_view)!! }
    private val ll_top by lazy { findViewById<LinearLayout>(R.id.ll_top)!! }
    private val btn_apply by lazy { findViewById<Button>(R.id.btn_apply)!! }
    private val rv_language by lazy { findViewById<RecyclerView>(R.id.rv_language)!! }
    /**
     * Set only in setupLanguageList, so code that runs before the language list is built must
     * check isInitialized.
     */
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Null until loadLanguages runs; setupLanguageList reorders this same list in place and hands
     * it to the adapter.
     */
    var allLanguages: ArrayList<Language>? = null
    /**
     * Several paths assign a new list here rather than clearing this one, so a holder of the
     * previous list object keeps the old contents.
     */
    var selectedLanguages = ArrayList<Language>()
    /**
     * Holds one of "likeCount", "listenCount" or "createdAt" and is persisted only when Apply is
     * pressed.
     */
    var sortBy: String = "createdAt"

    /**
     * The sort key is restored before the selection, and setupViews runs before loadLanguages so
     * the All row reflects the selection before the list is built.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talent_filter)
        // Each sort button first greys all three icons and then highlights its own, so exactly one
        // shows as active.
        iv_most_liked.setOnClickListener {
            sortBy = "likeCount"
            resetSortIcons()
            updateSortIcon(iv_most_liked.id)
        }
        iv_most_played.setOnClickListener {
            sortBy = "listenCount"
            resetSortIcons()
            updateSortIcon(iv_most_played.id)
        }
        iv_latest.setOnClickListener {
            sortBy = "createdAt"
            resetSortIcons()
            updateSortIcon(iv_latest.id)
        }

        iv_back.setOnClickListener { onBackPressed() }
        // Clear all restores the defaults: latest-first sorting, an empty selection and the
        // select-all flag set to true, then rebuilds the list and the All row from that state.
        txt_clear_all.setOnClickListener {
            AppPreferences.setBoolean(this, "IS_TALENT_LANGUAGE_SELECTED_ALL", true)
            sortBy = "createdAt"
            resetSortIcons()
            updateSortIcon(iv_latest.id)
            selectedLanguages = ArrayList()
            setupLanguageList()
            setupViews()
        }

        sortBy = AppPreferences.getString(this, "talent_languages", "createdAt")
        showSortIcon(sortBy)

        // The cached array is cast to ArrayList, and later calls add to it in place.
        selectedLanguages = CacheDatabase.getInstance(this)
            .getArray("talent_languages", Array<Language>::class.java) as ArrayList<Language>
        // An empty stored selection with the flag unset means no choice has been made yet, so a
        // default is built; with the flag set, an empty selection means All.
        if (selectedLanguages.isEmpty()) {
            if (!AppPreferences.getBoolean(this, "IS_TALENT_LANGUAGE_SELECTED_ALL", false)) {
                val languages = CacheDatabase.getInstance(this)
                    .getArray(
                        "SAVED_LANGUAGE_PROFICIENCY",
                        Array<Language>::class.java
                    )
                selectedLanguages =
                    if (languages == null || languages.size <= 0) {
                        ArrayList()
                    } else {
                        languages as ArrayList<Language>
                    }
                // English is appended after any saved proficiencies, so a user with none saved
                // starts with English alone.
                val language = Language("29", "English")
                selectedLanguages.add(language)
            }
        }
        setupViews()
        loadLanguages()
    }

    /**
     * Scans the selection linearly and compares each entry's language field, ignoring case, with
     * the argument; null entries and empty names never match, and an empty selection returns
     * false.
     */
    private fun isLanguageSelected(id: String): Boolean {
        for (i in 0 until selectedLanguages.size) {
            val language = selectedLanguages[i]
            if (language != null && !TextUtils.isEmpty(language.language) && language.language.equals(
                    id,
                    ignoreCase = true
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Ticks the All row only when nothing is selected and registers the listeners for All, search
     * and Apply; Clear all calls it again, which replaces the listeners.
     */
    @SuppressLint("ResourceType")
    private fun setupViews() {
        rl_all.visibility = View.VISIBLE
        if (selectedLanguages.isNotEmpty()) {
            iv_tick_all.visibility = View.GONE
            txt_language_all.setTextColor(resources.getColor(R.color.black))
        } else {
            iv_tick_all.visibility = View.VISIBLE
            txt_language_all.setTextColor(resources.getColor(R.color.blue_theme))
        }
        // Ticking All discards the selection and rebuilds the list, while unticking only changes
        // the row's look; both paths store the select-all flag as true.
        rl_all.setOnClickListener {
            if (iv_tick_all.visibility == View.VISIBLE) {
                iv_tick_all.visibility = View.GONE
                txt_language_all.setTextColor(Color.BLACK)
            } else {
                iv_tick_all.visibility = View.VISIBLE
                txt_language_all.setTextColor(resources.getColor(R.color.blue_theme))
                selectedLanguages = ArrayList()
                setupLanguageList()
            }
            AppPreferences.setBoolean(this, "IS_TALENT_LANGUAGE_SELECTED_ALL", true)
        }
        search_view.setOnClickListener {
            search_view.isIconified = false
            ll_top.visibility = View.GONE
        }
        search_view.queryHint = "Search..."
        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The adapter does not exist until languages have loaded, so typing before then
                // does nothing.
                if (this@TalentFilterActivity::languageAdapter.isInitialized) {
                    languageAdapter.filter.filter(newText)
                }
                return true
            }
        })
        // The top bar is hidden while the search box has focus and shown again when focus leaves.
        search_view.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ll_top.visibility = View.GONE
            } else {
                ll_top.visibility = View.VISIBLE
            }
        }
        btn_apply.setOnClickListener {
            AppPreferences.setString(this, "talent_languages", sortBy)
            val intent = Intent()
            // The caller receives the selected languages as a Serializable extra and the sort key
            // under "sortBy"; the sort key is also saved so the next launch restores it.
            setResult(Activity.RESULT_OK, intent.putExtra("extra_language_result_data", selectedLanguages as Serializable).putExtra("sortBy", sortBy))

            finish()
        }
    }

    /**
     * Prefers the cached list and calls the network only when the cache gives nothing usable; any
     * exception is logged to Crashlytics and otherwise ignored, leaving the list empty.
     */
    private fun loadLanguages() {
        try {
            allLanguages = ArrayList()
            allLanguages!!.addAll(
                CacheDatabase.getInstance(this)
                    .getArray("all_languages", Array<Language>::class.java)
            )
            if (allLanguages != null && allLanguages!!.isNotEmpty()) {
                setupLanguageList()
            } else {
                fetchLanguages()
            }
        } catch (ex: Exception) {
            Crashlytics.logException(ex)
            ex.printStackTrace()
        }
    }

    private fun fetchLanguages() {
        when {
            // loadLanguages always assigns allLanguages before calling here, so when offline this
            // shows the internet error and makes no request.
            !AppUtils.isNetworkAvailable() && allLanguages != null -> {
                AppUtils.showOkDialog(getString(R.string.error_internet), this)
                return
            }
        }
        DialogUtils.showProgressWithMessage(
            this@TalentFilterActivity,
            getString(R.string.fetch_languages)
        )
        ApiClient.createApi().fetchLanguages()
            .enqueue(object : ApiCallback<ResponseMain<ResponseAllLanguages?>?>(
                this@TalentFilterActivity
            ) {
                override fun onFailure(errorCode: Int, message: FailureMessage) {}
                // onFinish dismisses the progress dialog opened above, whatever the outcome;
                // failures need no other handling here.
                override fun onFinish() {
                    DialogUtils.dismissProgress()
                }

                override fun onStart() {}
                override fun onSuccess(response: Response<ResponseMain<ResponseAllLanguages?>?>) {
                    // An empty or missing list from the server changes nothing, so the cache is
                    // never overwritten with an empty list.
                    if (!response.body()?.data?.language.isNullOrEmpty()) {
                        allLanguages = response.body()?.data?.language as ArrayList<Language>
                        CacheDatabase.getInstance(this@TalentFilterActivity)
                            .saveList("all_languages", allLanguages)
                        setupLanguageList()
                    }
                }
            })
    }

    /**
     * Reorders allLanguages in place in two passes, each stable: featured entries move to the
     * front, then selected entries move in front of those. For example [A, B*, C, D*] with B and D
     * featured becomes [B, D, A, C], and if C is selected it becomes [C, B, D, A].
     */
    private fun setupLanguageList() {
        rv_language.setHasFixedSize(true)
        rv_language.layoutManager = GridLayoutManager(this, 1)
        val featured = ArrayList<Language>()
        // Returns before any reordering while the list is still null; the layout manager has
        // already been set by then.
        val sorted = allLanguages ?: return
        // Move featured languages to the top, keeping their order
        var i = 0
        while (i < sorted.size) {
            if (!TextUtils.isEmpty(sorted[i].featured) && sorted[i].featured.equals("1", ignoreCase = true)) {
                featured.add(sorted[i])
                sorted.removeAt(i)
                // After removeAt the next element shifts into index i, so i is stepped back to
                // examine it on the next pass.
                --i
            }
            ++i
        }
        // Inserting at 0, 1, 2 … puts the extracted entries back in their original relative order.
        for (index in featured.indices) {
            sorted.add(index, featured[index])
        }
        // Then move the selected languages above them
        val selected = ArrayList<Language>()
        var j = 0
        while (j < sorted.size) {
            val name = sorted[j].language
            if (isLanguageSelected(name)) {
                selected.add(sorted[j])
                sorted.removeAt(j)
                --j
            }
            ++j
        }
        for (index in selected.indices) {
            sorted.add(index, selected[index])
        }
        // The adapter gets the reordered list and the selection list object itself, so a fresh
        // adapter is built whenever either is replaced.
        languageAdapter = LanguageAdapter(this, allLanguages, selectedLanguages)
        rv_language.adapter = languageAdapter
    }

    /**
     * Highlights only the icon whose view id matches and leaves the others unchanged, so callers
     * reset all three first; an unknown id changes nothing.
     */
    fun updateSortIcon(resId: Int) {
        if (resId == iv_most_liked.id) {
            iv_most_liked.setImageResource(R.drawable.ic_filter_mostliked_p)
        } else if (resId == iv_most_played.id) {
            iv_most_played.setImageResource(R.drawable.ic_filter_mostplayed_blue)
        } else if (resId == iv_latest.id) {
            iv_latest.setImageResource(R.drawable.ic_filter_latest_blue)
        }
    }

    fun showSortIcon(sort: String) {
        // Maps a stored sort key to its highlighted icon; any unrecognised key highlights most
        // liked.
        when (sort) {
            "likeCount" -> iv_most_liked.setImageResource(R.drawable.ic_filter_mostliked_p)
            "listenCount" -> iv_most_played.setImageResource(R.drawable.ic_filter_mostplayed_blue)
            "createdAt" -> iv_latest.setImageResource(R.drawable.ic_filter_latest_blue)
            else -> updateSortIcon(iv_most_liked.id)
        }
    }

    /**
     * Puts all three sort icons back to their inactive drawables.
     */
    fun resetSortIcons() {
        iv_most_liked.setImageResource(R.drawable.ic_filter_mostliked_grey)
        iv_most_played.setImageResource(R.drawable.ic_filter_mostplayed)
        iv_latest.setImageResource(R.drawable.ic_filter_latest)
    }

    /**
     * Unticks the All row when at least one language is selected; with an empty selection it does
     * nothing.
     */
    fun resetAllLanguageTick() {
        if (selectedLanguages.isNotEmpty()) {
            txt_language_all.setTextColor(Color.BLACK)
            iv_tick_all.visibility = View.GONE
        }
    }
}
