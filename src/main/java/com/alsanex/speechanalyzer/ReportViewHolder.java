/*
 * Holds direct references to every widget of one report card row in a RecyclerView, so binding
 * code can fill a row without searching the view tree again. The constructor does all the lookups
 * once, in a fixed sequence, and checks each result for null; the getters then hand out the stored
 * references. The fields are assigned only in the constructor, so each getter returns the same
 * object for the life of the holder. A layout that lacks any of the 31 ids, or uses a different
 * widget type for one of them, fails when the holder is built rather than later during binding.
 */
package com.alsanex.speechanalyzer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavia.TriangleView;
import com.google.android.material.card.MaterialCardView;
import com.alsanex.R;

public final class ReportViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The five percentile labels in reverse id order: index 0 is pertextview5 and index 4 is
     * pertextview1, so code that walks the array from 0 fills the labels from the fifth down to
     * the first.
     */
    private TextView[] perTextViews;
    private TextView perTextView5;
    private TextView perTextView4;
    private TextView perTextView3;
    private TextView perTextView2;
    private TextView perTextView1;
    private TextView dateRange;
    private LinearLayout titleLayout;
    private TextView reportTitle;
    private TextView moreThanTitle;
    private TextView moreThanData;
    private TextView suggestion;
    private TextView reportInfo;
    private TextView overallData;
    private TextView overallDataTitle;
    private TextView yInfo;
    private TextView minutesAnalyzedData;
    private TextView practice;
    private TextView tipDate;
    private TextView activePlan;
    private TextView tipDate2;
    private LinearLayout toolTipInfoLayout;
    private LinearLayout notPaidLayout;
    /**
     * Two TriangleView shapes, the second named as a shadow, found under separate ids and returned
     * by separate getters.
     */
    private TriangleView triangleView,triangleViewShadow;
    private MaterialCardView suggestionCard;
    private MaterialCardView graphTipCard;
    private CardView overallSummaryCard;
    private MaterialCardView suggestionCircularCard;
    private RecyclerView verticalBarRecycler;
    private RecyclerView horizontalBarRecycler;
    private RecyclerView verticalBarInfoRecycler;

    /**
     * The getters only read, and there are no setters; the array returned is the holder's own, so
     * writing into it changes what later callers see.
     */
    public final TextView[] getPerTextViews(){ return perTextViews; }
    public final TriangleView getTriangleView(){ return triangleView; }
    public final TriangleView getTriangleViewShadow(){ return triangleViewShadow; }
    public final MaterialCardView getSuggestionCard(){ return suggestionCard; }
    public final MaterialCardView getGraphTipCard(){ return graphTipCard; }
    public final CardView getOverallSummaryCard(){ return overallSummaryCard; }
    public final MaterialCardView getSuggestionCircularCard(){ return suggestionCircularCard; }
    public final RecyclerView getVerticalBarRecycler(){ return verticalBarRecycler; }
    public final RecyclerView getHorizontalBarRecycler(){ return horizontalBarRecycler; }
    public final RecyclerView getVerticalBarInfoRecycler(){ return verticalBarInfoRecycler; }
    public final TextView getReportTitle(){ return reportTitle; }
    public final LinearLayout getTitleLayout(){ return titleLayout; }
    public final TextView getDateRange(){ return dateRange; }
    public final TextView getMoreThanTitle(){ return moreThanTitle; }
    public final TextView getMoreThanData(){ return moreThanData; }
    public final TextView getSuggestion(){ return suggestion;}
    public final TextView getReportInfo(){ return reportInfo;}
    public final TextView getOverallData(){ return overallData;}
    public final TextView getOverallDataTitle(){ return overallDataTitle;}
    public final TextView getYInfo(){ return yInfo;}
    public final TextView getMinutesAnalyzedData(){ return minutesAnalyzedData; }
    public final TextView getTipDate(){ return tipDate; }
    public final TextView getActivePlan(){ return activePlan;}
    public final TextView getTipDate2(){ return tipDate2; }
    public final TextView getPractice(){ return practice; }
    public final LinearLayout getToolTipInfoLayout(){ return toolTipInfoLayout; }
    public final LinearLayout getNotPaidLayout(){ return notPaidLayout; }
    /**
     * The view is the inflated report card root, which RecyclerView keeps as itemView.
     */
    public ReportViewHolder(View view)
    {
        // A Java constructor must call the superclass first, so the null check on view runs only
        // after RecyclerView.ViewHolder has received it.
        super(view);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        // Each lookup follows the same three steps: find by id, check that the result is not null,
        // then cast. findViewById returns null when the id is not under view, and the check then
        // throws with a message naming the id, which points straight at the missing widget.
        View view_1 = view.findViewById(R.id.pertextview1);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_1, "view.findViewById(R.id.pertextview1)") ;
        // The cast throws ClassCastException if the layout puts a different widget type under this
        // id; the null check above cannot catch that case.
        perTextView1 = (TextView) view_1;
        View view_2 = view.findViewById(R.id.pertextview2);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_2, "view.findViewById(R.id.pertextview2)");
        perTextView2 = (TextView) view_2;
        View view_3 = view.findViewById(R.id.pertextview3);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_3, "view.findViewById(R.id.pertextview3)");
        perTextView3 = (TextView) view_3;
        View view_4 = view.findViewById(R.id.pertextview4);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_4, "view.findViewById(R.id.pertextview4)");
        perTextView4 = (TextView) view_4;
        View view_5 = view.findViewById(R.id.pertextview5);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_5, "view.findViewById(R.id.pertextview5)");
        perTextView5 = (TextView) view_5;
        // The array is built only after all five lookups have passed their checks, so it never
        // holds a null. Its order is fixed here, not by the id numbers.
        perTextViews = new TextView[]{perTextView5,perTextView4,perTextView3, perTextView2, perTextView1};

        // The title group: the layout that contains the title, followed by the title and date
        // range texts.
        View view_6 = view.findViewById(R.id.ll_title);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_6, "view.findViewById(R.id.ll_title)");
        titleLayout = (LinearLayout) view_6;

        View view_7 = view.findViewById(R.id.reportTitleTV);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_7, "view.findViewById(R.id.reportTitleTV)");
        reportTitle = (TextView) view_7;

        View view_8 = view.findViewById(R.id.dateRangeTV);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_8, "view.findViewById(R.id.dateRangeTV)");
        dateRange = (TextView) view_8;

        // The overall figures come next: the value and its heading, then the more-than pair, then
        // the minutes analysed. Each is a separate TextView, so each can be set or hidden on its
        // own.
        View view_9 = view.findViewById(R.id.overall_data_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_9, "view.findViewById(R.id.overall_data_tv)");
        overallData = (TextView) view_9;

        View view_10 = view.findViewById(R.id.overall_data_title_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_10, "view.findViewById(R.id.overall_data_title_tv)");
        overallDataTitle = (TextView) view_10;

        View view_11 = view.findViewById(R.id.more_than_data_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_11, "view.findViewById(R.id.more_than_data_tv)");
        moreThanData = (TextView) view_11;

        View view_12 = view.findViewById(R.id.more_than_title_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_12, "view.findViewById(R.id.more_than_title_tv)");
        moreThanTitle = (TextView) view_12;

        View view_13 = view.findViewById(R.id.minutes_analyzed_data_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_13, "view.findViewById(R.id.minutes_analyzed_data_tv)");
        minutesAnalyzedData = (TextView) view_13;

        View view_14 = view.findViewById(R.id.tip_date_text_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_14, "view.findViewById(R.id.tip_date_text_view)");
        tipDate = (TextView) view_14;

        // Unlike the other cards here, which are MaterialCardView, this card is a plain CardView,
        // and its getter returns CardView to match.
        View view_15 = view.findViewById(R.id.overall_summary_card_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_15, "view.findViewById(R.id.overall_summary_card_view)");
        overallSummaryCard = (CardView) view_15;


        // The active plan text, the second tip date, the tool tip info layout and the not paid
        // layout are all found under the same root as the chart views.
        View view_16 = view.findViewById(R.id.active_plan_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_16, "view.findViewById(R.id.active_plan_tv)");
        activePlan = (TextView) view_16;

        View view_17 = view.findViewById(R.id.tip_date2_text_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_17, "view.findViewById(R.id.tip_date2_text_view)");
        tipDate2 = (TextView) view_17;

        View view_18 = view.findViewById(R.id.tool_tip_info_layout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_18, "view.findViewById(R.id.tool_tip_info_layout)");
        toolTipInfoLayout = (LinearLayout) view_18;

        View view_19 = view.findViewById(R.id.not_paid_layout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_19, "view.findViewById(R.id.not_paid_layout)");
        notPaidLayout = (LinearLayout) view_19;

        View view_20 = view.findViewById(R.id.textviewYInfo);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_20, "view.findViewById(R.id.textviewYInfo)");
        yInfo = (TextView) view_20;

        // The ids keep their spelling, trangleView and trangleViewShadow, and must match the
        // layout exactly or the check throws.
        View view_21 = view.findViewById(R.id.trangleView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_21, "view.findViewById(R.id.trangleView)");
        triangleView = (TriangleView) view_21;

        View view_22 = view.findViewById(R.id.trangleViewShadow);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_22, "view.findViewById(R.id.trangleViewShadow)");
        triangleViewShadow = (TriangleView) view_22;

        // The suggestion widgets follow: the card, its text, the report info text, the graph tip
        // card and the circular card. The materical spelling in the ids must also match the
        // layout.
        View view_23 = view.findViewById(R.id.suggestion_materical_card);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_23, "view.findViewById(R.id.suggestion_materical_card)");
        suggestionCard = (MaterialCardView) view_23;

        View view_24 = view.findViewById(R.id.suggestion_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_24, "view.findViewById(R.id.suggestion_tv)");
        suggestion = (TextView) view_24;

        View view_25 = view.findViewById(R.id.report_info_text_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_25, "view.findViewById(R.id.report_info_text_view)");
        reportInfo = (TextView) view_25;

        View view_26 = view.findViewById(R.id.graph_tip_card_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_26, "view.findViewById(R.id.graph_tip_card_view)");
        graphTipCard = (MaterialCardView) view_26;

        View view_27 = view.findViewById(R.id.suggestion_circular_materical_card);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_27, "view.findViewById(R.id.s\u2026_circular_materical_card)");
        suggestionCircularCard = (MaterialCardView) view_27;

        // This holder only finds the three RecyclerViews; it does not set their layout managers or
        // adapters.
        View view_28 = view.findViewById(R.id.vertical_bar_recyler_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_28, "view.findViewById(R.id.vertical_bar_recyler_view)");
        verticalBarRecycler = (RecyclerView) view_28;

        View view_29 = view.findViewById(R.id.horizontal_bar_recyler_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_29, "view.findViewById(R.id.h\u2026izontal_bar_recyler_view)");
        horizontalBarRecycler = (RecyclerView) view_29;

        View view_30 = view.findViewById(R.id.vertical_bar_info_recyler_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_30, "view.findViewById(R.id.v\u2026al_bar_info_recyler_view)");
        verticalBarInfoRecycler = (RecyclerView) view_30;

        // This lookup comes last. If any earlier lookup fails, the constructor stops, and this and
        // the other later fields are never set.
        View view_31 = view.findViewById(R.id.practice_tv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view_31, "view.findViewById(R.id.practice_tv)");
        practice = (TextView) view_31;
    }
}
