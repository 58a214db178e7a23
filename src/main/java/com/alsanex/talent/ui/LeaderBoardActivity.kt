/*
 * Shows a two-page leaderboard (last 7 days and last 30 days) with a row of language tabs above
 * it. On creation the activity sets up the action bar and asks UserLanguageLoader for the language
 * list. Only in that request's success callback does it merge in languages from the launching
 * intent, then build the language tabs, then attach the pager, in that order, because both the tab
 * listener and the adapter read the final list. Selecting a language tab reloads whichever period
 * fragments the adapter currently holds. The pager's own tab strip switches between the two
 * periods.
 */
package com.alsanex.talent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.crashlytics.android.Crashlytics
import com.google.android.material.tabs.TabLayout
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.ActivityLeaderBoardBinding
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.language.Language
import com.alsanex.gson_models.language.LanguageResponse
import com.alsanex.helpers.api.ResponseCallback
import com.alsanex.helpers.api.UserLanguageLoader
import retrofit2.Response

class LeaderBoardActivity : BaseActivity() {
    private lateinit var binding: ActivityLeaderBoardBinding
    /**
     * Tab position i maps to languages[i], and the adapter builds both fragments from the first
     * entry.
     */
    private lateinit var languages: ArrayList<Language>
    private var tag: String = "LeaderBoardActivity"
    /**
     * Assigned in setupViewPager, which runs right after setUpTabs registers the listener that
     * reads it.
     */
    private lateinit var leaderBoardAdapter: LeaderBoardPagerAdapter

    @SuppressLint("RestrictedApi")
    private fun initToolbar() {
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Leaderboard")
        getLanguageList()
    }

    /**
     * The rest of the screen is built only from onSuccess, so nothing is added to the tabs or
     * pager until this request succeeds.
     */
    private fun getLanguageList() {

        UserLanguageLoader(this, object : ResponseCallback<ResponseMain<LanguageResponse>> {
            override fun onSuccess(response: Response<ResponseMain<LanguageResponse>>) {
                responseLanguageList(response.body())
            }
        })
    }

    /**
     * A null body, a failed cast or any exception from the setup steps is logged to Crashlytics,
     * leaving the screen partly built. checkLanguage must run first because it reorders the list
     * that the later steps index.
     */
    private fun responseLanguageList(languageResponseResponseMain: ResponseMain<LanguageResponse>?) {
        try {
            // Kept as a mutable ArrayList because checkLanguage inserts and removes entries in
            // place.
            languages = languageResponseResponseMain!!.data.language as ArrayList<Language>

            checkLanguage()
            setUpTabs()
            setupViewPager()
        } catch (e: Exception) {

            try {
                Crashlytics.logException(e)
                e.printStackTrace()
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
            }

        }

    }

    private fun setupViewPager() {
        leaderBoardAdapter = LeaderBoardPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = leaderBoardAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(PageChangeListener())
        // The TP_TYPE extra picks the opening period page: 1 is the 30-day board, and 0 (the
        // default) or any other value is the 7-day board, as getItem maps them.
        binding.viewPager.currentItem = intent.getIntExtra("TP_TYPE", 0)

    }

