/*
 * Displays one speech-analysis report card per ReportsItem in a RecyclerView. Each card shows
 * headline figures, a horizontally scrolling bar chart with four benchmark lines, scale labels,
 * and a tip panel that changes when a bar is tapped. setItems and setAnalysis supply the data.
 * onCreateViewHolder goes through createHolder, which turns the dp sizes into pixels.
 * onBindViewHolder goes through bindHolder, which builds BarData from item.data, calls addPoints
 * four times per bar and passes the bars to BarAdapter; a tap on a bar then runs bindBar.
 * itemWidth and spacing are written by createHolder and read by addPoints and the chart padding,
 * and only those two values go into a Parcel.
 */
package com.alsanex.speechanalyzer

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortavia.BarAdapter
import com.tortavia.BarData
import com.tortavia.BarInfoAdapter
import com.tortavia.BarLabelAdapter
import com.tortavia.Point2
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.fragments.LowCreditBalanceDialogFragment
import com.alsanex.gson_models.usa.UserSpeechAnalysis
import com.alsanex.speechanalyzer.tips.SpeechAnalysisPracticeActivity
import com.alsanex.util.AppUtils
import java.text.DecimalFormat
import java.util.WeakHashMap

/**
 * Being Parcelable keeps only the two pixel dimensions; items, analysis, activity and callbacks
 * are not written and start empty or null after restoring.
 */
class SpeechAnalysisAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Parcelable {

    /**
     * getItemCount and bindHolder dereference this with !!, so setItems must not be given null
     * before the list is displayed.
     */
    private var items: List<ReportsItem>? = ArrayList()
    /**
     * Holds 188 as a dp figure until createHolder replaces it with the pixel equivalent, which
     * then scales every chart y coordinate in addPoints.
     */
    private var itemWidth: Int = 188
    private var spacing: Int = 24
    private var selectedIndex: Int? = 0
    var activity: AppCompatActivity? = null
    var creditDialog: LowCreditBalanceDialogFragment? = null
    var callback: (() -> Unit)? = null
    private var analysis: UserSpeechAnalysis? = null
    /**
     * Records each practice view's text the first time setTipText sees it, so a recycled view can
     * get its layout text back; WeakHashMap keys let the entry go once the view itself is
     * collected.
     */
    private val defaultTips = WeakHashMap<TextView, CharSequence>()


    /**
     * Reads the two ints in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        itemWidth = parcel.readInt()
        spacing = parcel.readInt()
    }

    /**
     * Only metric types 1, 2, 4 and 6 have a tip. For other types the view shows the text it had
     * when first bound.
     */
    private fun setTipText(textView: TextView, index: Int) {
        val defaultTip = defaultTips.getOrPut(textView) { textView.text }
        var tip = ""
        when (index) {
            1 -> tip = "Listen to sample conversations"
            2 -> tip = "Take word speed test"
            4 -> tip = "Learn synonyms of the words used by you"
            6 -> tip = "Learn new words based upon your level"
            else -> {
                textView.text = defaultTip
                return
            }
        }
        textView.text = tip
    }

