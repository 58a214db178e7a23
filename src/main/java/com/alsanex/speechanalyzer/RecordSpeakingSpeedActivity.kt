/*
 * Times the user reading a practice text aloud, turns the text's word count and the recorded time
 * into words per minute, and sends that rate to the server for a percentile and category. The
 * ContentItem arrives as a serializable intent extra. The first record tap creates a
 * CountdownTimer, and later taps pause or resume it. Retake discards the timer, and the analyse
 * card pauses it, computes the rate and submits it. The timer field is the shared state, so
 * analysing and retaking both expect a recording to have started.
 */
package com.alsanex.speechanalyzer

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.alsanex.R
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.helpers.CountdownTimer
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.speechanalyzer.tips.ContentItem
import com.alsanex.speechanalyzer.tips.DeleteWordRequest
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import retrofit2.Response
import java.util.concurrent.TimeUnit

class RecordSpeakingSpeedActivity : AppCompatActivity() {
    /**
     * Each view is looked up on first use, so none may be touched before setContentView. The !!
     * turns a missing id into an immediate exception.
     */
    private val txt_description_rec_spk_spd by lazy { findViewById<TextView>(R.id.txt_description_rec_spk_spd)!! }
    private val txt_smiley_rec_spk_spd by lazy { findViewById<TextView>(R.id.txt_smiley_rec_spk_spd)!! }
    private val ib_record_rec_spk_spd by lazy { findViewById<ImageButton>(R.id.ib_record_rec_spk_spd)!! }
    private val ll_bottom_rec_spk_spd by lazy { findViewById<LinearLayout>(R.id.ll_bottom_rec_spk_spd)!! }
    private val tv_retake by lazy { findViewById<TextView>(R.id.tv_retake)!! }
    private val ib_close by lazy { findViewById<ImageButton>(R.id.ib_close)!! }
    private val card_analyse by lazy { findViewById<CardView>(R.id.card_analyse)!! }
    private val txt_analyse by lazy { findViewById<TextView>(R.id.txt_analyse)!! }
    private val card_smiley_rec_spk_spd by lazy { findViewById<CardView>(R.id.card_smiley_rec_spk_spd)!! }
    private val txt_time_rec_spk_spd by lazy { findViewById<TextView>(R.id.txt_time_rec_spk_spd)!! }

    /**
     * Null until the first record tap and again after retake; the record button uses that null to
     * choose between starting and toggling.
     */
    var timer: CountdownTimer? = null

