/*
 * Renders a list where contact rows sit beside two marker rows, a loading row and a no-more row,
 * recognised only by their title strings. The activity calls showLoading before data arrives, then
 * setContacts and removeLoading when contacts arrive, and showNoMoreResults when the end is
 * reached. Each change redraws the whole list with notifyDataSetChanged. getItemViewType maps the
 * marker titles to view types and onCreateViewHolder inflates the matching layout. Only contact
 * rows are bound, and tapping one fetches that profile and opens it for a result.
 */
package com.alsanex.talklist.holders

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.UserProfileActivity
import com.alsanex.databinding.AddBuddyBaseBinding
import com.alsanex.databinding.FanItemBinding
import com.alsanex.databinding.LoadingItemBinding
import com.alsanex.dailypicks.enums.PickSource
import com.alsanex.gson_models.talkbuddies.UserContact
import com.alsanex.talklist.TalkListActivity
import com.alsanex.talklist.viewmodels.UserContactViewModel
import com.alsanex.util.DialogUtils

class TalkListAdapter(var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

  /**
   * Entries are nullable, but contact rows must be non-null when bound.
   */
  private var contacts = arrayListOf<UserContact?>()

  private val TYPE_CONTACT = 1

  private val TYPE_LOADING = 2

  private val TYPE_NO_MORE = 3

  private var tag = "TalkListAdapter"

  fun setContacts(contacts: ArrayList<UserContact?>){
    // The caller's list is stored by reference, so the later removeAll and add calls change that
    // same list.
    this.contacts = contacts
    notifyDataSetChanged()
  }

  fun removeLoading() {
    if (hasLoadingItem()) {
      // This removes every loading marker in the list, although hasLoadingItem checks only the
      // last row.
      contacts.removeAll { contact -> contact?.title.equals("LOADING...") }
      notifyDataSetChanged()
    }
  }

  private fun hasLoadingItem(): Boolean {
    // An empty list has no loading row and returns false.
    if (contacts.size > 0) {
      val item =
          contacts[contacts.size - 1]
      if (item?.title.equals(
          "LOADING...")
      ) {
        return true
      }
    }
    return false
  }

  fun showLoading(){
    Log.d(tag, "displayLoading: ")
    // When the last row is not a loading marker, the whole list is replaced by a single loading
    // row and any shown contacts are dropped.
    if(!hasLoadingItem()){
      val contact = UserContact()
      contact.title="LOADING..."
      val list = ArrayList<UserContact?>()
      list.add(contact)
      contacts = list
      notifyDataSetChanged()
    }
  }

  fun showNoMoreResults() {
    // Removing the loading row first leaves the no-more marker last. Each call appends one more
    // marker.
    this.removeLoading()
    val contact = UserContact()
    contact.title="NO MORE RESULTS..."
    contacts.add(contact)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return contacts.size
  }

  /**
   * For example, with 4 plain contact rows, rows 0 to 3 are contacts. A single row is shown as a
   * contact.
   */
  override fun getItemViewType(position: Int): Int {
    // Any contact whose real title equals a marker string is also shown as that marker.
    return if (contacts[position]?.title.equals("LOADING..."))
      TYPE_LOADING
    else if(contacts[position]?.title.equals("NO MORE RESULTS..."))
      TYPE_NO_MORE
    // the last row is shown as a contact unless it is a marker
    else if(position==contacts.size-1){
      if (contacts[position]?.title.equals("NO MORE RESULTS..."))
        TYPE_NO_MORE
      else if(position==0){
        TYPE_CONTACT
      }else{
        TYPE_CONTACT
      }
    }else{
      TYPE_CONTACT
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Marker rows are not bound and show their layout as inflated.
    if(getItemViewType(position) == TYPE_CONTACT){
      val contactHolder = holder as ContactViewHolder
      val pos = position

      val contact = contacts[pos]
      // The !! requires every contact row to be non-null.
      contactHolder.bind(contact!!)
      holder.binding.contactInfo.setup(this.activity, contact, PickSource.MTC.source)
      holder.binding.profileLayout.setOnClickListener {
        DialogUtils.showProgress(activity)
        val profileData = holder.viewModel?.getProfile(contact.connectUserId!!)
        profileData?.observe(activity as LifecycleOwner, Observer { profile ->
          profileData.removeObservers(activity as LifecycleOwner)
          // The activity's request code makes TalkListActivity.onActivityResult reload the list
          // when the profile closes.
          UserProfileActivity.startForResult(activity, profile, contact.connectUserId.toString(), "",
              holder.binding.ivIcon, TalkListActivity.Companion.requestCode)
        })

      }
    }

  }

  class ContactViewHolder(val binding: AddBuddyBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each holder owns one view model, which is rebound with a new contact when the row is
     * recycled.
     */
    val viewModel = UserContactViewModel()

    fun bind(userContact: UserContact) {
      viewModel.bind(userContact)
      binding.executePendingBindings()
      binding.setViewModel(viewModel)
    }

  }

  /**
   * Any view type other than contact or loading gets the no-more-results layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == TYPE_CONTACT) {
      val binding : AddBuddyBaseBinding = DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.item_talk_list,
          parent,
          false
      )
      ContactViewHolder(binding)
    }else if(viewType == TYPE_LOADING){
      val binding: LoadingItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
          R.layout.item_loading,
          parent,
          false) as LoadingItemBinding
      UserViewHolder(binding)
    }else{
      val binding : FanItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
          R.layout.item_no_more_results,
          parent,
          false
      )
      FanViewHolder(binding)
    }

  }

}
