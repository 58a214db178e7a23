/*
 * Steps through the content items of a PracticeData passed in the arguments, showing each item's
 * title and subtitle, an audio player child fragment and a words-per-minute spinner that sets
 * playback speed. onViewCreated wires the buttons, reads the arguments and shows item 0. Showing
 * an item stores its audio details and posts a delayed load of the player and spinner on the
 * shared handler. The position field ties together navigation, the record button and the shown
 * item, and onDestroyView clears pending posts.
 */
package com.alsanex.speechanalyzer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.alsanex.R
import com.alsanex.fragments.AudioPlaybackServiceFragment
import com.alsanex.gson_models.hottopic.AudioDetails
import com.alsanex.speechanalyzer.tips.ContentItem
import com.alsanex.speechanalyzer.tips.PracticeData
import java.io.Serializable

class SpeakingSpeedFragment : Fragment() {


    companion object {
        @JvmStatic
        fun create(practice: PracticeData): SpeakingSpeedFragment {
            val args = Bundle()
            args.putSerializable("EXTRA_SPEECH_ANALYSIS_DATA", practice)
            val fragment = SpeakingSpeedFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var contentList: List<ContentItem>
    private var position: Int = -1
    private lateinit var contentItem: ContentItem
    private lateinit var audioPlaybackFragment: AudioPlaybackServiceFragment
    private lateinit var wpmList: ArrayList<String>
    private lateinit var practice: PracticeData
    private lateinit var audioDetails: AudioDetails
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the delayed audio loads run there.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speaking_speed, container, false)
    }

    override fun onDestroyView() {
        // Drops every pending delayed load so none runs requireView or child transactions after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        loadPracticeData()
        // Each call posts its own 200 ms load, so this one and the one from showCurrentItem both
        // run, and the later replace leaves its player in frame_play_audio.
        loadAudioFragment()
    }

    private fun setClickListeners() {

        requireView().findViewById<TextView>(R.id.txt_next).setOnClickListener { showNextItem() }
        requireView().findViewById<TextView>(R.id.txt_previous).setOnClickListener { showPreviousItem() }
        // Sends the item at the current position; practice.content is the same list held in
        // contentList.
        requireView().findViewById<CardView>(R.id.card_record_now).setOnClickListener {
            startActivity(Intent(requireActivity(), RecordSpeakingSpeedActivity::class.java)
                            .putExtra("EXTRA_SPEECH_ANALYSIS_DATA", practice.content[position] as Serializable))
        }
    }

    /**
     * Hides Previous on the first item and Next on the last; with a single item both are hidden.
     */
    private fun updateNavigationButtons() {
        if (position == 0)
            requireView().findViewById<TextView>(R.id.txt_previous).visibility = View.GONE
        else
            requireView().findViewById<TextView>(R.id.txt_previous).visibility = View.VISIBLE

        if (position == contentList.size - 1)
            requireView().findViewById<TextView>(R.id.txt_next).visibility = View.GONE
        else
            requireView().findViewById<TextView>(R.id.txt_next).visibility = View.VISIBLE
    }

    private fun showPreviousItem() {
        try {
            if (position > 0) {
                position--
                contentItem = contentList[position]
                showCurrentItem()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNextItem() {
        // The increment happens before the bounds check, and an item is shown only while the new
        // position is inside the list.
        position++
        if (position < contentList.size && position > -1) {
            contentItem = contentList[position]
            showCurrentItem()
        }
    }

    private fun loadPracticeData() {
        // The non-null assertion throws if the fragment was built without arguments, as when
        // create was not used.
        practice = arguments!!["EXTRA_SPEECH_ANALYSIS_DATA"] as PracticeData
        contentList = practice.content
        position = 0
        showCurrentItem()
    }

    private fun showCurrentItem() {
        // On an empty list nothing is shown and audioDetails stays uninitialized, so the delayed
        // load skips its work.
        if (contentList.isNotEmpty()) {
            updateNavigationButtons()
            contentItem = contentList[position]
            // If either details object is null, the title, text and audioDetails keep the previous
            // item's values.
            contentItem.practiceContentDetails?.let { practiceContentDetails ->
                practiceContentDetails.contentDetails?.let {
                    audioDetails = it
                    requireView().findViewById<TextView>(R.id.txt_title_speaking_speed).text = practiceContentDetails.title
                    requireView().findViewById<TextView>(R.id.txt_description_speaking_speed).text = practiceContentDetails.subtitle
                    loadAudioFragment()
                }
            }
        }
    }

    private fun populateWpmSpinner() {
        // toInt drops any fraction; for wpm 120 the spinner lists 90 through 150 in steps of 10.
        val base_wpm = contentItem.wpm.toInt()
        wpmList = ArrayList()
        wpmList.add(((base_wpm - 30).toString()) + " wpm")
        wpmList.add(((base_wpm - 20).toString()) + " wpm")
        wpmList.add(((base_wpm - 10).toString()) + " wpm")
        wpmList.add(base_wpm.toString() + " wpm")
        wpmList.add(((base_wpm + 10).toString()) + " wpm")
        wpmList.add(((base_wpm + 20).toString()) + " wpm")
        wpmList.add(((base_wpm + 30).toString()) + " wpm")


        val dataAdapter = ArrayAdapter<String>(requireActivity(), R.layout.wpm_spinner_item, wpmList)
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // attaching data adapter to spinner
        val spinnerWPMAppCompatSpinner = requireView().findViewById<AppCompatSpinner>(R.id.spinner_wpm)
        spinnerWPMAppCompatSpinner.adapter = dataAdapter
        // The listener is cleared so the preset selection below does not change the playback
        // speed.
        spinnerWPMAppCompatSpinner.onItemSelectedListener = null
        // Index 2 is the base minus 10, so for base 120 it preselects 110 wpm.
        spinnerWPMAppCompatSpinner.setSelection(2)
        spinnerWPMAppCompatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    // Reads the number before " wpm" and divides it by the item's rate; choosing
                    // 150 with base 120 gives speed 1.25. Any exception is swallowed and the speed
                    // stays as it was.
                    val selectedWPM = wpmList[position].split(" ")[0].toFloat()
                    val playbackSpeed = selectedWPM / contentItem.wpm
                    audioPlaybackFragment.setPlaybackSpeed(playbackSpeed)
                } catch (e: Exception) {

                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

    private fun loadAudioFragment() {
        try {
            handler.postDelayed({
                // Runs only if some item supplied audio details and the fragment is still
                // attached, since childFragmentManager needs an attached fragment.
                if (::audioDetails.isInitialized && isAdded) {
                    audioPlaybackFragment = AudioPlaybackServiceFragment.newInstance(audioDetails, false)
                    childFragmentManager.beginTransaction().replace(R.id.frame_play_audio, audioPlaybackFragment).commit()
                    // The spinner is filled after audioPlaybackFragment is assigned because its
                    // listener calls that player.
                    populateWpmSpinner()
                }
            }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
