/*
 * Shows one talent feed post passed in the launching intent, with a header (title, author, rank,
 * counts, avatar, audio length) above a list of its comments, and lets the user post new comments.
 * onCreate binds the layout and gets the CommentsViewModel, then calls setupToolbar,
 * initTalentFeed and observeViewModel in that order. initTalentFeed fills the header, creates the
 * TalkListAdapter and wires the scroll and send listeners. observeViewModel then pushes each
 * comments list from the view model into that adapter. Reaching the bottom of the list asks the
 * view model for more, and each posted comment is added to the adapter as the view model returns
 * it.
 */
package com.alsanex.talent.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.SearchBaseBinding
import com.alsanex.gson_models.talent.TalentFeed
import com.alsanex.talent.adapters.TalkListAdapter
import com.alsanex.talent.models.ItemComment
import com.alsanex.talent.viewmodels.CommentsViewModel
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import java.util.concurrent.TimeUnit

class CommentsActivity : BaseActivity() {

    private var tag: String = "TalkListActivity"
    lateinit var binding: SearchBaseBinding
    /**
     * Replaced in initTalentFeed by the object from the intent extra; bindFeed, the send button
     * and observeViewModel all read the feed id and fields from here.
     */
    var talentFeed: TalentFeed = TalentFeed()

    lateinit var commentsAdapter: TalkListAdapter

    lateinit var viewModel: CommentsViewModel

    /**
     * Writes the header views directly through findViewById, not through the binding.
     */
    private fun bindFeed(talentFeed: TalentFeed) {
        // The title is bolded and followed by category and language as hashtags, e.g. title
        // "Song", category "Music", language "Hindi" gives "Song #Music #Hindi" with "Song" in
        // bold.
        findViewById<TextView>(R.id.txt_title).text = Html.fromHtml(
            "<strong>" + talentFeed.title + "</strong>"
                    + " #${talentFeed.categoryName} #${talentFeed.languageName}"
        )

        // TextUtils.isEmpty is also true for null, so a missing name hides the view.
        if (TextUtils.isEmpty(talentFeed.userName)) {
            findViewById<TextView>(R.id.txt_user_name).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_user_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_user_name).text = talentFeed.userName
            // The signed-in user's own post shows "You", others show the first name only
            findViewById<TextView>(R.id.txt_user_name).text =
                if (talentFeed.userId != null && talentFeed.userId == AppPreferences.getUserIdInt()) "You"
                else talentFeed.userName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

        }

