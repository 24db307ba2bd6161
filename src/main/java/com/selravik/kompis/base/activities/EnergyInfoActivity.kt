/*
 * Shows a product's energy label image, loaded from a URL, under a white top bar with a close
 * button. The activity reads the URL from its launching intent, turns on edge-to-edge drawing and
 * hands the URL to EnergyLabelScreen. The screen builds its top bar with CenterAlignedAppTopBar, a
 * general wrapper around the Material 3 centered top bar that applies one colour to the title and
 * all icons. The close icon and the system back gesture both end the hosting activity.
 */
package com.selravik.kompis.base.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.selravik.kompis.base.R
import com.selravik.kompis.component.topBarTitleStyle

class EnergyInfoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "ENERGY_URL" extra becomes an empty string rather than null, so
        // EnergyLabelScreen can take a non-nullable String.
        val energyUrl = intent.getStringExtra("ENERGY_URL").orEmpty()
        enableEdgeToEdge()
        setContent {
            EnergyLabelScreen(energyUrl = energyUrl)
        }
    }
}

/**
 * Default parameters are evaluated in order, so the default titleTextStyle is built from whatever
 * contentColor the caller passed. For example, giving only contentColor = black also gives a black
 * title style.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenterAlignedAppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: ImageVector? = null,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = Color.White,
    titleTextStyle: TextStyle = topBarTitleStyle(contentColor)
)
{
    // The title is held to one line and ends in an ellipsis when too long. A null actions slot is
    // replaced with an empty lambda, and contentColor is used for the navigation icon, the title
    // and the action icons alike.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                style = titleTextStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

        },
        modifier = modifier,
        navigationIcon = {
            // The button is shown only when both an icon and a click handler are given
            navigationIcon?.let { icon ->
                onNavigationClick?.let { click ->
                    IconButton(onClick = click) {
                        // The tint is set to contentColor on the Icon itself, and with a null
                        // contentDescription the icon carries no accessibility label.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            tint = contentColor
                        )
                    }
                }
            }
        },
        actions = actions ?: {},
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor
        )
    )
}

/**
 * The `as?` cast gives null when the composition's context is not an Activity, and then neither
 * the back gesture nor the cross closes anything.
 */
@Composable
fun EnergyLabelScreen(
    energyUrl: String
)
{

    val context = LocalContext.current
    // While this composable is in composition, it takes over the system back press and finishes
    // the whole activity.
    BackHandler {
        (context as? Activity)?.finish()
    }

    // The Scaffold's innerPadding is applied to the Box, so the centered image stays below the
    // shadowed white top bar.
    Scaffold(
        topBar = {
            CenterAlignedAppTopBar(
                title = stringResource(R.string.tech_inform),
                backgroundColor = colorResource(R.color.white),
                contentColor = colorResource(R.color.black),
                modifier = Modifier.shadow(4.dp),
                navigationIcon = ImageVector.vectorResource(id = R.drawable.ic_cross_vector),
                onNavigationClick = { (context as? Activity)?.finish() }
            )
        },
        containerColor = Color.White,
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // The width is 80% of the box and the height is width divided by 0.7. For example, a
            // 300dp box gives a 240dp wide, about 343dp tall image, and center_logo is shown as
            // the placeholder.
            AsyncImage(
                model = energyUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(0.8f).aspectRatio(0.7f),
                placeholder = painterResource(id = R.drawable.center_logo),
                alignment = Alignment.Center
            )
        }

    }
}
