/*
 * Shows an advanced speech-analysis report: it fetches paged reports from the server, turns the
 * first stored report's data into a bar chart with four coloured benchmark bands, and fills the
 * summary, axis and tooltip views around it. onCreate binds the views and requests page 0. Each
 * successful page appends reports and calls updateReportViews, which rebuilds the bars list that
 * BarAdapter was given. Tapping a bar goes through bindBarDetails, which colours the tooltip and,
 * for unpaid bars, offers plan activation or a credit dialog. Scrolling the chart loads the next
 * page; currentPage, isLoading and reachedEnd are shared between the network callback and the
 * pagination listener.
 */
package com.alsanex.speechanalyzer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortavia.BarAdapter
import com.tortavia.BarData
import com.tortavia.Point2
import com.tortavia.TriangleView
import com.tortavia.BarLabelAdapter
import com.tortavia.BarInfoAdapter
import com.crashlytics.android.Crashlytics
import com.google.android.material.card.MaterialCardView
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.fragments.LowCreditBalanceDialogFragment
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.favorite.UserRelationship
import com.alsanex.gson_models.usa.UserSpeechAnalysis
import com.alsanex.helpers.BottomPaginationListener
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.speechanalyzer.tips.SpeechAnalysisPracticeActivity
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import retrofit2.Call
import retrofit2.Response
import java.text.DecimalFormat

class SpeechAnalyserAdvanceReportActivityTrial : BaseActivity() {
    /**
     * Reports from every loaded page, appended in arrival order; only the first entry is rendered
     * by updateReportViews.
     */
    val reports: ArrayList<ReportsItem> = arrayListOf()
    /**
     * Multiplier that turns a band ratio in 0..1 into a y coordinate for the band points, e.g.
     * ratio 0.75 gives y 141.
     */
    private val graphWidth = 188
    /**
     * Horizontal span of one bar's band points: left edge at 0, centre at 12, right edge at 24.
     */
    private val barMargin = 24
    /**
     * Run when the "Activate your plan" link is tapped; nothing happens while it is null.
     */
    var clickAction: (() -> Unit)? = null
    var userSpeechAnalysis: UserSpeechAnalysis? = null
    var lowCreditDialog: LowCreditBalanceDialogFragment? = null
    var appCompatActivity: AppCompatActivity? = null
    private var lastPosition: Int? = 0
    /**
     * Pages are zero-based, so the first request is page 0.
     */
    private var startPage = 0
    /**
     * Total report count from the last successful response; values above and below 12 choose
     * different chart scrolling.
     */
    var totalCount = 0
    /**
     * Assigned in onCreate in the order pertextview5 down to pertextview1, so updateReportViews
     * must not run before onCreate.
     */
    private lateinit var yAxisValueViews: Array<TextView>
    var context: Context? = null
    var barAdapter: BarAdapter? = null
    /**
     * The same list instance is handed to BarAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var bars = arrayListOf<BarData>()

    /**
     * Set by the pagination listener before a request and cleared by loadReportPage's outcomes so
     * only one page load runs at a time.
     */
    var isLoading = false
    /**
     * Becomes true once the zero-based currentPage reaches pageCount - 1; the pagination listener
     * then stops asking for pages.
     */
    var reachedEnd = false

    /**
     * Number of pages of 10 reports each, derived from totalCount.
     */
    var pageCount = 1
    var currentPage = startPage

    lateinit var triangleView: TriangleView
    lateinit var triangleViewShadow: TriangleView
    lateinit var suggestionCardView: MaterialCardView
    lateinit var graphTipCardView: MaterialCardView
    lateinit var overall_summary_card_view: CardView
    lateinit var suggestionCircularMatericalCard: MaterialCardView
    lateinit var horizontalRecyclerView: RecyclerView
    lateinit var verticalValueRecyclerView: RecyclerView
    lateinit var verticalValueIndicatorRecylerView: RecyclerView

    lateinit var titleTV: TextView
    lateinit var llTitle: LinearLayout
    lateinit var dateRangeTV: TextView
    lateinit var morethanTV: TextView
    lateinit var morethanDataTV: TextView
    lateinit var suggestionTextView: TextView
    lateinit var reportInfoTextView: TextView
    lateinit var overallDataTV: TextView
    lateinit var overallTV: TextView
    lateinit var textviewYInfo: TextView
    lateinit var minutesAnalysedTV: TextView
    lateinit var tipDateRangeTextView: TextView
    lateinit var activatePlanTV: TextView
    lateinit var tip2DateRangeTextView: TextView
    lateinit var practiveTextView: TextView