        // With rank 3 and language "Tamil" this reads "Trending #3 in Tamil"; with no rank the
        // line is hidden.
        if (talentFeed.leader_board_rank != null) {
            findViewById<TextView>(R.id.txt_trending).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_trending).text =
                "Trending #${talentFeed.leader_board_rank} in ${talentFeed.languageName}"
        } else {
            findViewById<TextView>(R.id.txt_trending).visibility = View.GONE
        }

        // A null or zero compliment count hides the badge rather than showing "0".
        if (talentFeed.compliments == null || (talentFeed.compliments == 0)) {
            findViewById<TextView>(R.id.txt_complimemnts_count).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_complimemnts_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_complimemnts_count).text =
                talentFeed.compliments.toString()
        }

        findViewById<ImageView>(R.id.iv_user).visibility =
            View.VISIBLE


        // The play button is hidden on this screen.
        findViewById<ImageView>(R.id.iv_play).visibility =
            View.GONE

        // An empty path is passed along with gender and the user id as a string, which becomes ""
        // when userId is null.
        if (TextUtils.isEmpty(talentFeed.profilePicture)) {
            AppUtils.loadProfileImageDecoded(
                this, "", talentFeed.gender,
                talentFeed.userId?.toString() ?: "", findViewById<View>(R.id.iv_user) as ImageView?,
            )

        } else {
            val profilePic = talentFeed.profilePicture
            // The id is the text after the first "/": "pics/123" gives "123" and "pics/" gives "".
            // With no "/" at all, indexOf returns -1 and the whole string is kept.
            val profileUrlid = profilePic.substring(
                profilePic.indexOf("/") + 1
            )
            // Fall back to the default avatar when the path has no usable id after "/"
            if (TextUtils.isEmpty(profileUrlid)
                || profileUrlid.equals("null", ignoreCase = true)
            ) {
                AppUtils.loadProfileImageDecoded(
                    this, "", talentFeed.gender,
                    talentFeed.userId?.toString() ?: "", findViewById<View>(R.id.iv_user) as ImageView?,
                )
            } else {
                AppUtils.loadProfileImageDecoded(
                    this, talentFeed.profilePicture, talentFeed.gender,
                    talentFeed.userId?.toString() ?: "", findViewById<View>(R.id.iv_user) as ImageView?,
                )
            }
        }

        // audioDetails may be null. The !! below then throws, the catch logs it, and the duration
        // view keeps its previous text.
        val audioResponse = talentFeed.audioDetails
        try {
            val time = audioResponse!!.length.toLong()
            val min = TimeUnit.SECONDS.toMinutes(time)
            // Seconds left after whole minutes: a length of 125 gives min 2 and sec 5, shown as
            // "02:05m".
            val sec = TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(min)
            findViewById<TextView>(R.id.txt_time_ago).text =
                String.format("%02d:%02d", min, sec) + "m"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<TextView>(R.id.txt_comments_count).visibility = View.VISIBLE
        // A null comment count shows an empty label while the view stays visible.
        findViewById<TextView>(R.id.txt_comments_count).text = if (talentFeed.comments != null) talentFeed.comments!!.toString() + "" else ""

        // The like icon, like count and listen count are only set when audio details exist. The
        // filled icon marks a post that isIsLike reports as liked.
        if (audioResponse != null) {
            val drawableTop: Drawable = if (audioResponse!!.isIsLike) resources.getDrawable(R.drawable.ic_like_comments_selected) else resources.getDrawable(R.drawable.ic_likes_feed)
            findViewById<TextView>(R.id.txt_likes_count).setCompoundDrawablesWithIntrinsicBounds(
                drawableTop,
                null,
                null,
                null
            )
            findViewById<TextView>(R.id.txt_likes_count).text =
                audioResponse.likeCount.toString()
            findViewById<TextView>(R.id.txt_listens_count).text =
                audioResponse.listenCount.toString()
        }
    }

    /**
     * An empty list shows titleText in place of the list; otherwise the list is shown.
     */
    private fun showComments(comments: ArrayList<ItemComment>) {
        if (comments.size == 0) {
            binding.titleText.visibility = View.VISIBLE
            binding.resultsList.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.GONE
            binding.resultsList.visibility = View.VISIBLE
        }
    }

    private fun initTalentFeed() {


        // finish() does not stop this method, so the return is needed to skip binding a missing
        // feed.
        if (intent.getSerializableExtra("EXTRA_TALENT_FEED") == null){
            finish()
            return
        }

        talentFeed = intent.getSerializableExtra("EXTRA_TALENT_FEED") as TalentFeed
        if (talentFeed == null) {
            finish()
        }
        bindFeed(talentFeed as TalentFeed)
        commentsAdapter = TalkListAdapter(this)
        binding.resultsList.adapter = commentsAdapter
        // The adapter's loading entry stays until observeViewModel receives the first comments
        // list and removes it.
        commentsAdapter.displayLoading()

        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load more once the list can't scroll further down
                if (!binding.resultsList.canScrollVertically(1)) {
                    viewModel.loadComments()
                }
            }
        })

        // The clear button sends the typed text as a new comment; empty input does nothing.
        binding.clearButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!TextUtils.isEmpty(binding.searchInput.text.toString())) {
                    binding.titleText.visibility = View.GONE
                    binding.resultsList.visibility = View.VISIBLE
                    // Without a feed id nothing is posted and the input is not cleared.
                    val talentFeedId = talentFeed.id ?: return
                    // Runs of tabs and line breaks become one space, so "hi\n\nthere" is posted as
                    // "hi there".
                    val clean = binding.searchInput.text.toString().replace("[\\t\\n\\r]+".toRegex(), " ");

                    // Each send observes its own LiveData from postComment. Each comment it
                    // delivers is added to the adapter, and the list scrolls back to position 0.
                    viewModel.postComment(talentFeedId, clean)
                        .observe(this@CommentsActivity,
                            Observer<ItemComment> { itemComment ->
                                commentsAdapter.addComment(itemComment)
                                binding.resultsList.smoothScrollToPosition(
                                    0
                                )

                            })
                    // The input is cleared as soon as the request is made, before any result comes
                    // back.
                    binding.searchInput.setText("")
            }

        }})

    }

    private fun observeViewModel() {

        // Without a feed id no comments are requested and neither observer is registered.
        if (talentFeed.id == null) return

        viewModel.setRank(0, talentFeed.id!!)

        viewModel.comments.observe(this, Observer<ArrayList<ItemComment>> { itemComments ->
            if (itemComments != null) {
                commentsAdapter.removeLoadingItem()
                // Each emission replaces the adapter's whole list rather than appending to it.
                commentsAdapter.comments = itemComments
                viewModel.setLoaded(false)
                showComments(itemComments)
            }
        })

        viewModel.loadingState.observe(this, Observer<Boolean> { isScrollable ->
            if (isScrollable) {
                commentsAdapter.addNoMoreResults()
            }
        })

    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar on the line above makes supportActionBar non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Comments"
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comments)

        // The view model is scoped to this activity, so it survives configuration changes such as
        // rotation.
        viewModel = ViewModelProviders.of(this).get(CommentsViewModel::class.java)
        binding.setViewModel(viewModel)

        setupToolbar()
        // initTalentFeed must run before observeViewModel, which uses commentsAdapter and the feed
        // loaded from the intent.
        initTalentFeed()
        observeViewModel()


    }

}
