/*
 * Shows one daily-pick user's profile, hands the user's chosen action back to the caller, and
 * plays that user's audio talents over a media browser connection. onCreate binds the layout and
 * view model and requests the profile by feed id. When user info arrives, the talents fill the
 * shared playlist provider and a TalentFeedAdapter. onStart builds the MediaBrowserHelper, whose
 * callbacks keep the latest metadata, controller and playback state. Broadcast receivers,
 * registered in onResume and removed in onPause, push seek progress and track changes into the
 * talent snack bar and the visible audio dialogs, while PlayEvent messages from the EventBus start
 * or pause playback.
 */
package com.alsanex.dailypicks.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.crashlytics.android.Crashlytics
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.adapter.TalentFeedAdapter
import com.alsanex.audioplayer.AudioPlaylistProvider
import com.alsanex.audioplayer.browser.MediaBrowserCallback
import com.alsanex.audioplayer.browser.MediaBrowserHelper
import com.alsanex.audioplayer.events.PlayEvent
import com.alsanex.audioplayer.services.MediaService
import com.alsanex.databinding.ActivityDailyPickProfileBinding
import com.alsanex.dailypicks.model.UserInfo
import com.alsanex.dailypicks.viewmodel.DailyPickProfileViewModel
import com.alsanex.fragments.PlayAudioDialogFragment
import com.alsanex.gson_models.hottopic.AudioDetails
import com.alsanex.helpers.AudioDetailsListener
import com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar
import com.alsanex.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The talent snack bar's companion. It is a Java static field that Kotlin can't name past the
 * nested class of the same name; its methods act on the bar's static state, so this instance
 * reaches the same bar.
 */
private val snackBars = TalentPlaySnackBar.Companion(null)

class DailyPickProfileActivity : BaseActivity(), MediaBrowserCallback {

    // Created anew in each onStart and disconnected in onStop, so code that runs between those
    // calls has a live helper.
    lateinit var mediaBrowserHelper: MediaBrowserHelper

    private lateinit var viewModel: DailyPickProfileViewModel
    private lateinit var binding: ActivityDailyPickProfileBinding
    var adapter: TalentFeedAdapter? = null
    // Both receivers are kept in fields so onPause can unregister the exact instances that
    // onResume registered.
    private var seekBarReceiver: SeekBarReceiver? = null
    private var mediaChangeReceiver: MediaChangeReceiver? = null
    // Last non-null metadata from the media browser; the play dialog's listener shows the snack
    // bar only once this has been set.
    private var metadata: MediaMetadataCompat? = null
    var playbackState: PlaybackStateCompat? = null
        private set
    var mediaController: MediaControllerCompat? = null
        private set
    // Set to true by the first receiver branch that re-shows an existing bar; nothing in this
    // class sets it back to false, so that branch runs at most once per activity instance.
    private var snackBarShowing = false
    var playDialog: PlayAudioDialogFragment? = null
        private set
    val tag = "DailyPickProfileActivity"
    val activity: DailyPickProfileActivity = this
    // Holds the media id that SeekBarReceiver last handled, compared without regard to case so
    // that repeated progress broadcasts for the same track skip the reselect work; starts empty.
    var selectedReason: String = ""

