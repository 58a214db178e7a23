/*
 * Lists fifteen levels and highlights the one reached by the points extra. pointThresholds holds
 * each level's minimum points in ascending order, matched by index to the fifteen row layouts and
 * text views. The highest threshold not above the points picks the row, which gets a blue
 * background and a bold points label. A missing or negative points extra leaves every row as
 * inflated.
 */
package com.alsanex.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.ll_level1)
    LinearLayout llLevel1;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.ll_level2)
    LinearLayout llLevel2;
    @BindView(R.id.tv_level3)
    TextView tvLevel3;
    @BindView(R.id.ll_level3)
    LinearLayout llLevel3;
    @BindView(R.id.tv_level4)
    TextView tvLevel4;
    @BindView(R.id.ll_level4)
    LinearLayout llLevel4;
    @BindView(R.id.tv_level5)
    TextView tvLevel5;
    @BindView(R.id.ll_level5)
    LinearLayout llLevel5;
    @BindView(R.id.tv_level6)
    TextView tvLevel6;
    @BindView(R.id.ll_level6)
    LinearLayout llLevel6;
    @BindView(R.id.tv_level7)
    TextView tvLevel7;
    @BindView(R.id.ll_level7)
    LinearLayout llLevel7;
    @BindView(R.id.tv_level8)
    TextView tvLevel8;
    @BindView(R.id.ll_level8)
    LinearLayout llLevel8;
    @BindView(R.id.tv_level9)
    TextView tvLevel9;
    @BindView(R.id.ll_level9)
    LinearLayout llLevel9;
    @BindView(R.id.tv_level10)
    TextView tvLevel10;
    @BindView(R.id.ll_level10)
    LinearLayout llLevel10;
    @BindView(R.id.tv_level11)
    TextView tvLevel11;
    @BindView(R.id.ll_level11)
    LinearLayout llLevel11;
    @BindView(R.id.tv_level12)
    TextView tvLevel12;
    @BindView(R.id.ll_level12)
    LinearLayout llLevel12;
    @BindView(R.id.tv_level13)
    TextView tvLevel13;
    @BindView(R.id.ll_level13)
    LinearLayout llLevel13;
    @BindView(R.id.tv_level14)
    TextView tvLevel14;
    @BindView(R.id.ll_level14)
    LinearLayout llLevel14;
    @BindView(R.id.tv_level15)
    TextView tvLevel15;
    @BindView(R.id.ll_level15)
    LinearLayout llLevel15;

    /**
     * Index i holds the minimum points for level i+1. The array must stay sorted with fifteen
     * entries, matching the view arrays built in onCreate, or the chosen index may fall outside
     * them.
     */
    private int[] pointThresholds = {0, 10, 50, 100, 200, 400, 750, 1250, 2000, 3000, 4500, 6000, 8000, 10000, 12000};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        String title = getString(R.string.levels);
        SpannableString spannableTitle =  new SpannableString(title);
        ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        // The span covers the whole title, so the action bar shows it in black whatever its theme
        // colour.
        spannableTitle.setSpan(blackForegroundColorSpan,0,title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(spannableTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must come before the view arrays below are filled, or they would hold nulls.
        ButterKnife.bind(this);

        // The default of -1 marks a missing extra so the check below can return early.
        int points = getIntent().getIntExtra("points", -1);

        if (points < 0) return;

        // The order here must match pointThresholds, since one index selects from both.
        LinearLayout[] linearLayoutArrayList = {llLevel1, llLevel2, llLevel3, llLevel4, llLevel5, llLevel6, llLevel7, llLevel8, llLevel9, llLevel10, llLevel11, llLevel12, llLevel13, llLevel14, llLevel15};
        TextView[] textViewArrayList = {tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel6, tvLevel7, tvLevel8, tvLevel9, tvLevel10, tvLevel11, tvLevel12, tvLevel13, tvLevel14, tvLevel15};

        int index = 0;

        // Because the thresholds ascend, the last one passed is the highest level reached. For 450
        // points, positions 0 to 5 pass (400 ≤ 450) and 750 fails, so index 5 picks level 6. Zero
        // points gives index 0, and 20000 gives index 14.
        for (int position = 0; position < pointThresholds.length; position++) {
            if (points >= pointThresholds[position])
                index = position;
        }

        linearLayoutArrayList[index].setBackgroundColor(Color.parseColor("#2FA7FF"));
        // Replaces the row text with the R.string.me text followed by a bold "(" + points +
        // R.string.points text + ")", for example "(450" plus that label plus ")".
        textViewArrayList[index].setText(Html.fromHtml(getString(R.string.me)+"<b>" + "(" + points + getString(R.string.points) + ")</b>"));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
