/*
 * Feeds a RecyclerView with one vertical bar per BarData in the list passed to the constructor,
 * which is stored as given, so getItemCount reports that same list's current size. Binding copies
 * the bar's four point lists into the holder's graph canvas, sizes the bar from its height ratio,
 * colors it, and shows the inactive view instead when the bar is disabled. selectedIndex is
 * one-based: the item at position selectedIndex - 1 is animated 600 ms after it is bound, and a
 * tap on a visible bar stores position + 1 before animating. selectedView holds the bar last
 * widened, so the next animation can shrink it back.
 */
package com.tortavia;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Bar width and full height in dp; bindBar multiplies maxHeightDp by each bar's height ratio.
     */
    private int barWidthDp = 12;
    private int maxHeightDp = 188;
    private Function2<? super BarData, ? super Integer, Unit> onItemClick;
    /**
     * One-based index of the bar to auto-animate on bind; 0, the default, matches no position, and
     * the value 1 also turns on the canvas gradient.
     */
    private Integer selectedIndex = Integer.valueOf(0);
    private View selectedView;
    private ArrayList<BarData> verticalBarList = new ArrayList();

    public BarAdapter(Activity mActivity, ArrayList<BarData> mAwardList) {
        this.verticalBarList = mAwardList;
        this.activity = mActivity;
    }

    public final void setOnItemClick(Function2<? super BarData, ? super Integer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setSelectedView(View view) {
        this.selectedView = view;
    }

    private final void bindBar(BarViewHolder holder, BarData bar) {
        // Red and orange lists are cleared and refilled, while yellow and green lists are
        // replaced.
        holder.getGraphCanvas().getPointsRed().clear();
        holder.getGraphCanvas().getPointsRed().addAll(bar.getRedPoints());
        holder.getGraphCanvas().getPointsOrange().clear();
        holder.getGraphCanvas().getPointsOrange().addAll(bar.getOrangePoints());
        holder.getGraphCanvas().setPointsYellow(bar.getYellowPoints());
        holder.getGraphCanvas().setPointsGreen(bar.getGreenPoints());
        // Points and paths are prepared only after all four lists are in place, and postInvalidate
        // then requests a redraw.
        holder.getGraphCanvas().preparePoints();
        holder.getGraphCanvas().preparePaths();
        // Depends only on selectedIndex being exactly 1, not on which position is being bound, so
        // every bar gets the same gradient setting.
        holder.getGraphCanvas().setShowGradiant(this.selectedIndex != null && this.selectedIndex.intValue() == 1);
        holder.getGraphCanvas().postInvalidate();
        Resources resources = this.activity != null ? this.activity.getResources() : null;
        // At density 2.0, 12 dp gives 24 px, and a ratio of 0.5 gives 94 dp, which
        // is 188 px.
        int widthBar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.barWidthDp, resources != null ? resources.getDisplayMetrics() : null);
        int heightBar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((float) this.maxHeightDp) * bar.getHeightRatio(), resources != null ? resources.getDisplayMetrics() : null);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(widthBar, heightBar);
        // Bottom gravity gives bars of different heights a shared baseline, centred in their item.
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The color comes from the height-ratio bands in BarData.getColorRes.
        Integer barColor = resources != null ? resources.getColor(bar.getColorRes()) : null;
        holder.getBarView().setBackgroundColor(barColor);
        holder.getBarView().setLayoutParams((android.view.ViewGroup.LayoutParams) param);
        // Enabled bars show the colored bar on a transparent item; disabled bars hide it, show the
        // inactive view and tint the item with graph_alph20gray.
        if (bar.getEnabled()) {
            holder.getBarView().setVisibility(View.VISIBLE);
            holder.getInactiveView().setVisibility(View.GONE);
            Integer background = resources != null ? resources.getColor(android.R.color.transparent) : null;
            holder.itemView.setBackgroundColor(background);
            return;
        }
        holder.getBarView().setVisibility(View.GONE);
        holder.getInactiveView().setVisibility(View.VISIBLE);
        Integer background = resources != null ? resources.getColor(R.color.graph_alph20gray) : null;
        holder.itemView.setBackgroundColor(background);
    }

    public BarViewHolder inflateBarHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_bar, parent, false);
        return new BarViewHolder(viewItem);
    }

    public int getItemCount() {
        return this.verticalBarList.size();
    }

    public void releaseHolder(BarViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void bindHolder(final BarViewHolder holder, final int position) {
        try {
            final BarData bar = this.verticalBarList.get(position);
            bindBar(holder, bar);
            // A fresh listener is set on each bind, so a recycled holder always reports the bar
            // and position it was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Boolean visible = bar != null ? bar.isVisible() : null;
                    if (visible) {
                        // The tap stores position + 1, matching how the auto-animate check below
                        // reads selectedIndex.
                        setSelectedIndex(Integer.valueOf(position + 1));
                        animateBar(v, bar, holder, position);
                    }
                }
            });
            Integer selectedIndex = this.selectedIndex;
            if (selectedIndex != null) {
                if (position == selectedIndex.intValue() - 1) {
                    // selectedView points at this bar before the delayed animation, so
                    // animateBar's shrink step targets this bar rather than an earlier selection.
                    this.selectedView = holder.getBarView();
                    // After 600 ms the selected bar is animated as if it had been tapped, which
                    // also fires onItemClick with its position.
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                animateBar(holder.itemView, bar, holder, position);
                            } catch (Exception e) {
                            }
                        }
                    }, 600);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Casting is sound because onCreateViewHolder only ever returns BarViewHolder instances.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BarViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateBarHolder(viewGroup, viewType);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((BarViewHolder) holder);
    }

    /**
     * If selectedView is set, the previous selection shrinks back to scale 1, the
     * tapped view's screen position is stored in the bar, the callback fires, and 150 ms later the
     * tapped bar is widened to 1.4 and becomes the selection.
     */
    private final void animateBar(View v, BarData bar, final BarViewHolder holder, int position) {
        View view = this.selectedView;
        if (view != null) {
            // Shrinking the old selection first leaves only the newly tapped bar widened after the
            // delayed step below.
            view.animate().scaleX(1.0f).setDuration(200).start();
        }
        int[] location = new int[2];
        // location receives [x, y] in screen pixels; they are written into the bar before the
        // callback, so the listener gets a bar carrying its screen position.
        v.getLocationOnScreen(location);
        bar.setWidth((float) location[0]);
        bar.setOffsetY((float) location[1]);
        Function2<? super BarData, ? super Integer, Unit> callback = this.onItemClick;
        if (callback != null) {
            callback.invoke(bar, Integer.valueOf(position));
        }
        Log.i("location", "x" + String.valueOf((float) location[0]));
        // the tapped bar becomes the selected one and is widened
        holder.getBarView().postDelayed(new Runnable() {
            @Override
            public final void run() {
                setSelectedView(holder.getBarView());
                holder.getBarView().animate().scaleX(1.4f).setDuration(200).start();
            }
        }, 150);
    }
}