    // Makes a tap on the current snack bar open the play dialog for the given media id; any
    // exception from the bar is printed and otherwise ignored.
    private fun setSnackBarClickListener(mediaId: String?) {
        try {
            TalentPlaySnackBar.getContentView()?.setOnClickListener(View.OnClickListener { view -> showPlayDialog(mediaId) })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // Puts the action under DAILY_PICK_ACTION_TYPE with RESULT_OK and then leaves through back
    // navigation, so for example the Hi5 button returns "hi5" to the caller.
    private fun sendResult(actionType: String) {
        val intent = Intent()
        intent.putExtra("DAILY_PICK_ACTION_TYPE", actionType)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    // The dialog's listener re-shows the snack bar for the playlist's current metadata and rebinds
    // its tap handler, but only after this activity has received metadata.
    private fun showPlayDialog(mediaId: String?) {
        playDialog = PlayAudioDialogFragment.newInstance(object : AudioDetailsListener {
            override fun onAudioDetails(audioDetails: AudioDetails?) {
                if (activity is DailyPickProfileActivity) {
                    if (metadata != null) {
                        snackBars
                            .show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().currentMetadata.description).show()
                        setSnackBarClickListener(AudioPlaylistProvider.getInstance().currentMetadata.description.mediaId)
                    }
                }

            }
        })
        // Any exception from adding the dialog is swallowed, and the feed list below is still
        // handed to the dialog.
        try {
            val ft = (activity as BaseActivity).supportFragmentManager.beginTransaction()
            ft.add(playDialog as PlayAudioDialogFragment, "playDialog")
            ft.commit()
        } catch (e: Exception) {
        }

        // The dialog gets the adapter's feeds and a start index only when the playlist's feed
        // index map knows this media id; otherwise it opens without a list.
        if (AudioPlaylistProvider.getInstance().feedIndexMap.containsKey(mediaId)) {
            playDialog!!.setTalentFeedList(adapter?.feeds, AudioPlaylistProvider.getInstance().feedIndexMap[mediaId!!]!!, "")
        }
    }

    private fun showReportDialog() {
        // Keys are the codes sent to the view model and values are the row labels; the linked map
        // keeps the rows in insertion order: Profile Picture, Name, Intro, Other.
        val reasonMap: LinkedHashMap<String, String> = linkedMapOf()
        reasonMap["profile_pic"] = "Profile Picture"
        reasonMap["name"] = "Name"
        reasonMap["intro"] = "Intro"
        reasonMap["other"] = "Other"

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Report")
        val dialogView = LayoutInflater.from(this).inflate(R.layout.item_block_user, null)
        val text = dialogView.findViewById<View>(R.id.txt_message) as TextView
        val textAlign = dialogView.findViewById<View>(R.id.list) as ListView
        text.text = "What did you find inappropriate about this profile?"

        val bListAdapter = ReasonAdapter(this, ArrayList(reasonMap.keys), reasonMap)

        textAlign.adapter = bListAdapter
        // An empty selection means no row was tapped, so a toast asks for a reason and no report
        // is sent.
        builder.setView(dialogView).setPositiveButton("Report", DialogInterface.OnClickListener { dialog, which ->
            val reason = bListAdapter.selectedItem()
            if (TextUtils.isEmpty(reason)) {
                AppUtils.showToastLong(this, getString(R.string.please_select_reason))
                return@OnClickListener
            }
            try {
                // The view model receives the key rather than the label, so picking the Intro row
                // reports "intro" for the view model's user id.
                viewModel.reportUser(reason, viewModel.userId)
                dialog.dismiss()
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
            }
        }).setNegativeButton(getString(R.string.cancel)) { dialog, _ -> }
        builder.create().show()
    }
    // Single-choice list adapter for the report reasons; it tracks the choice itself instead of
    // relying on the ListView's choice mode.
    inner class ReasonAdapter(private val context: Context, private val items: List<String>, private val hashMap: HashMap<String, String>) : BaseAdapter() {
        /**
         * -1 means nothing is chosen yet, which selectedItem turns into an empty string.
         */
        private var selectedIndex: Int = -1

        /**
         * For example, tapping the third row sets the index to 2, so this returns items[2], which
         * is "intro".
         */
        fun selectedItem(): String = if (selectedIndex == -1) "" else items[selectedIndex]
        fun setSelectedIndex(index: Int) {
            this.selectedIndex = index
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Row views are recycled, so the radio button's label, listener and checked state are
            // set again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_block_list, parent, false)
            }

            val item = items[position]
            val radioButton = convertView!!.findViewById<View>(R.id.rb_block_list) as RadioButton

            radioButton.text = hashMap[item]

            // Storing the position and redrawing every row unchecks the earlier choice, because
            // each row's checked state comes only from selectedIndex.
            radioButton.setOnClickListener { view ->
                setSelectedIndex(position)
                notifyDataSetChanged()
            }

            if (position == selectedIndex) {
                radioButton.isChecked = true
            } else {
                radioButton.isChecked = false
            }
            return convertView
        }
    }
    // Listens for the update-UI broadcast that MediaChangeReceiver handles; it is paired with the
    // unregister in onPause.
    private fun registerUpdateReceiver() {
        val filter = IntentFilter()
        filter.addAction(getString(R.string.broadcast_update_ui))
        mediaChangeReceiver = MediaChangeReceiver()
        registerReceiver(mediaChangeReceiver, filter)
    }

    private fun registerSeekBarReceiver() {
        val seekFilter = IntentFilter()
        seekFilter.addAction(getString(R.string.broadcast_seekbar_update))
        seekBarReceiver = SeekBarReceiver()
        activity.registerReceiver(seekBarReceiver, seekFilter)
    }
    // Null metadata is ignored. Otherwise the metadata is stored both here and in the playlist
    // provider, the snack bar is created or refreshed, and it is then dismissed whenever the
    // adapter's audio dialog is visible, so the two players never show at once.
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata != null) {
            this.metadata = metadata
            AudioPlaylistProvider.getInstance().currentMetadata = metadata
            Log.i(tag, "onMetadataChanged: $metadata")
            if (TalentPlaySnackBar.getContentView() == null) {
                snackBars
                    .show(findViewById(R.id.coordinator), metadata.description).show()
            } else {
                snackBars.update(metadata.description)
            }
            setSnackBarClickListener(metadata.description.mediaId)
            if (adapter != null) {
                if (adapter!!.audioDialog != null && adapter!!.audioDialog?.isVisible!!) {
                    if (TalentPlaySnackBar.getInstance() != null && TalentPlaySnackBar.getInstance()?.isShown!!) {
                        snackBars.dismiss()
                    }
                }
            }
        }
    }

    // Keeps the controller for later use and passes it to the seek bar of the adapter's audio
    // dialog, but only while that dialog is visible.
    override fun onMediaControllerConnected(mediaController: MediaControllerCompat?) {
        if (mediaController == null) {
            return
        }
        Log.i(tag, "onMediaControllerConnected: $mediaController")
        this.mediaController = mediaController
        if (adapter != null) {
            if (adapter!!.audioDialog != null && adapter!!.audioDialog?.isVisible!!) {
                adapter?.audioDialog?.mediaseekbar?.setMediaController(mediaController)
            }
        }
    }

    // Null states are dropped. Each real state is kept in playbackState and passed to the
    // adapter's audio dialog when that dialog is visible.
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        Log.i(tag, "onPlaybackStateChanged: $state")
        this.playbackState = state
        if (adapter != null) {
            if (adapter!!.audioDialog != null && adapter!!.audioDialog?.isVisible!!) {
                adapter?.audioDialog?.updatePlaybackState(state)
            }
        }
    }

    // True calls play and false calls pause on the helper's transport controls.
    fun togglePlayback(playMedia: Boolean) {
        if (playMedia) {
            mediaBrowserHelper.transportControls.play()
        } else {
            mediaBrowserHelper.transportControls.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the activity's whole lifetime and unregistered in onDestroy, so
        // PlayEvents also arrive while the activity is paused.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_pick_profile)
        viewModel = ViewModelProviders.of(this).get(DailyPickProfileViewModel::class.java)
        binding.viewModel = viewModel
        // Each greeting button ends the screen with its own action string, while the close icon
        // finishes without setting any result.
        binding.btnHi5.setOnClickListener {
            sendResult("hi5")
        }

        binding.btnHi.setOnClickListener {
            sendResult("hi")
        }

        binding.btnBye.setOnClickListener {
            sendResult("bye")
        }

        binding.imgClose.setOnClickListener {
            finish()
        }

        binding.imgReport.setOnClickListener {
            showReportDialog()
        }
        // The image loads from intent extras before the profile request returns; a missing user id
        // becomes "0".
        AppUtils.loadProfileImageByGender(
            this,
            intent.getStringExtra("extra_url"),
            intent.getStringExtra("EXTRA_GENDER"), intent.getIntExtra("extra_user_id", 0).toString(),
            binding.imgUserProfile
        )

        // The profile is requested by feed_id, which defaults to 0 when the extra is absent.
        viewModel.loadProfile(intent.getIntExtra("feed_id", 0))
        viewModel.userInfo.observe(this, Observer<UserInfo> { userInfo ->
            if (userInfo != null) {
                // badge image for the user's level
                AppUtils.loadImageSimple(this, "https://static.example/badges/" + userInfo.level + ".png", binding.imgCurrentLevel)

                // With at least one talent, the list is enabled and the provider's playlist is
                // replaced; a null or empty list only disables it.
                if (userInfo.talents != null && userInfo.talents.isNotEmpty()) {
                    viewModel.enabled.set(true)
                    AudioPlaylistProvider.getInstance().setMediaItems(
                        AudioPlaylistProvider.getInstance().buildMetadataList(userInfo.talents))

                    // LiveData delivers values only once the activity is started, so onStart has
                    // already created the helper; turning auto-play off keeps the new playlist
                    // from starting on its own.
                    mediaBrowserHelper.setAutoPlay(false)
                    adapter = TalentFeedAdapter(this, userInfo.talents, userInfo.name)
                    binding.rvUserTalents.adapter = adapter
                } else {
                    viewModel.enabled.set(false)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    // Mirrors the registration in onResume; each resume then registers fresh receiver instances.
    override fun onPause() {
        super.onPause()
        if (seekBarReceiver != null) {
            activity.unregisterReceiver(seekBarReceiver)
        }
        if (mediaChangeReceiver != null) {
            activity.unregisterReceiver(mediaChangeReceiver)
        }
    }

    // Delivered on the main thread. A non-null media id plays that item and passes the queue
    // position in the extras, then applies the event's play or pause flag; without a media id only
    // auto-play is turned off. Exceptions are printed and ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBackEventInfo(event: PlayEvent?) {
        try {
            Log.i(tag, "playback info" + event!!.position)
            val extras = Bundle()
            extras.putInt("MEDIA_QUEUE_POSITION", event.position)
            if (event.mediaId != null && mediaBrowserHelper != null && mediaBrowserHelper.transportControls != null) {
                mediaBrowserHelper.transportControls.playFromMediaId(event.mediaId, extras)
                togglePlayback(event.isPlaying)
                return
            }
            mediaBrowserHelper.setAutoPlay(false)
        }catch ( e: Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        registerSeekBarReceiver()
        registerUpdateReceiver()
    }

    // A new helper is built on every start because onStop disconnects the previous one; auto-play
    // is turned off before any playlist is set.
    override fun onStart() {
        super.onStart()
        mediaBrowserHelper = MediaBrowserHelper(this, MediaService::class.java)
        mediaBrowserHelper.setCallback(this)
        mediaBrowserHelper.setAutoPlay(false)
    }

    // After disconnecting, a seek bar in the adapter's audio dialog that is not playing is told to
    // resume its progress.
    override fun onStop() {
        super.onStop()
        mediaBrowserHelper.disconnect()
        if (adapter != null) {
            if (adapter!!.audioDialog != null) {
                if (adapter?.audioDialog?.mediaseekbar != null && !adapter?.audioDialog?.mediaseekbar?.isPlaying()!!) {
                    adapter?.audioDialog?.mediaseekbar?.resumeProgress()
                }
            }
        }
    }

    // Handles the seek-bar broadcast: progress and max default to 0 when missing, and the media id
    // extra names the track now playing.
    private inner class SeekBarReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val progress = intent.getLongExtra("SEEK_BAR_PROGRESS", 0)
            val max = intent.getLongExtra("SEEK_BAR_MAX", 0)
            val selectedMediaId = intent.getStringExtra(getString(R.string.broadcast_new_media_id))
            // There are three cases: a bar that exists but has not been re-shown yet is shown
            // once; a missing bar is created when current metadata exists; otherwise the existing
            // bar is refreshed.
            if (TalentPlaySnackBar.getContentView() != null && !snackBarShowing) {
                snackBarShowing = true
                snackBars.show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().currentMetadata.description).show()
                TalentPlaySnackBar.getContentView()?.updateProgress(progress, max)
            } else if (TalentPlaySnackBar.getContentView() == null) {
                if (AudioPlaylistProvider.getInstance().currentMetadata.description != null) {
                    snackBars.show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().currentMetadata.description).show()
                }
            } else {
                snackBars.update(AudioPlaylistProvider.getInstance().currentMetadata.description)
            }
            TalentPlaySnackBar.getContentView()?.updateProgress(progress, max)
            snackBars.update(AudioPlaylistProvider.getInstance().currentMetadata.description)
            // The reselect work runs only when the media id changes; for example, repeated
            // broadcasts for "a1" and then "A1" count as the same track.
            val isSame = selectedReason.equals(selectedMediaId, ignoreCase = true)
            if (!isSame && selectedMediaId != null) {
                selectedReason = selectedMediaId
                if (adapter != null && adapter!!.audioDialog != null) {
                    if (adapter!!.audioDialog!!.isVisible) {
                        adapter?.audioDialog?.selectTalentById(selectedMediaId)
                        adapter?.audioDialog?.updateProgress(max, progress)
                    }
                }
                setSnackBarClickListener(selectedMediaId)
            }
            // Progress reaches a visible audio dialog on every broadcast, not just on a track
            // change, with each dialog update guarded on its own.
            try {
                if (adapter != null && adapter!!.audioDialog != null) {
                    if (adapter!!.audioDialog!!.isVisible) {
                        adapter?.audioDialog?.updateProgress(max, progress)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (playDialog != null && playDialog!!.isVisible) {
                    playDialog!!.updateProgress(max, progress)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Handles the new-media broadcast. A visible audio dialog jumps to the new talent and the
    // snack bar is left alone; otherwise the bar is updated only on the first pass, while
    // snackBarShowing is still false.
    private inner class MediaChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val mediaId = intent.getStringExtra(getString(R.string.broadcast_new_media_id))
            Log.d(tag, "onReceive: MediaChange Called: ${mediaId!!}")
            if (adapter != null) {
                if (adapter!!.audioDialog != null) {
                    if (adapter!!.audioDialog!!.isVisible) {
                        if (adapter != null && adapter?.audioDialog != null) adapter?.audioDialog?.navigateToTalent(mediaId)
                        return
                    }
                }
            }
            if (TalentPlaySnackBar.getContentView() != null && !snackBarShowing) {
                snackBarShowing = true
                snackBars
                    .show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().currentMetadata.description).show()
                // The bar is shown with the current metadata and then updated with the provider's
                // metadata for the broadcast media id, and its tap handler is bound to that id.
                snackBars.update(AudioPlaylistProvider.getInstance().getMetadata(mediaId).description)
                setSnackBarClickListener(mediaId)
            }
        }
    }
}
