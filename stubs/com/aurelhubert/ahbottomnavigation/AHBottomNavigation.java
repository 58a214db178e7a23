// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation, not served): a bottom bar of tabs that switches on tap or setCurrentItem and tells its listener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = 0xFF28328C;
    private int inactiveColor = 0xFF747474;
    private boolean forceTint = true;
    private boolean behaviorTranslationEnabled = true;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private float titleActiveTextSize = 14f;
    private float titleInactiveTextSize = 12f;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        notifications.add("");
        createItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        this.behaviorTranslationEnabled = enabled;
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateItems();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setTitleTextSizeInSp(float activeSize, float inactiveSize) {
        this.titleActiveTextSize = activeSize;
        this.titleInactiveTextSize = inactiveSize;
        updateItems();
    }

    /** Shows nbNotification on the tab's badge; 0 hides it. */
    public void setNotification(int nbNotification, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) {
            throw new IndexOutOfBoundsException("The position (" + itemPosition + ") is out of bounds of the items (" + items.size() + " elements)");
        }
        notifications.set(itemPosition, nbNotification == 0 ? "" : String.valueOf(nbNotification));
        updateItems();
    }

    /** Selects the tab and calls the listener, with wasSelected true when it was already the current one. */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateItems();
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position, wasSelected);
        }
    }

    private void createItems() {
        removeAllViews();
        itemViews.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            FrameLayout iconFrame = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(items.get(i).getDrawable(context));
            iconFrame.addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            itemView.addView(iconFrame);
            TextView title = new TextView(context);
            title.setText(items.get(i).getTitle(context));
            title.setGravity(Gravity.CENTER);
            itemView.addView(title);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            itemViews.add(itemView);
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            LinearLayout itemView = (LinearLayout) itemViews.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            FrameLayout iconFrame = (FrameLayout) itemView.getChildAt(0);
            ImageView icon = (ImageView) iconFrame.getChildAt(0);
            TextView badge = (TextView) iconFrame.getChildAt(1);
            TextView title = (TextView) itemView.getChildAt(1);
            if (forceTint) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                icon.clearColorFilter();
            }
            icon.setSelected(selected);
            String notification = notifications.get(i);
            badge.setText(notification);
            badge.setVisibility(notification.isEmpty() ? GONE : VISIBLE);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? titleActiveTextSize : titleInactiveTextSize);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
            itemView.setSelected(selected);
        }
    }
}