    /**
     * Adds one tab per language in list order, with only the first shown checked.
     */
    private fun setUpTabs() {

        for (i in languages.indices) {
            val inflater = LayoutInflater.from(this)
            val v = inflater.inflate(R.layout.view_tab_talent, null)
            val checkedTextView = v.findViewById<CheckedTextView>(R.id.checkedTextView)

            checkedTextView.text = languages[i].language
            checkedTextView.isChecked = i == 0
            binding.tabs.addTab(binding.tabs.newTab())
            val tab = binding.tabs.getTabAt(i)
            tab!!.setCustomView(checkedTextView)
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position equals the index into languages because tabs were added in list
                // order.
                val languageId = languages[tab.position].languageId

                // Either fragment is null until the adapter has instantiated it, and such a page
                // keeps the languages[0] id it is created with.
                leaderBoardAdapter.getThirtyDayFragment()?.reloadLeaderBoard(languageId.toInt(), "listen", 30)
                leaderBoardAdapter.getSevenDayFragment()?.reloadLeaderBoard(languageId.toInt(), "listen", 7)


                val v = tab.customView

                val checkedTextView = v!!.findViewById<View>(R.id.checkedTextView) as CheckedTextView
                checkedTextView.isChecked = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val v = tab.customView
                val checkedTextView = v!!.findViewById<View>(R.id.checkedTextView) as CheckedTextView
                checkedTextView.isChecked = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Merges languages from the intent into the loaded list. Example: loaded [A, B] and extra [B,
     * C] become [B, C, A, B] after the insert, then [B, C, A] after keeping the first entry per
     * languageId. A passed current language is then moved to the front.
     */
    private fun checkLanguage() {
        val currentLanguage = intent.getSerializableExtra("LANGUAGE") as Language?
        val selectedLanguage = intent.getSerializableExtra("extra_language_result_data") as ArrayList<Language>?

        if (selectedLanguage != null) {
            languages.addAll(0, selectedLanguage)
            var set: MutableSet<String?>? = HashSet()
            var newList: ArrayList<Language> = ArrayList()
            for (element in languages) {
                // set.add returns false for an id already seen, so each later entry with that
                // exact id is dropped.
                if (set!!.add(element.languageId)) {
                    newList.add(element)
                }
            }
            languages = newList
        }
        if (currentLanguage != null) {
            Log.d(tag, ": " + currentLanguage.languageId)
            if (languages.any { it.languageId.equals(currentLanguage.languageId, true) }) {
                val indexToRemove = languages.indexOfFirst { it.languageId.equals(currentLanguage.languageId, true) }
                // Only the first entry whose id matches, ignoring case, is removed before the
                // current language is put at index 0.
                languages.removeAt(indexToRemove)
            }
            languages.add(0, currentLanguage)
            // English is always offered as well
            if (languages.none { it.languageId.equals("29", true) }) {
                // Appended at the end, and only when a current language was passed.
                languages.add(Language("29", "English"))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_leader_board) as ActivityLeaderBoardBinding
        initToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish() // close this activity
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Position 1 is the 30-day board and any other position is the 7-day board, each created with
     * "listen" and the id of languages[0].
     */
    inner class LeaderBoardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private var sevenDayFragment: LeaderBoardFragment? = null
        private var thirtyDayFragment: LeaderBoardFragment? = null


        override fun getItem(position: Int): Fragment {

            return when (position) {
                1 -> {
                    if (thirtyDayFragment == null) {
                        thirtyDayFragment = LeaderBoardFragment.newInstance(
                            "listen",
                            30,
                            languages[0]?.languageId?.toInt()!!
                        )
                    }
                    thirtyDayFragment!!
                }
                else -> {

                    if (sevenDayFragment == null) {
                        sevenDayFragment = LeaderBoardFragment.newInstance(
                            "listen",
                            7,
                            languages[0]?.languageId?.toInt()!!
                        )
                    }
                    sevenDayFragment!!
                }
            }

        }


        /**
         * The FragmentManager can hand back an existing fragment without calling getItem, so the
         * cached references are refreshed here to match the fragments actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as LeaderBoardFragment
            when (position) {
                1 -> thirtyDayFragment = fragment
                else -> sevenDayFragment = fragment
            }
            return fragment
        }

        fun getSevenDayFragment(): LeaderBoardFragment? {
            return sevenDayFragment
        }

        fun getThirtyDayFragment(): LeaderBoardFragment? {
            return thirtyDayFragment
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {

            when (position) {
                1 -> {
                    return "Last 30 Days"
                }
                else -> return "Last 7 Days"
            }

        }
    }
}
