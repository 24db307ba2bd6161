/*
 * Stand-in for the augmented reality screen. Its engine (image-target tracking and video
 * rendering through Vuforia) is not to be had, so the home screen's AR tile opens this plain
 * activity: it shows the tile's header and closes on Back.
 */
package com.selravik.kompis.ar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ArPlaybackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView textView = new TextView(this);
        textView.setText(com.selravik.vision.R.string.ar_tile_header);
        setContentView(textView);
    }
}
