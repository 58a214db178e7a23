/*
 * Shows a proficiency seek bar and makes its progress snap to one of four fixed stops. onCreate
 * inflates the layout and binds the bar through ButterKnife. It then installs a listener whose
 * progress callback logs the raw value and replaces it with the matching stop.
 */
package com.alsanex.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;

public class TestingActivity extends AppCompatActivity {

    @BindView(R.id.seek_bar_proficiency)
    SeekBar seekBarProficiency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_langauge_proficiency);
        ButterKnife.bind(this);

        seekBarProficiency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("TestingActivity", "onProgressChanged: "+progress);
                // Snaps to 0, 36, 72 or 100: for example, 40 becomes 36, 60 becomes 72 and 95
                // becomes 100. Each stop maps to itself, so the change event that setProgress
                // raises settles at once.
                if(progress<=18) seekBar.setProgress(0);
                else if(progress>18 && progress<=54) seekBar.setProgress(36);
                else if(progress>54 && progress<=90) seekBar.setProgress(72);
                else seekBar.setProgress(100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
