/*
 * Feeds tutorial pages to a ViewPager, each inflated from one layout with the image and
 * HTML-rendered description at the same index. The page count comes from imageResIds, so
 * descriptions needs at least as many entries. destroyItem and isViewFromObject cast the page to
 * LinearLayout, so the layout's root must be one.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alsanex.R;

public class TutorialPagerAdapter extends PagerAdapter {

    private final String[] descriptions;
    private Context context;
    private int[] imageResIds;

    public TutorialPagerAdapter(Context context, int[] imageResIds, String[] descriptions) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.descriptions = descriptions;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.tutorial_login_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_pager_item);

        TextView textView = itemView.findViewById(R.id.tv_textContent);
        // API 24 and later use the compact HTML mode; older versions use the single-argument
        // overload.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(descriptions[position], Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(descriptions[position]));
        imageView.setImageResource(imageResIds[position]);

        // The page is added to the container here because inflate was told not to attach it. The
        // returned view also serves as the page's key object.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (LinearLayout) object;
    }
}
