/*
 * Shows a leaderboard from the given list of profiles. Each row binds a profile view model and
 * sets up talk-buddy and favorite controls for that user. Tapping the profile view shows progress
 * and loads the full profile through TalkListPager. On the first value, it stops observing and
 * opens UserProfileActivity with a transition from the tapped view. The activity must also be a
 * LifecycleOwner, because the adapter casts it to one.
 */
package com.alsanex.talent.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.UserProfileActivity
import com.alsanex.dailypicks.enums.PickSource
import com.alsanex.databinding.LeaderBoardItemBinding
import com.alsanex.gson_models.profile.Profile
import com.alsanex.talent.viewmodels.ProfileViewModel
import com.alsanex.talklist.repository.TalkListPager
import com.alsanex.util.DialogUtils

/**
 *  This adapter class is for The Leader board
 * */
class LeaderBoardAdapter(
    val activity: Activity, private val items: ArrayList<Profile>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // region ViewHolder
    class LeaderBoardViewHolder(val binding: LeaderBoardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one view model, rebound on every bind.
         */
        private val viewModel = ProfileViewModel()

        /**
         * Bind the profile data to the binding
         *
         */
        fun bind(profile: Profile) {
            // The profile goes into the view model before the view model is handed to the binding.
            viewModel.bindProfile(profile)
            binding.viewModel = viewModel
        }
    }
    // endregion

    private var tag = "LeaderBoardAdapter"

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LeaderBoardViewHolder
        val item = items[position]
        viewHolder.bind(item)

        // userId is converted with toInt here and for loadProfile, but passed unconverted to
        // setUserId and startWithTransition.
        viewHolder.binding.talkBuddyView.bindUserRelationship(
            activity,
            item.userId.toInt(),
            item.talkBuddy,
            item.relationships, PickSource.TALENT_LEADERBOARD.source
        )

        viewHolder.binding.favoriteView.setUserId(item.userId)
        viewHolder.binding.favoriteView.setFavoirate(item.relationships)

        // Set on every bind, so a recycled holder's listener is replaced with one for its current
        // item.
        viewHolder.binding.profileView.setOnClickListener {
            DialogUtils.showProgress(activity)

            val profileLiveData = TalkListPager.INSTANCE.loadProfile(item.userId.toInt())
            profileLiveData.observe(activity as LifecycleOwner, object :
                Observer<Profile> {
                override fun onChanged(loadedProfile: Profile) {
                    // Removing the owner's observers after the first value opens the profile
                    // screen once per tap, even if the LiveData emits again.
                    profileLiveData.removeObservers(activity as LifecycleOwner)

                    UserProfileActivity.startWithTransition(
                        this@LeaderBoardAdapter.activity,
                        loadedProfile,
                        item.userId,
                        "",
                        viewHolder.binding.profileView
                    )
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return DataBindingUtil.inflate<LeaderBoardItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_leader_board,
            parent,
            false
        ).let {
            // Wraps the inflated binding in a new holder.
            LeaderBoardViewHolder(it)
        }
    }
}
