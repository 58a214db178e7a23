/*
 * Shows an advanced speech analysis report as a scrolling list, built from the UserSpeechAnalysis
 * passed in the launching intent under "EXTRA_USA". onCreate wires the views and a
 * SpeechAnalysisAdapter, then loadReport(0) posts the user id to the advance report endpoint and,
 * on success, fills the adapter and attaches it to the RecyclerView. When the analysis has
 * unconfirmed plans, a paid plan fragment is placed in its frame; otherwise that frame is hidden.
 * refreshSummary unlocks reports first, then fetchSummary replaces the stored analysis and reloads
 * page 0.
 */
package com.alsanex.speechanalyzer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.ActivatePaidPlanActivity
import com.alsanex.activities.BaseActivity
import com.alsanex.fragments.ActivatePaidPlanFragment
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.favorite.UserRelationship
import com.alsanex.gson_models.usa.ResponseUSASummary
import com.alsanex.gson_models.usa.UserSpeechAnalysis
import com.alsanex.helpers.api.UsaHelper
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import retrofit2.Response

class SpeechAnalyserAdvanceReportActivity : BaseActivity() {

    var recyclerView: RecyclerView? = null
        private set
    var adapter: SpeechAnalysisAdapter? = null
        private set
    var progressBar: ProgressBar? = null
        private set
    private var subtitleTextView: TextView? = null
    var paidPlanFrame: FrameLayout? = null
        private set
    var userSpeechAnalysis: UserSpeechAnalysis? = null
    private var onActivatePlan: (() -> Unit)? = null


    /**
     * Passes activity results on to the adapter's credit dialog; this relies on the adapter having
     * been created in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For credits
        if (adapter!!.creditDialog != null) {
            adapter!!.creditDialog!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speech_analyzer_advance_report)
        recyclerView=findViewById<View>(R.id.recyeler_view) as RecyclerView
        progressBar=findViewById(R.id.progress_bar)
        paidPlanFrame=findViewById(R.id.frame_activate_paid_plan)
        subtitleTextView=findViewById<View>(R.id.subtitletextView) as TextView
        // The activity must be started with a UserSpeechAnalysis under "EXTRA_USA", since this
        // cast to a non-null type fails on a missing extra.
        userSpeechAnalysis = intent.getSerializableExtra("EXTRA_USA") as UserSpeechAnalysis
        subtitleTextView!!.text="Total Conversation Duration: ${userSpeechAnalysis!!.maxTimeInMin} mins"
        var layoutManager= LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        layoutManager.setAutoMeasureEnabled(false)
        recyclerView!!.layoutManager=layoutManager
        recyclerView!!.isNestedScrollingEnabled=true
        // The lambda reads userSpeechAnalysis when it runs, so after fetchSummary the activation
        // screen receives the replaced analysis.
        onActivatePlan = {
            startActivity(Intent(baseContext, ActivatePaidPlanActivity::class.java)
                    .putExtra("EXTRA_USA", userSpeechAnalysis))
        }
        // The adapter is configured here but only attached to the RecyclerView after the first
        // successful report load.
        adapter=SpeechAnalysisAdapter()
        adapter?.callback = onActivatePlan
        adapter?.setAnalysis(userSpeechAnalysis)
        loadReport(0)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }

    fun loadReport(page : Int){
        try {
            // Without a network only a dialog is shown; the progress bar stays hidden and no
            // request is sent.
            if(!AppUtils.isNetworkAvailable()){
                AppUtils.showOkDialog(getString(R.string.error_internet),this)
                return
            }
            progressBar?.visibility=View.VISIBLE
            var relationship= UserRelationship()
            relationship.setUserId(AppPreferences.getUserIdInt())
            val requestMain = RequestMain()
            requestMain.setData(relationship)

            // The page number goes straight to the endpoint; every call in this activity asks for
            // page 0.
            var call=ApiClient.createApi().getAdvanceSpeechReport(requestMain,page)

            call!!.enqueue(object : ApiCallback<ResponseMain<ReportData>>(this@SpeechAnalyserAdvanceReportActivity) {
                override fun onStart() {

                }

                override fun onFailure(code: Int, apiError: FailureMessage) {
                }

                override fun onSuccess(response: Response<ResponseMain<ReportData>>?) {
                    // A null response leaves the current list and paid plan frame unchanged.
                    if (response == null) return
                        // The safe cast turns missing data, missing reports or a non-ArrayList
                        // list into an empty list instead of an exception.
                        adapter?.setItems(response.body()!!.getData()?.reports as? ArrayList<ReportsItem> ?: ArrayList())
                        recyclerView!!.adapter=adapter
                    // For example, 2 unconfirmed plans show the frame and replace its fragment
                    // with one for the current analysis, while 0 hides it.
                    if(userSpeechAnalysis!!.unconfirmedPlans>0){
                        paidPlanFrame!!.visibility=View.VISIBLE
                        supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.frame_activate_paid_plan,ActivatePaidPlanFragment.newInstance(userSpeechAnalysis))
                                .commit()
                    } else {
                        paidPlanFrame!!.visibility=View.GONE
                    }
                }

                override fun onFinish() {
                    // The spinner shown before the request is hidden here when the call finishes.
                    progressBar!!.visibility=View.GONE
                }
            })
        }catch (e : Exception){

        }

    }

    override fun onStart() {
        super.onStart()
    }

    fun fetchSummary(withProgress: Boolean){
        // The progress dialog is shown only when withProgress is true, as refreshSummary requests.
        if (withProgress) DialogUtils.showProgress(this)
        UsaHelper.fetchUsaSummary(this, object : UsaHelper.SummaryCallback {
            override fun onSummary(summary: ResponseUSASummary) {
                // The new analysis replaces the stored one so the paid plan check and the adapter
                // both use it before page 0 is reloaded.
                userSpeechAnalysis = summary.summary.userSpeechAnalysis
                adapter!!.setAnalysis(userSpeechAnalysis)

                loadReport(0)
            }

        })
    }

    fun refreshSummary(){
        // Reports are unlocked before the summary is fetched, so the reloaded analysis and report
        // page reflect the unlock.
        UsaHelper.unlockUsaReports(this, object : UsaHelper.UnlockCallback {
            override fun onUnlocked() {
                fetchSummary(true)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