    /**
     * Fills the tip panel for a tapped bar and moves the pointer triangle under it. All failures
     * inside, including the !! checks and the activity cast, are caught and ignored, and the given
     * index is returned either way.
     */
    fun bindBar(bar: BarData, holder: ReportViewHolder, itemIndex: Int): Int {
        try {
            val context = AlsaNex.getContext()
            holder.triangleView.setColor(
                context.resources.getColor(
                    bar.colorRes
                )
            )
            holder.graphTipCard.strokeColor = context.resources.getColor(
                bar.colorRes
            )
            holder.suggestionCard.setCardBackgroundColor(
                context.resources.getColor(
                    bar.alphaColorRes
                )
            )
            holder.suggestionCircularCard.setCardBackgroundColor(
                context.resources.getColor(
                    bar.colorRes
                )
            )
            holder.tipDate.text = bar.group
            holder.tipDate2.text = bar.group
            holder.suggestion.text = bar.caption
            // A blank description adds nothing, so reportInfo shows just the label; otherwise the
            // description goes on a second line.
            val commentProgression =
                if (TextUtils.isEmpty(bar.description)) "" else "\n${bar.description}"
            holder.reportInfo.text = "${bar.label}${commentProgression}"
            // The pointer sits 64dp to the left of the bar's width value; with bar.width 500px and
            // 64dp at 128px it animates to x 372 over 200 ms.
            holder.triangleView.animate().x((bar.width - AppUtils.dpToPx(64f)).toFloat())
                .setDuration(200L)
                .start()
            holder.triangleViewShadow.animate()
                .x((bar.width - AppUtils.dpToPx(64f)).toFloat())
                .setDuration(200L)
                .start()

            // Throws when the bar's paid flag is null; the outer catch then leaves the panel
            // partly updated.
            val enabled = bar.enabled!!
            holder.overallSummaryCard.setCardBackgroundColor(
                context.resources.getColor(if (enabled) R.color.violent else R.color.grey)
            )
            holder.notPaidLayout.visibility = if (enabled) View.GONE else View.VISIBLE
            holder.toolTipInfoLayout.visibility = if (enabled) View.VISIBLE else View.GONE
            // Unpaid bars show the locked layout, and analysis must have been set by then.
            // unconfirmedPlans is checked first, so unpaidReports only counts when there are no
            // unconfirmed plans; if both are zero the activePlan text and listener are left as
            // they were.
            if (!enabled) {
                analysis!!.let {
                    if (it.unconfirmedPlans > 0) {
                        holder.activePlan.text =
                            Html.fromHtml("To check your analysis <u><font color='#23b9f8'>Activate your plan</font></u>")
                        holder.activePlan.setOnClickListener {
                            callback?.invoke()
                        }
                    } else if (it.unpaidReports > 0) {
                        holder.activePlan.text =
                            Html.fromHtml("<u><font color='#23b9f8'>Check your analysis</font></u>")
                        holder.activePlan.setOnClickListener {

                            try {

                                // The dialog is given the plan's credit count. After a completed
                                // purchase it asks the hosting report activity to refresh its
                                // summary; a context of any other type throws, and the empty catch
                                // swallows it.
                                creditDialog =
                                    LowCreditBalanceDialogFragment.newInstanceWithCallback(
                                        analysis!!.planCredits,
                                        object : LowCreditBalanceDialogFragment.PurchaseCallback {
                                            override fun onComplete() {

                                                (holder.itemView.context as SpeechAnalyserAdvanceReportActivity).refreshSummary()
                                            }

                                        })
                                activity =
                                    holder.itemView.context as SpeechAnalyserAdvanceReportActivity
                                creditDialog!!.show(
                                    activity!!.supportFragmentManager,
                                    "Dialog Fragment"
                                )


                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }


            // Only the latest tapped bar's listener moves the pointer.
            holder.verticalBarRecycler.clearOnScrollListeners()
            holder.verticalBarRecycler.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                private var scrollOffset = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // dx is summed from the moment this listener was attached, so the pointer tracks
                // scrolling relative to where it was placed. For example, bar.width 500, 64dp at
                // 128 and 100px scrolled right give x 272, set with no animation.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollOffset += dx
                    val pointerX =
                        (bar.width - AppUtils.dpToPx(64f) - scrollOffset).toFloat()
                    holder.triangleView.animate().x(pointerX)
                        .setDuration(0L)
                        .start()
                    Log.i(
                        "scroll_x",
                        "x: ${recyclerView.computeHorizontalScrollOffset()
                            .times(-1)} setX: ${pointerX}"
                    )
                    holder.triangleViewShadow.animate().x(pointerX)
                        .setDuration(0L)
                        .start()
                }
            })

        } catch (ignored: Exception) {
        }
        // The caller stores this as the selected position that the practice screen receives.
        return itemIndex
    }

    /**
     * Recomputes the two pixel sizes from the parent's display density on every holder creation;
     * at density 2 they become 376 and 48.
     */
    fun createHolder(parentViewGroup: ViewGroup, viewType: Int): ReportViewHolder {
        var resources = parentViewGroup.resources
        itemWidth = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 188f,
                resources.displayMetrics
            ).toInt()