    lateinit var tipLayout: LinearLayout
    lateinit var unpaidLayout: LinearLayout

    /**
     * Rebuilds every chart and summary view from reports[0], so it must run after onCreate has
     * bound the views and created barAdapter.
     */
    private fun updateReportViews() {
        // During onCreate the list is still empty, so the first real render happens in the first
        // successful page callback.
        if (reports.isEmpty()) return
        val reportItem = reports[0]
        bars.clear()
        titleTV.text = reportItem.title
        llTitle.setOnClickListener {
            DialogUtils.showAlert(context!!, reportItem.description!!)
        }
        val dateRangeString = "${AppUtils.formatDayMonthLocal(reportItem.startDate!!)} - ${AppUtils.formatDayMonthLocal(reportItem.endDate!!)}"
        dateRangeTV.text = dateRangeString
        val data = "${reportItem.valueOverall}"
        // A whole value loses its trailing ".0", e.g. 42.0 shows as "42"; metric unit 3 adds a
        // percent sign.
        overallDataTV.text = (if (data.endsWith(".0")) data.replace(".0", "") else data) + "${if (reportItem.metricUnit == 3) "% " else ""}"
        overallTV.text = reportItem.metricTypeTitle
        minutesAnalysedTV.text = "${reportItem.minutes} Min"
        val percentile = reportItem.percentileOverall!!
        // The shown figure is always at least 50: a percentile of 30 shows "70%" with "Less than",
        // 80 shows "80%" with "More than", and exactly 50 counts as "Less than".
        val displayedPercentile = if (percentile > 50) percentile else (100 - percentile)
        morethanDataTV.text = "${DecimalFormat("###").format(displayedPercentile)}%"
        morethanTV.text = if (percentile > 50) "More than" else "Less than"

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With more than 12 reports the chart is laid out from its end; with fewer it is scrolled
        // to the end further down, and with exactly 12 neither happens.
        if (totalCount > 12) {
            linearLayoutManager.stackFromEnd = true
            linearLayoutManager.reverseLayout = false
        }
        horizontalRecyclerView.layoutManager = linearLayoutManager
        verticalValueRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        var position = 0
        var unitSuffix = ""
        // minValue holds highRange and maxValue holds lowRange, so diff is highRange minus
        // lowRange and every ratio below measures distance down from the top.
        val minValue = reportItem.highRange!!
        val maxValue = reportItem.lowRange!!
        val diff = minValue - maxValue
        val graphData = reportItem.data
        if (graphData != null) {
            // Returns the band's ratio for this bar and for its neighbours, using the lambda to
            // pick the same percentile from the neighbour's benchmark. With highRange 100 and
            // lowRange 0, a value of 25 gives 0.75.
            fun getBandData(index: Int, pv: Double, cv: (Benchmark) -> Double?): List<Double> {
                val currentRatio = (minValue - pv) / diff
                // The first bar has no previous neighbour and the last has no next one, so each
                // reuses its own ratio and its outer edge stays level.
                val prevRatio = if (index >= 1) (minValue - cv.invoke(graphData[index - 1]?.benchmark!!)!!) / diff else (minValue - pv) / diff
                val nextRatio = if (index < graphData.size - 1) (minValue - cv.invoke(graphData[index + 1]?.benchmark!!)!!) / diff else (minValue - pv) / diff
                return listOf(currentRatio, prevRatio, nextRatio)
            }
            // Every bar must carry a non-null benchmark with all four percentiles, a start and end
            // date and a value; a missing one throws here.
            for (index in graphData.indices) {
                val barData = BarData()
                barData.caption = graphData[index]?.tip
                barData.label = graphData[index]?.commentAbs
                barData.description = graphData[index]?.commentProgression
                barData.enabled = graphData[index]?.paid
                barData.setLowerBound(graphData[index]?.benchmark?.percentile0)
                barData.lowLimit = graphData[index]?.benchmark?.percentile25
                barData.midLimit = graphData[index]?.benchmark?.percentile50
                barData.highLimit = graphData[index]?.benchmark?.percentile75
                barData.maxLimit = graphData[index]?.benchmark?.percentile100
                barData.group = AppUtils.formatDateRange(graphData[index]?.startDate!!, graphData[index]?.endDate!!)
                // Each band is keyed to one percentile: red to the 25th, orange to the 50th,
                // yellow to the 75th and green to the 100th.
                val redData = getBandData(index, barData.lowLimit!!) {
                    it.percentile25
                }
                addBarPoints(index, barData.redPoints, redData[0], redData[1], redData[2])

                val orangeData = getBandData(index, barData.midLimit!!) {
                    it.percentile50
                }
                addBarPoints(index, barData.orangePoints, orangeData[0], orangeData[1], orangeData[2])

                val yellowData = getBandData(index, barData.highLimit!!) {
                    it.percentile75
                }
                addBarPoints(index, barData.yellowPoints, yellowData[0], yellowData[1], yellowData[2])

                val greenData = getBandData(index, barData.maxLimit!!) {
                    it.percentile100
                }
                addBarPoints(index, barData.greenPoints, greenData[0], greenData[1], greenData[2])

                // Bar height runs from lowRange to highRange, e.g. value 60 with range 0..100
                // gives 0.6; with a zero or negative range the ratio is left unset.
                if (diff > 0f) barData.heightRatio = (graphData[index]?.value!! - maxValue) / diff
                barData.setVisible(true)
                bars.add(barData)
                // Copies the raw value into valueCalculated on the shared data items, which are
                // later passed to the practice screen.
                graphData[index]?.valueCalculated = graphData[index]?.value
            }
            graphTipCardView.visibility = View.VISIBLE
        } else {
            graphTipCardView.visibility = View.GONE
        }
        // Called with the count of real bars, before any hidden padding bars are added.
        barAdapter!!.setSelectedIndex(bars.size)
        horizontalRecyclerView.adapter = barAdapter
        barAdapter!!.setOnItemClick { verticalBar, i ->
            position = bindBarDetails(verticalBar, i)
        }
        // Pad the chart with hidden bars that continue the last bar's bands, so at least five slots are shown
        if (bars.size < 5 && bars.size > 0) {
            // A single instance is built, with all three points of each band flat at the last
            // bar's right-edge height, and it is appended for every padding slot.
            val barData = BarData()
            val xPoints = floatArrayOf(0f, barMargin.div(2).toFloat(), barMargin.toFloat())
            for (index in 0..2) {
                val x = xPoints[index]
                barData.redPoints.add(Point2(x, bars.last().redPoints[2].y))
                barData.greenPoints.add(Point2(x, bars.last().greenPoints[2].y))
                barData.yellowPoints.add(Point2(x, bars.last().yellowPoints[2].y))
                barData.orangePoints.add(Point2(x, bars.last().orangePoints[2].y))
            }
            // Appends 5 - size entries, e.g. 2 real bars get 3 padding entries for 5 in total.
            for (index in 0..(4 - bars.size)) {
                barData.setVisible(false)
                barData.caption = ""
                barData.label = ""
                barData.description = ""
                barData.enabled = true
                bars.add(barData)
            }
        }
        suggestionCardView.setOnClickListener {
            // Metric type 5 has no practice screen: the tap is ignored and the practice label
            // below is hidden.
            if (reportItem.metricType == null || reportItem.metricType != 5) {
                val intent = Intent(context, SpeechAnalysisPracticeActivity::class.java)
                intent.putParcelableArrayListExtra("EXTRA_SPEECH_ANALYSIS_DATA", reportItem.data)
                // bindBarDetails returns the position it is given: the tapped bar's index.
                intent.putExtra("POSITION", position)
                intent.putExtra("type", reportItem.metricType)
                context!!.startActivity(intent)
            }
        }

        practiveTextView.visibility = if (reportItem.metricType != null && reportItem.metricType == 5) View.GONE else View.VISIBLE

        // Scrolls to one past the last index, which brings the newest bars into view.
        if (totalCount < 12) horizontalRecyclerView.smoothScrollToPosition(bars.size)

        // Builds the pagination listener for a layout manager and adapter; it reads isLoading and
        // reachedEnd from the activity rather than keeping its own state.
        val scrollListener = {
            layoutManager: LinearLayoutManager,
            verticalBarAdapter: BarAdapter
            ->
            object : BottomPaginationListener(layoutManager) {
                // Marks loading and advances currentPage before the request; loadReportPage rolls
                // the page back if the request cannot be made or fails.
                override fun onLoadMore() {
                    this@SpeechAnalyserAdvanceReportActivityTrial.isLoading = true
                    currentPage += 1
                    try {
                        Log.i("scroll_list", "current_page" + currentPage)
                        loadReportPage(currentPage, verticalBarAdapter)
                    } catch (e: Exception) {
                        Crashlytics.logException(e)
                        e.printStackTrace()
                    }
                }

                override fun isLastPage(): Boolean {
                    return reachedEnd
                }

                override fun isLoading(): Boolean {
                    return this@SpeechAnalyserAdvanceReportActivityTrial.isLoading
                }
            }
        }
        // The listener is attached after a one-second delay, after the scroll requested above.
        horizontalRecyclerView.postDelayed({
            horizontalRecyclerView.addOnScrollListener(
                scrollListener(
                    linearLayoutManager,
                    barAdapter!!
                )
            )
        }, 1000)

        val yAxisValues = ArrayList<String>()
        // Splits the range into five steps. With lowRange 0 and highRange 100 the labels are 100,
        // 80, 60, 40 and 20; lowRange itself gets no label.
        val diffInterval = (minValue - maxValue) / 5
        if (reportItem.metricUnit == 3) unitSuffix = "%"

        for (index in 5 downTo 1) {
            // Metric unit 1 is shown without decimals, other units with up to one decimal.
            val intervalFormat = if (reportItem.metricUnit == 1) "###" else "###.#"
            val intervalCount = DecimalFormat(intervalFormat).format(maxValue + diffInterval * index)
            yAxisValues.add("$intervalCount$unitSuffix")
            // The top value (index 5) goes to the last array entry, pertextview1, and the lowest
            // step goes to pertextview5.
            yAxisValueViews[index - 1].text = "$intervalCount$unitSuffix"
        }

        textviewYInfo.text = reportItem.metricTypeTitle!!
        verticalValueRecyclerView.adapter = BarLabelAdapter(context as Activity, yAxisValues)
        // The indicator list shows only when there are at most five entries, which includes every
        // padded chart.
        if (bars.size <= 5) {
            verticalValueIndicatorRecylerView.visibility = View.VISIBLE
            verticalValueIndicatorRecylerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            verticalValueIndicatorRecylerView.adapter = BarInfoAdapter(context as Activity)
        } else verticalValueIndicatorRecylerView.visibility = View.GONE
    }

