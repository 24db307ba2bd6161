package com.selravik.kompis.scanGo

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat

class ScanAndGoTips : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; enableEdgeToEdge then sets the bar styling.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            ScanAndGoTipsScreen()
        }
    }
}
