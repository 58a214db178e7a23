/*
 * Builds a user's talent profile screen: toolbar, summary counts, follower, following and fan
 * counts, trending language ranks and a four-tab talent feed. onCreate binds the layout and view
 * model, then runs setupToolbar, setupListeners and observeAnalysis in that order. setupListeners
 * reads the name and user id from the intent before it shows the first tab, because
 * showTabFragment passes both to the feed fragment. observeAnalysis loads analysis for the user
 * and pushes formatted counts into view-model fields and the count text views. The follower,
 * following and fan click handlers read counts back from that displayed text.
 */
package com.alsanex.talent.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.activities.FollowerActivity
import com.alsanex.databinding.ActivityMyTalentsBinding
import com.alsanex.fragments.TalentFeedsFragment
import com.alsanex.gson_models.profile.UserActivityAnalysis
import com.alsanex.talent.viewmodels.ActivityViewModel
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils

class MyTalentsActivity : BaseActivity() {
   private lateinit var binding : ActivityMyTalentsBinding
    private lateinit var viewModel : ActivityViewModel
    /**
     * Filled from the intent in setupListeners. Until then it stays 0 and the name stays empty.
     */
    private var userId = 0
    private var name  = ""


    /**
     * Points at the feed fragment now in the container and is replaced on every tab change. Other
     * code can read it, but only this class sets it.
     */
    var feedsFragment: TalentFeedsFragment? = null
        private set

    private fun createTabView(text: String): View {
        // Inflated with no parent, so the tab supplies the layout params. The cast requires the
        // layout root to be a TextView, and the tab listener casts customView back the same way.
        val tabView: TextView = LayoutInflater.from(this@MyTalentsActivity).inflate(R.layout.custom_tab_my_talents, null) as TextView
        tabView.setText(text)
        return tabView
    }

    private fun showTabFragment(index: Int) {
       // Maps a tab position to the fragment's sort key. For example, position 2 gives
       // "listenCount". Any index outside 0..3 returns without touching the fragment.
       val sortBy: String
       when (index) {
           0 -> sortBy = "createdAt"
           1 -> sortBy = "likeCount"
           2 -> sortBy = "listenCount"
           3 -> sortBy = "compliments"
           else -> return
       }

    // A fresh fragment is built on each call, and replace removes the previous one from the
    // container.
    feedsFragment= TalentFeedsFragment.newInstance(true, userId.toString(), name, sortBy)
    supportFragmentManager?.beginTransaction()?.replace(binding.fragmentContainer.id, feedsFragment!!)?.commit()
}