    /**
     * Colours the tooltip from the bar and moves the pointer to the bar width minus 64dp. Any
     * exception leaves the views partly updated and is logged.
     */
    fun bindBarDetails(verticalBar: BarData, position: Int): Int {
        try {
            triangleView.setColor(AlsaNex.getContext().resources.getColor(verticalBar.colorRes))
            graphTipCardView.setStrokeColor(AlsaNex.getContext().resources.getColor(verticalBar.colorRes))
            suggestionCardView.setCardBackgroundColor(AlsaNex.getContext().resources.getColor(verticalBar.alphaColorRes))
            suggestionCircularMatericalCard.setCardBackgroundColor(AlsaNex.getContext().resources.getColor(verticalBar.colorRes))
            tipDateRangeTextView.text = verticalBar.group
            tip2DateRangeTextView.text = verticalBar.group
            suggestionTextView.text = verticalBar.caption
            val animatorTranslateX = verticalBar.width - AppUtils.dpToPx(64f)
            // The description is added on its own line only when it is not empty.
            reportInfoTextView.text = verticalBar.label + if (!TextUtils.isEmpty(verticalBar.description)) "\n" + verticalBar.description else ""
            triangleView.animate().x(animatorTranslateX).setDuration(200).start()
            triangleViewShadow.animate().x(animatorTranslateX).setDuration(200).start()
            val res = AlsaNex.getContext().resources
            // A null enabled flag throws here; the catch below leaves the tooltip partly updated.
            val paid = verticalBar.enabled!!
            overall_summary_card_view.setCardBackgroundColor(res.getColor(if (paid) R.color.violent else R.color.grey))
            unpaidLayout.visibility = if (paid) View.GONE else View.VISIBLE
            tipLayout.visibility = if (paid) View.VISIBLE else View.GONE
            // Unconfirmed plans take priority over unpaid reports; when both counts are zero the
            // link text and its click handler are left as they were.
            if (!paid) {
                when {
                    userSpeechAnalysis!!.unconfirmedPlans > 0 -> {
                        activatePlanTV.text = Html.fromHtml("To check your analysis <u><font color='#23b9f8'>Activate your plan</font></u>")
                        activatePlanTV.setOnClickListener(CallbackClickListener(this))
                    }
                    userSpeechAnalysis!!.unpaidReports > 0 -> {
                        activatePlanTV.text = Html.fromHtml("<u><font color='#23b9f8'>Check your analysis</font></u>")
                        activatePlanTV.setOnClickListener(CheckAnalysisClickListener(this))
                    }
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
        return position
    }

    /**
     * Forwards the tap to the activity's clickAction, so the handler can be swapped without
     * rebinding the view.
     */
    internal class CallbackClickListener internal constructor(private val context: SpeechAnalyserAdvanceReportActivityTrial) : View.OnClickListener {
        override fun onClick(v: View) {
            context.clickAction?.invoke()
        }
    }

    /**
     * Opens a LowCreditBalanceDialogFragment with the user's plan credits, keeps it in
     * lowCreditDialog and shows it with appCompatActivity's fragment manager; its completion
     * callback does nothing and any exception is ignored.
     */
    internal class CheckAnalysisClickListener internal constructor(private val context: SpeechAnalyserAdvanceReportActivityTrial) : View.OnClickListener {

        override fun onClick(v: View) {
            try {
                val activity = context

                activity.lowCreditDialog = LowCreditBalanceDialogFragment.newInstanceWithCallback(
                        activity.userSpeechAnalysis!!.planCredits,
                        object : LowCreditBalanceDialogFragment.PurchaseCallback {
                            override fun onComplete() {}
                        })

                activity.lowCreditDialog!!.show(activity.appCompatActivity!!.supportFragmentManager, "Dialog Fragment")
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Requests one zero-based page of reports for the stored user id and, on success, appends it
     * and redraws. With no network, or when the call fails, isLoading is cleared and the page
     * counter is rolled back so the same page can be asked for again.
     */
    fun loadReportPage(pageNumber: Int, verticalBarAdapter: BarAdapter) {
        try {
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showOkDialog(getString(R.string.error_internet), this)
                isLoading = false
                // Rolls back only the page the listener just advanced to, e.g. pageNumber 2 with
                // currentPage 2 returns currentPage to 1; page 0 is never rolled back.
                if (pageNumber > 0 && pageNumber == currentPage) currentPage--
                return
            }
            val userRelationship = UserRelationship()
            userRelationship.userId = AppPreferences.getUserIdInt()
            val requestMain = RequestMain()
            requestMain.data = userRelationship
            // The page number is sent apart from the request body, which carries only the user
            // relationship.
            val call: Call<ResponseMain<ReportData>>? = ApiClient.createApi().getAdvanceSpeechReport(requestMain, pageNumber)
            call!!.enqueue(object : ApiCallback<ResponseMain<ReportData>>(this) {
                override fun onStart() { }
                override fun onFinish() { }
                override fun onFailure(statusCode: Int, apiError: FailureMessage) {
                    isLoading = false
                    if (pageNumber > 0 && pageNumber == currentPage) currentPage--
                }
                override fun onSuccess(response: Response<ResponseMain<ReportData>>?) {
                    // A null response leaves isLoading set, so the listener asks for no further
                    // pages.
                    if (response == null) return
                    isLoading = false
                    totalCount = response.body()!!.data.count!!
                    // Rounds up to whole pages of 10, e.g. 23 reports give 2 + 1 = 3 pages.
                    pageCount = (totalCount / 10) + if (totalCount % 10 > 0) 1 else 0
                    val reportData = response.body()!!.data.reports!!
                    (1..reportData.size).forEach { index -> reports.add(reportData[index - 1]!!) }
                    updateReportViews()
                    verticalBarAdapter.notifyDataSetChanged()
                    // With pages 0..2, loading page 2 sets the end flag. A count of 0 gives
                    // pageCount 0, which never matches.
                    if (currentPage == pageCount - 1) {
                        reachedEnd = true
                    }
                }
            })
        } catch (exception: Exception) {
        }
    }

    /**
     * Appends three points for one band of one bar: left edge at x 0, centre at x 12 and right
     * edge at x 24. Each edge sits halfway between this bar's height and its neighbour's, so
     * adjacent bars' bands meet.
     */
    fun addBarPoints(position: Int, pointsArray: MutableList<Point2>, p1: Double, p2: Double, p3: Double) {
        val p1Point = Point2()
        val p2Point = Point2()
        Point2()
        val p3Point = Point2()
        Point2()
        p1Point.x = barMargin / 2f
        p1Point.y = (graphWidth * p1).toFloat()
        // The first bar's left edge stays at its own height, since there is no previous bar to
        // meet.
        if (position == 0) {
            p3Point.y = (graphWidth * p1).toFloat()
            p3Point.x = 0f
        } else {
            p3Point.x = 0f
            p3Point.y = (((graphWidth * p1).toFloat() + (graphWidth * p2).toFloat()) / 2)
        }
        p2Point.x = barMargin.toFloat()
        // Example: p1 0.75 and p3 0.25 give a centre y of 141 and a right-edge y of (141 + 47) / 2
        // = 94.
        p2Point.y = (((graphWidth * p1).toFloat() + (graphWidth * p3).toFloat()) / 2)
        // Order matters: the padding code reads index 2 as the right edge of the last real bar.
        pointsArray.add(p3Point)
        pointsArray.add(p1Point)
        pointsArray.add(p2Point)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_advance_speech_analyzer)

        context = this
        appCompatActivity = this
        // Listed from pertextview5 to pertextview1, so index 0 is pertextview5.
        yAxisValueViews = arrayOf(findViewById(R.id.pertextview5),
                                  findViewById(R.id.pertextview4),
                                  findViewById(R.id.pertextview3),
                                  findViewById(R.id.pertextview2),
                                  findViewById(R.id.pertextview1))

        llTitle = findViewById(R.id.ll_title)
        titleTV = findViewById(R.id.reportTitleTV)
        dateRangeTV = findViewById(R.id.dateRangeTV)

        overallDataTV = findViewById(R.id.overall_data_tv)
        overallTV = findViewById(R.id.overall_data_title_tv)

        morethanDataTV = findViewById(R.id.more_than_data_tv)
        morethanTV = findViewById(R.id.more_than_title_tv)
        minutesAnalysedTV = findViewById(R.id.minutes_analyzed_data_tv)

        tipDateRangeTextView = findViewById(R.id.tip_date_text_view)
        overall_summary_card_view = findViewById(R.id.overall_summary_card_view)
        activatePlanTV = findViewById(R.id.active_plan_tv)
        tip2DateRangeTextView = findViewById(R.id.tip_date2_text_view)

        tipLayout = findViewById(R.id.tool_tip_info_layout)
        unpaidLayout = findViewById(R.id.not_paid_layout)

        textviewYInfo = findViewById(R.id.textviewYInfo)

        triangleView = findViewById(R.id.trangleView)
        triangleViewShadow = findViewById(R.id.trangleViewShadow)

        suggestionCardView = findViewById(R.id.suggestion_materical_card)
        suggestionTextView = findViewById(R.id.suggestion_tv)
        reportInfoTextView = findViewById(R.id.report_info_text_view)

        graphTipCardView = findViewById(R.id.graph_tip_card_view)
        suggestionCircularMatericalCard = findViewById(R.id.suggestion_circular_materical_card)

        horizontalRecyclerView = findViewById(R.id.vertical_bar_recyler_view)
        verticalValueRecyclerView = findViewById(R.id.horizontal_bar_recyler_view)
        verticalValueIndicatorRecylerView = findViewById(R.id.vertical_bar_info_recyler_view)

        practiveTextView = findViewById(R.id.practice_tv)
        // The adapter is created before the first render because updateReportViews reads
        // barAdapter without a null check.
        barAdapter = BarAdapter(this, bars)

        // Returns at once here because no report has loaded yet.
        updateReportViews()
        // Page 0 starts the data flow; its success callback fills reports and draws the chart.
        loadReportPage(0, barAdapter!!)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }
}