        spacing = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f,
                resources.displayMetrics
            ).toInt()
        val view = LayoutInflater.from(parentViewGroup.context)
            .inflate(R.layout.item_advance_speech_analyzer, parentViewGroup, false)
        return ReportViewHolder(view)
    }

    /**
     * Appends three points for one bar segment: the left edge at x 0, the centre at spacing/2 and
     * the right edge at spacing. Each edge y is the average of this bar's and the neighbour's
     * scaled values, so segments of adjacent bars meet at the same height. With itemWidth 376,
     * spacing 48 and fractions 0.5, 0.3 and 0.7, the points are (0, 150.4), (24, 188) and (48,
     * 225.6).
     */
    fun addPoints(
        index: Int,
        points: MutableList<Point2>,
        percentile: Double,
        percentPrev: Double,
        percentPost: Double
    ) {

        val currentPoint: Point2 = Point2()
        currentPoint.x = spacing.toFloat().div(2)
        currentPoint.y = itemWidth.times(percentile).toFloat()


        val previousPoint: Point2 = Point2()
        // The first bar has no left neighbour, so its left edge repeats the centre height.
        if (index == 0) {

            previousPoint.y = itemWidth.times(percentile).toFloat()
            previousPoint.x = 0f

        } else {
            previousPoint.x = 0f
            previousPoint.y = (itemWidth.times(percentPrev).toFloat() +
                    itemWidth.times(percentile).toFloat()).div(2)
        }

        val postPoint: Point2 = Point2()
        postPoint.x = spacing.toFloat()
        postPoint.y = (itemWidth.times(percentPost).toFloat() +
                itemWidth.times(percentile).toFloat()).div(2)

        points.add(previousPoint)
        points.add(currentPoint)
        points.add(postPoint)

        Log.i("previousPoint", "x: ${previousPoint.x} y: ${previousPoint.y}")
        Log.i("currentPoint", "x: ${currentPoint.x} y: ${currentPoint.y}")
        Log.i("postPoint", "x: ${postPoint.x} y: ${postPoint.y}")
        Log.i("Percentile", "currentPercentile: $percentile previousPercentile: $percentPrev")
    }

    fun bindHolder(
        holder: ReportViewHolder,
        position: Int
    ) {
        // Binds one report: header texts, the chart bars with their benchmark lines, the padding
        // bars, the scale labels and the practice button.
        val item = items!![position]
        holder.reportTitle.text = item.title
        holder.titleLayout.setOnClickListener {
            DialogUtils.showAlert(holder.itemView.context, item.description!!)
        }
        val startDate =
            AppUtils.formatDayMonthLocal(item.startDate!!)
        val endDate =
            AppUtils.formatDayMonthLocal(item.endDate!!)
        holder.dateRange.text = "${startDate} - $endDate"
        // Drops a trailing zero decimal so that 12.0 shows as 12; metricUnit 3 adds a percent
        // sign.
        var overallValue = item.valueOverall.toString()
        if (overallValue.endsWith(".0")) {
            overallValue = overallValue.replace(".0", "")
        }
        holder.overallData.text =
            "${overallValue}${if (item.metricUnit == 3) "% " else ""}"
        holder.overallDataTitle.text = item.metricTypeTitle
        holder.minutesAnalyzedData.text = "${item.minutes} Min"
        // Above 50 the text reads "More than" with the value itself, otherwise "Less than" with
        // its complement. A value of 30 shows "Less than 70% users", and 72.6 shows "More than
        // 73%" after DecimalFormat rounding.
        val percent =
            item.percentileOverall!!
        val percentageText = DecimalFormat("###").format(
            if (percent > 50) {
                percent
            } else {
                100 - percent
            }
        )
        holder.moreThanData.text = Html.fromHtml(
            "$percentageText%<small> users</small>"
        )
        holder.moreThanTitle.text =
            if (percent > 50) "More than" else "Less than"

        val context = holder.itemView.context

        holder.verticalBarRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        holder.horizontalBarRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)


        val data = item.data
        val bars = java.util.ArrayList<BarData>()
        var index = 0
        val highRange = item.highRange!!
        val rangeDiff = highRange - item.lowRange!!
        // Without data no bars are built, the tip card is hidden and the chart stays empty, which
        // also skips the padding below.
        if (data != null) {
            for (i in data.indices) {

                val bar: BarData = BarData()
                bar.caption = data[i]?.tip
                bar.label = data[i]?.commentAbs
                bar.description = data[i]?.commentProgression
                bar.enabled = data[i]?.paid
                bar.setLowerBound(data[i]?.benchmark?.percentile0)
                bar.lowLimit = data[i]?.benchmark?.percentile25
                bar.midLimit = data[i]?.benchmark?.percentile50
                bar.highLimit = data[i]?.benchmark?.percentile75
                bar.maxLimit = data[i]?.benchmark?.percentile100
                bar.group = AppUtils.formatDateRange(
                    data[i]?.startDate!!,
                    data[i]?.endDate!!
                )
                // At either end of the list the missing neighbour falls back to the current bar's
                // own value, so the outer half-segments stay flat.
                val prePos = if (i >= 1) i - 1 else null
                val postPos = if (i < data.size - 1) i + 1 else null

                val percentLow25Current = bar.lowLimit
                val percentLow25Pre = if (prePos == null)
                    percentLow25Current else data[prePos]?.benchmark?.percentile25

                val percentLow25Post = if (postPos == null)
                    percentLow25Current else data[postPos]?.benchmark?.percentile25


                val percentMid50Current = bar.midLimit

                val percentMid50Pre = if (prePos == null)
                    percentMid50Current else data[prePos]?.benchmark?.percentile50


                val percentMid50Post = if (postPos == null)
                    percentMid50Current else data[postPos]?.benchmark?.percentile50


                val percentUpper75Current = bar.highLimit

                val percentUpper75Pre = if (prePos == null)
                    percentUpper75Current else data[prePos]?.benchmark?.percentile75


                val percentUpper75Post = if (postPos == null)
                    percentUpper75Current else data[postPos]?.benchmark?.percentile75


                val percentUpper100Current = bar.maxLimit

                val percentUpper100Pre = if (prePos == null)
                    percentUpper100Current else data[prePos]?.benchmark?.percentile100


                val percentUpper100Post = if (postPos == null)
                    percentUpper100Current else data[postPos]?.benchmark?.percentile100


                // Each benchmark is scaled as (highRange - value) / rangeDiff, so highRange maps
                // to 0 and lowRange to 1. For example, lowRange 0, highRange 200 and a 25th
                // percentile of 50 give 0.75.
                addPoints(
                    i,
                    bar.redPoints,
                    (highRange - percentLow25Current!!) / rangeDiff,
                    (highRange - percentLow25Pre!!) / rangeDiff,
                    (highRange - percentLow25Post!!) / rangeDiff
                )

                addPoints(
                    i,
                    bar.orangePoints,
                    (highRange - percentMid50Current!!) / rangeDiff,
                    (highRange - percentMid50Pre!!) / rangeDiff,
                    (highRange - percentMid50Post!!) / rangeDiff
                )

                addPoints(
                    i,
                    bar.yellowPoints,
                    (highRange - percentUpper75Current!!) / rangeDiff,
                    (highRange - percentUpper75Pre!!) / rangeDiff,
                    (highRange - percentUpper75Post!!) / rangeDiff
                )

                addPoints(
                    i,
                    bar.greenPoints,
                    (highRange - percentUpper100Current!!) / rangeDiff,
                    (highRange - percentUpper100Pre!!) / rangeDiff,
                    (highRange - percentUpper100Post!!) / rangeDiff
                )

                // The bar height uses the opposite direction, (value - lowRange) / rangeDiff, and
                // is skipped when the range is zero or negative, so BarData keeps whatever default
                // it has.
                if (rangeDiff > 0)
                    bar.heightRatio = (data[i]?.value!! - item.lowRange!!) / rangeDiff

                bar.setVisible(true)
                bars.add(bar)
                // Copies each raw value into valueCalculated on the shared data list, which is
                // later handed to the practice screen.
                data[i]?.valueCalculated = data[i]?.value
            }
            holder.graphTipCard.visibility = View.VISIBLE
        } else holder.graphTipCard.visibility = View.GONE

        val adapter: BarAdapter = BarAdapter(
            context as Activity,
            bars
        )
        // The selection is set to one past the last real bar, before any padding bars are added.
        adapter.setSelectedIndex(bars.size)
        holder.verticalBarRecycler.adapter = adapter

        // A tap fills the panel through bindBar, and the returned position becomes the index sent
        // to the practice screen.
        adapter.setOnItemClick { bar, i ->
            index = bindBar(bar, holder, i)
        }

        // Pads a short chart with invisible bars that continue the last bar's lines
        if (bars.size < 5 && bars.size > 0) {
            val point2VerticalBar: BarData = BarData()
            val previousPoint = bars.last()
            // These x positions match the left, centre and right points from addPoints, and
            // element 2 of each previous list is that bar's right edge, so the padding lines stay
            // level at the last bar's ending height.
            val listXPos = listOf(0f, spacing.div(2).toFloat(), spacing.toFloat())
            listXPos.forEach {
                point2VerticalBar.orangePoints?.add(Point2(it, previousPoint.orangePoints[2].y))
                point2VerticalBar.greenPoints?.add(Point2(it, previousPoint.greenPoints[2].y))
                point2VerticalBar.yellowPoints?.add(Point2(it, previousPoint.yellowPoints[2].y))
                point2VerticalBar.redPoints?.add(Point2(it, previousPoint.redPoints[2].y))
            }
            // The loop runs gap + 1 times, so the list always reaches five entries; with 3 bars,
            // gap is 1 and two padding entries are added. The same BarData instance is added each
            // time.
            val gap = 4 - bars.size
            if (gap >= 0)
                for (f in 0..gap) {
                    point2VerticalBar.setVisible(false)
                    point2VerticalBar.caption = ""
                    point2VerticalBar.label = ""
                    point2VerticalBar.description = ""
                    point2VerticalBar.enabled = true
                    bars.add(point2VerticalBar)
                }
        }

        // Metric type 5 has no practice screen. The button is hidden for it and a click does
        // nothing; other types open the practice screen with the whole data list, the selected
        // position and the type.
        holder.practice.setOnClickListener {
            if (item.metricType != 5) {
                val intent = Intent(holder.itemView.context, SpeechAnalysisPracticeActivity::class.java)
                intent.putParcelableArrayListExtra("EXTRA_SPEECH_ANALYSIS_DATA", item.data)
                intent.putExtra("POSITION", index)
                intent.putExtra("type", item.metricType)
                holder.itemView.context.startActivity(intent)
            }
        }
        holder.practice.visibility =
            if (item.metricType != 5) View.VISIBLE else View.GONE
        // The type must not be null here; setTipText puts either a type-specific tip or the
        // remembered text on the practice button.
        setTipText(holder.practice, item.metricType!!)
        holder.verticalBarRecycler.smoothScrollToPosition(bars.size)

        val horizontalPerLabels: MutableList<String?> =
            java.util.ArrayList()
        // Five evenly spaced labels are built from the top down. With lowRange 0 and highRange 200
        // they are 200, 160, 120, 80 and 40, and perTextViews[4] gets 200 while perTextViews[0]
        // gets 40. metricUnit 1 gives whole numbers; every other unit gives one decimal place.
        val perStep = rangeDiff / 5
        var postfix = ""
        if (item.metricUnit == 3) postfix = "%"
        for (i in 5 downTo 1) {
            val format = if (item.metricUnit == 1) "###" else "###.#"
            val positionPerData = DecimalFormat(format)
                .format(item.lowRange!! + perStep * i)
            horizontalPerLabels.add(positionPerData + postfix)
            holder.perTextViews!![i - 1].text = positionPerData + postfix
        }
        holder.yInfo.text = (item.metricTypeTitle!!)

        holder.horizontalBarRecycler.adapter = BarLabelAdapter(
            context as Activity,
            horizontalPerLabels
        )

        // The count includes the padding bars, so any chart with 1 to 4 real bars reaches 5 and
        // shows the info list.
        if (bars.size <= 5) {
            holder.verticalBarInfoRecycler.visibility = View.VISIBLE
            holder.verticalBarInfoRecycler.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            holder.verticalBarInfoRecycler.adapter = BarInfoAdapter(context as Activity)
        } else holder.verticalBarInfoRecycler.visibility = View.GONE
    }


    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as ReportViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun setAnalysis(analysis: UserSpeechAnalysis?) {
        this.analysis = analysis
    }

    fun setItems(items: List<ReportsItem>?) {
        this.items = items
    }

    /**
     * Only the two dimensions are stored, in the order the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemWidth)
        parcel.writeInt(spacing)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds adapters from a Parcel through the Parcel constructor, as Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SpeechAnalysisAdapter> {
        override fun createFromParcel(parcel: Parcel): SpeechAnalysisAdapter {
            return SpeechAnalysisAdapter(parcel)
        }

        override fun newArray(size: Int): Array<SpeechAnalysisAdapter?> {
            return arrayOfNulls(size)
        }
    }
}
