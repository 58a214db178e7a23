/*
 * Shows comments from the comments list, plus placeholder rows marked only by the titles
 * "LOADING..." and "NO MORE RESULTS...". getItemViewType maps those titles to the loading and
 * no-more types, and onCreateViewHolder inflates a separate layout for each type. Only real
 * comments get a CommentViewHolder with like, delete and profile handlers. displayLoading replaces
 * the whole list with one loading row, addNoMoreResults swaps trailing loading rows for an end
 * marker, and addComment inserts at the top. Every change to the list ends in
 * notifyDataSetChanged.
 */
package com.alsanex.talent.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.UserProfileActivity
import com.alsanex.databinding.TalentItemBinding
import com.alsanex.gson_models.profile.Profile
import com.alsanex.talent.models.ItemComment
import com.alsanex.talent.viewmodels.CommentItemViewModel
import com.alsanex.talklist.holders.FanViewHolder
import com.alsanex.talklist.holders.UserViewHolder
import com.alsanex.talklist.repository.TalkListPager
import com.alsanex.util.AppPreferences
import com.alsanex.util.DialogUtils

/**
 * This class will be used as an adapter for the comments RecyclerView
 * the whole list can be replaced using [comments]
 * */
class TalkListAdapter(val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var tag = "TalkListAdapter"

    // region ViewHolder
    // Holds the comment binding together with its view model
    class CommentViewHolder(val binding: TalentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Public so the adapter can pass it to the delete dialog and use it for like toggles.
         */
        val viewModel = CommentItemViewModel()

        /**
         * This method will setup a bind comment and bind to the view
         *
         * @param itemComment Comment item to be used to setup a new view
         * */
        fun bind(itemComment: ItemComment) {
            viewModel.bindComment(itemComment)
            binding.executePendingBindings()
            binding.setTalent(viewModel)
        }
    }
    // endregion

    // region Property
    private val typeItem = 1

    /**
     * Placeholder types, chosen by title in getItemViewType.
     */
    private val typeLoading = 2

    private val typeNoMore = 3

    // Automatically update list
    var comments: ArrayList<ItemComment> = ArrayList()
        set(list) {
            // Any replacement, including the one from displayLoading, redraws every row.
            field = list
            notifyDataSetChanged()
        }
    // endregion

    private fun hasLoadingItem(): Boolean {
        // Only the last element is checked, so a loading row anywhere else is not detected.
        if (comments.size > 0) {
            val itemComment = comments[comments.size - 1]
            // equals on the nullable title returns false for a null title.
            if (itemComment.title.equals("LOADING...")) {
                return true
            }
        }
        return false
    }

    fun showDeleteDialog(
        position: Int,
        itemComment: ItemComment,
        viewModel: CommentItemViewModel
    ) {
        // On Delete, the view model is asked to delete by the comment's id, which must be
        // non-null, before the row is removed.
        AlertDialog.Builder(activity)
            .setTitle("Delete Comment")
            .setMessage("Are you sure you want to delete this comment?")
            .setPositiveButton("Delete") { _, _ ->
                viewModel.deleteComment(itemComment.id!!)
                // Removes by the position captured when the row was bound.
                comments.removeAt(position)
                notifyDataSetChanged()
            }
            .setNegativeButton("Cancel") { _, _ -> }
            .show()
    }

    // region public methods
    /**
     * This method will add new comment to adapter and position 0 and then notify adapter changes
     *
     * @param comment The comment to add to adapter
     * */
    fun addComment(comment: ItemComment?) {
        if (comment != null) {
            // Example: with [A, B], adding C gives [C, A, B]; a null comment changes nothing.
            comments.add(0, comment)
            notifyDataSetChanged()
        }
    }

    /**
     * This method will be used to add no more items card to the comments list
     * */
    fun addNoMoreResults() {
        // Dropping the loading row first means, for example, that [A, LOADING...] becomes [A, NO
        // MORE RESULTS...].
        removeLoadingItem()
        val itemComment = ItemComment()
        itemComment.title = "NO MORE RESULTS..."
        comments.add(itemComment)
        notifyDataSetChanged()
    }

    /**
     * This method will be used to remove loading card from the comments list
     * */
    fun removeLoadingItem() {
        if (hasLoadingItem()) {
            // Once the last row is a loading row, every row with that title is removed, not only
            // the last one.
            comments.removeAll { it.title.equals("LOADING...") }
            notifyDataSetChanged()
        }
    }

    /**
     * This method will display loading item
     * */
    fun displayLoading() {
        Log.d(tag, "displayLoading: ")
        // Example: [A, B] becomes [LOADING...] through the setter, which notifies; if the last row
        // is already loading, nothing changes.
        if (!hasLoadingItem()) {
            val itemComment = ItemComment()
            itemComment.title = "LOADING..."
            val commentList = ArrayList<ItemComment>()
            commentList.add(itemComment)
            comments = commentList
        }
    }
    // endregion

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes only from the title; any other title, including null, gives typeItem.
        return if (comments[position].title.equals("LOADING...")) {
            typeLoading
        } else if (comments[position].title.equals("NO MORE RESULTS...")) {
            typeNoMore
        } else if (position == comments.size - 1 && position != 0 &&
            !comments[position].title.equals("NO MORE RESULTS...")
        ) {
            typeItem
        } else {
            typeItem
        }
    }

    // region Binding
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows get no binding work and are shown as inflated.
        if (getItemViewType(position) == typeItem) {
            val viewHolder = holder as CommentViewHolder
            val itemComment = comments[position]
            viewHolder.bind(itemComment)
            // A long press offers deletion only when the current user is the comment's author or
            // its talent user; returning true consumes the press either way.
            holder.itemView.setOnLongClickListener {
                if (itemComment.talentUserId == AppPreferences.getUserIdInt()
                    || itemComment.userId == AppPreferences.getUserIdInt()
                ) {
                    showDeleteDialog(position, itemComment, viewHolder.viewModel)
                }
                return@setOnLongClickListener true
            }
            viewHolder.binding.textView.setOnClickListener {
                // Tapping the text toggles the like through the holder's view model.
                viewHolder.viewModel.toggleLike(itemComment)
            }
            viewHolder.binding.imageView.setOnClickListener {
                DialogUtils.showProgress(activity)

                // Needs a non-null userId; as in the leaderboard, progress is shown and the
                // profile is loaded before opening it.
                val profileLiveData = TalkListPager.INSTANCE.loadProfile(itemComment.userId!!)
                profileLiveData.observe(activity as LifecycleOwner, object :
                    Observer<Profile> {
                    override fun onChanged(loadedProfile: Profile) {
                        // Removing observers after the first value opens the profile once per tap.
                        profileLiveData.removeObservers(activity as LifecycleOwner)

                        UserProfileActivity.startWithTransition(
                            this@TalkListAdapter.activity,
                            loadedProfile,
                            "${itemComment.userId}",
                            "",
                            viewHolder.binding.imageView
                        )
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        // typeLoading uses UserViewHolder, and every other non-item type, including typeNoMore,
        // uses FanViewHolder with the layout inflated here.
        if (viewType == typeItem) {
            vh = CommentViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_comment,
                    parent,
                    false
                )
            )
        } else if (viewType == typeLoading) {
            vh = UserViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_loading,
                    parent,
                    false
                )
            )
        } else {
            vh = FanViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_no_more_results,
                    parent,
                    false
                )
            )
        }
        // Every branch assigns vh, so the non-null assertion always succeeds.
        return vh!!
    }
    // endregion
}