    /**
     * Adds one clickable row per language, for example "Trending #3 in Hindi". A click opens
     * LeaderBoardActivity with the full list and the chosen language. A null or empty list leaves
     * the view unchanged.
     */
    private fun renderLanguages(analysis: UserActivityAnalysis) {
        val languages = analysis.languageArrayList
        if (!languages.isNullOrEmpty()) {
            for (language in languages) {
                val tvLang = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_trending_text_view, null) as TextView
                tvLang.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tvLang.text = "Trending #" + language.talentLeaderboardRank + " in " + language.language
                tvLang.setOnClickListener {
                    startActivity(Intent(this@MyTalentsActivity, LeaderBoardActivity::class.java).putExtra("extra_language_result_data", analysis.languageArrayList).putExtra("LANGUAGE", language))
                }
                binding.llTrending.addView(tvLang)
            }
            // The rank text is cleared only when at least one language row was added.
            viewModel.rankText.set("")
            binding.llTrending.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Swallows clicks on the trending list
                }
            })

            // The minimum height grows 30 dp per row. For example, 3 languages give 200 + 90 = 290
            // dp, converted to pixels for the collapsing area.
            val height = 200f + 30f * languages.size


            binding.llCollapse.setMinimumHeight(AppUtils.dpToPx(height, this@MyTalentsActivity).toInt())
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupListeners() {
        val extraName = intent.getStringExtra("extra_name")
        // Throws if the intent has no "extra_name". A missing user id falls back to 0.
        name = extraName!!
        userId = intent.getIntExtra("extra_user_id",0)

        // On another user's profile, the title becomes the first word of the name plus "'s
        // Talents", and the following count is hidden.
        if (AppPreferences.getUserIdInt() != userId) {
            supportActionBar!!.title = name.split(" ")[0] + "'s Talents"

            binding?.txtFollowing!!.visibility = View.GONE
        }
        val tabLayout = binding?.tabLayout
        binding?.txtTopFans!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opens top fans only when the first word of the shown text does not start with
                // "0". For example, "0 Fans" does nothing and "12 Fans" opens the screen.
                if (!binding?.txtTopFans!!.text.toString().split(" ")[0].startsWith("0", true)) startActivity(Intent(this@MyTalentsActivity, TopFanActivity::class.java).putExtra("extra_name", name).putExtra("extra_user_id", userId))
            }
        } )


        tabLayout?.addTab(tabLayout.newTab().setCustomView(createTabView("Latest")))
        tabLayout?.addTab(tabLayout.newTab().setCustomView(createTabView("Liked")))
        tabLayout?.addTab(tabLayout.newTab().setCustomView(createTabView("Played")))
        tabLayout?.addTab(tabLayout.newTab().setCustomView(createTabView("Compliments")))
        // Runs before the tab listener is attached, so the first feed loads directly. The listener
        // does not color this tab.
        showTabFragment(0)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Selection colors the tab blue and reloads the feed, and unselection turns it grey.
            // Reselecting does nothing, so the feed is not rebuilt.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab!!.customView
                val tabTextView = view as TextView
                tabTextView.setTextColor(Color.parseColor("#2ea5fe"))
                showTabFragment(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTextView = tab!!.customView as TextView
                tabTextView.setTextColor(Color.parseColor("#888888"))
            }
        })

        binding?.txtFollowing!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Counts are passed as the first word of the displayed text, so the receiver gets
                // compact-formatted strings rather than raw numbers. This handler also sets
                // EXTRA_IS_FOLLOWER to false.
                startActivity(Intent(this@MyTalentsActivity, FollowerActivity::class.java).putExtra("extra_name", name).putExtra("extra_user_id", userId).putExtra("EXTRA_IS_FOLLOWER", false).putExtra("FOLLOWER_COUNT", binding?.txtFollowers!!.text.toString().split(" ")[0]).putExtra("FOLLOWING_COUNT", binding?.txtFollowing!!.text.toString().split(" ")[0]))
            }
        })
        binding?.txtFollowers!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same as the following handler, but without the EXTRA_IS_FOLLOWER extra.
                startActivity(Intent(this@MyTalentsActivity, FollowerActivity::class.java).putExtra("extra_name", name).putExtra("extra_user_id", userId).putExtra("FOLLOWER_COUNT", binding?.txtFollowers!!.text.toString().split(" ")[0]).putExtra("FOLLOWING_COUNT", binding?.txtFollowing!!.text.toString().split(" ")[0]))
            }
        })
    }

    private fun observeAnalysis() {
       // Reads the user id from the intent again, which gives the same value setupListeners
       // stored. The observer follows this activity's lifecycle.
       viewModel.loadAnalysis(intent.getIntExtra("extra_user_id",0)
        ).observe(this, object : Observer<UserActivityAnalysis> {
            override fun onChanged(analysis: UserActivityAnalysis?) {
                if (analysis != null) {
                    viewModel.activityText.set(AppUtils.formatCompactNumber(analysis.talentCount))
                    viewModel.complimentsText.set(AppUtils.formatCompactNumber(analysis.talentListens))
                    viewModel.likesText.set(AppUtils.formatCompactNumber(analysis.talentLikes))
                    viewModel.pointsText.set(AppUtils.formatCompactNumber(analysis.talentCompliments))
                     renderLanguages(analysis)
                    // The two-argument fromHtml needs API 24; older versions use the one-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Each count is rendered as HTML, with the number in black and the label
                        // in grey.
                        binding?.txtFollowers!!.setText(Html.fromHtml("<font color=#000000>" + AppUtils.formatCompactNumber(analysis.fav_count) + "</font>" + " <font color=#979797> Followers</font>", Html.FROM_HTML_MODE_LEGACY))
                        binding?.txtFollowing!!.setText(Html.fromHtml("<font color=#000000>" + AppUtils.formatCompactNumber(analysis.favoriting_count) + "</font>" + " <font color=#979797> Following</font>", Html.FROM_HTML_MODE_LEGACY))
                        binding?.txtTopFans!!.setText(Html.fromHtml("<font color=#000000>" + AppUtils.formatCompactNumber(analysis.fanCount) + "</font>" + " <font color=#979797> Fans</font>", Html.FROM_HTML_MODE_LEGACY))
                    } else {
                        binding?.txtFollowers!!.setText(Html.fromHtml("<font color=#000000>" + AppUtils.formatCompactNumber(analysis.fav_count) + "</font>" + " <font color=#979797> Followers</font>"))
                        binding?.txtFollowing!!.setText(Html.fromHtml("<font color=#000000>" + AppUtils.formatCompactNumber(analysis.favoriting_count) + "</font>" + " <font color=#979797> Following</font>"))
                        binding?.txtTopFans!!.setText(Html.fromHtml("<font color=#000000>" + AppUtils.formatCompactNumber(analysis.fanCount) + "</font>" + " <font color=#979797> Fans</font>"))
                    }
                }
            }
        })
    }




    private fun setupToolbar() {
        // Sets the title to "My Talents". setupListeners may later replace it for another user's
        // profile.
        setSupportActionBar(binding?.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "My Talents"
        // The up arrow acts as back.
        binding?.toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupToolbar must run before setupListeners, because setupListeners dereferences
        // supportActionBar, which exists only after setSupportActionBar.
        binding = DataBindingUtil.setContentView<ActivityMyTalentsBinding>(this@MyTalentsActivity, R.layout.activity_my_talents)
        // Obtained through ViewModelProviders, so the view model survives configuration changes.
        // Binding it lets the layout read its fields.
        viewModel = ViewModelProviders.of(this).get(ActivityViewModel::class.java)
        binding?.setViewModel(viewModel)
        setupToolbar()
        setupListeners()
        observeAnalysis()
    }
}