    private lateinit var contentItem: ContentItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_speaking_speed)
        bindClickListeners()
        loadContentItem()
    }

    private fun loadContentItem() {
        // The cast throws if the extra is absent or of another type, ending onCreate.
        contentItem = intent.getSerializableExtra("EXTRA_SPEECH_ANALYSIS_DATA") as ContentItem
        txt_description_rec_spk_spd.text = contentItem.getPracticeContentDetails().getSubtitle()
        txt_smiley_rec_spk_spd.setText(emojiForCodePoint(0x1F60A))

    }

    private fun bindClickListeners() {
        ib_record_rec_spk_spd.setOnClickListener {
            ll_bottom_rec_spk_spd.visibility = View.VISIBLE


            // A null timer means no recording exists yet; otherwise the tap flips between pause
            // and resume and swaps the icon to match.
            if (timer == null) {
                startRecording()
            } else {
                if (timer!!.isRunning()) {
                    timer!!.pause()
                    findViewById<ImageButton>(R.id.ib_record_rec_spk_spd).setBackgroundResource(R.drawable.ic_mic)


                } else {
                    findViewById<ImageButton>(R.id.ib_record_rec_spk_spd).setBackgroundResource(R.drawable.ic_pause_blue)
                    timer!!.resume()
                }
            }
        }

        tv_retake.setOnClickListener {
            resetRecording()
        }

        ib_close.setOnClickListener {
            finish()
        }

        card_analyse.setOnClickListener {
            // The label doubles as state: after one analysis it reads Done, and the next tap only
            // closes the screen.
            if (txt_analyse.text.equals("Done")) {
                finish()
            } else {
                card_smiley_rec_spk_spd.visibility = View.VISIBLE
                ib_record_rec_spk_spd.visibility = View.GONE
                card_analyse.visibility = View.VISIBLE
                txt_analyse.text = "Done"

                // The !! requires a timer, so analysing needs a recording started and not retaken.
                timer!!.pause()
                submitSpeedAnalysis()
            }

        }
    }

    /**
     * For example, a subtitle of five single-spaced words read in 30000 ms gives 0.5 minutes and
     * 10 WPM. Consecutive spaces add empty pieces to the count. Zero elapsed time divides to
     * Infinity, which toInt turns into Int.MAX_VALUE.
     */
    private fun computeWpm(): Int {
        val wordCount = contentItem.getPracticeContentDetails().getSubtitle().split(" ").size
        val timeInMin = timer?.getElapsedMillis()!! / 1000.0 / 60.0
        System.out.print("wordCount : $wordCount - timeInMin : $timeInMin")

        return (wordCount / timeInMin).toInt()
    }

    private fun submitSpeedAnalysis() {
        val wpm = computeWpm()
        // The rate is shown before the network check, so offline users still see it but get no
        // percentile.
        findViewById<TextView>(R.id.txt_wpm_rec_spk_spd).text = "$wpm WPM"
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), this@RecordSpeakingSpeedActivity)
            return
        }
        DialogUtils.showProgressWithMessage(this@RecordSpeakingSpeedActivity, "Analysing")

        val requestMain = RequestMain()
        val data = DeleteWordRequest()
        data.id = contentItem.getId()
        data.wpm = wpm
        requestMain.data = data


        val call = ApiClient.createApi().speakingSpeedAnalys(requestMain)
        call.enqueue(object : ApiCallback<ResponseMain<SpeakingSpeedAnalysis?>?>(this@RecordSpeakingSpeedActivity) {

            override fun onStart() {}
            override fun onFinish() {
                DialogUtils.dismissProgress()
            }


            override fun onSuccess(response: Response<ResponseMain<SpeakingSpeedAnalysis?>?>) {
                // The percentile and category come from the response's data, and the !! calls
                // throw if the body or data is missing.
                findViewById<TextView>(R.id.txt_time_rec_spk_spd).text = "Better than ${response.body()!!.getData()!!.percentile}% Users"
                txt_time_rec_spk_spd.visibility = View.VISIBLE
                txt_smiley_rec_spk_spd.text = response.body()!!.getData()!!.category
            }

            override fun onFailure(code: Int, apiError: FailureMessage) {}
        })
    }

    /**
     * Character.toChars yields two UTF-16 chars, a surrogate pair, for code points above 0xFFFF,
     * and one char otherwise.
     */
    fun emojiForCodePoint(codePoint: Int): String? {
        return String(Character.toChars(codePoint))
    }

    fun startRecording() {
        findViewById<ImageButton>(R.id.ib_record_rec_spk_spd).setBackgroundResource(R.drawable.ic_pause_blue)
        findViewById<TextView>(R.id.txt_time_rec_spk_spd).visibility = View.VISIBLE
        // durationMillis is declared below but set at construction, so it already holds 60000
        // here. The tick interval is 1000 ms.
        timer = object : CountdownTimer(durationMillis, 1000, true) {
            override fun onTick(timeRemainingMillis: Long) {
                // Elapsed time is the duration minus what remains; for example, 45000 ms remaining
                // gives 15000 ms elapsed.
                this@RecordSpeakingSpeedActivity.elapsedMillis = durationMillis - timeRemainingMillis
                // Minutes within the hour and seconds within the minute: 75000 ms gives 1 minute
                // and 75 − 60 = 15 seconds, shown as 01:15.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis))
                val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))
                val time = String.format("%02d:%02d", minutes, seconds)
                findViewById<TextView>(R.id.txt_time_rec_spk_spd).text = time
            }

            override fun onFinish() {}
        }

        findViewById<ImageButton>(R.id.ib_record_rec_spk_spd).setBackgroundResource(R.drawable.ic_pause_blue)
        timer!!.start()
    }

    /**
     * Restores the pre-recording layout and drops the timer, so the next record tap builds a fresh
     * one. The !! means retake requires an existing timer.
     */
    fun resetRecording() {
        findViewById<TextView>(R.id.txt_analyse).text = "Analyse"
        findViewById<TextView>(R.id.txt_time_rec_spk_spd).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.ib_record_rec_spk_spd).visibility = View.VISIBLE
        findViewById<androidx.cardview.widget.CardView>(R.id.card_smiley_rec_spk_spd).visibility = View.GONE
        findViewById<ImageButton>(R.id.ib_record_rec_spk_spd).setBackgroundResource(R.drawable.ic_mic)
        findViewById<TextView>(R.id.txt_time_rec_spk_spd).text = "Record Now"
        findViewById<LinearLayout>(R.id.ll_bottom_rec_spk_spd).visibility = View.GONE
        this.timer!!.cancelMessages()
        timer = null
    }

    /**
     * Written on every tick with the time recorded so far.
     */
    private var elapsedMillis: Long = 0

    /**
     * One minute, which caps how long a single recording can count.
     */
    private val durationMillis = 60000L

}
