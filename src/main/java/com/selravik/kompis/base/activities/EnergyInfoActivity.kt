package com.selravik.kompis.base.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class EnergyInfoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing ENERGY_URL extra becomes an empty string, so the screen is never given null.
        val energyUrl = intent.getStringExtra("ENERGY_URL").orEmpty()
        enableEdgeToEdge()
        setContent {
            EnergyLabelScreen(energyUrl = energyUrl)
        }
    }
}
