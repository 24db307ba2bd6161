/*
 * An activity that draws edge to edge and gets its content from ScanAndGoTipsContent.tipsScreen().
 * ScanTipsScreen lays out a scrolling page of tip sections built from SectionTitle and BulletText,
 * with an optional network header image (falling back to a bundled drawable) and an optional
 * footer image. A Continue button is pinned in the Scaffold's bottom bar, and a back button is
 * overlaid at the top left. Continue records analytics, opens ShoppingBagStoreList with
 * isStoreSelected set to false and finishes the current activity; back only finishes it.
 */
package com.selravik.kompis.scanGo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.base.component.loadNetworkImage
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.scanGo.component.LabelledChip
import com.selravik.vision.R

class ScanAndGoTips : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The decor is told not to fit system windows before super.onCreate, and enableEdgeToEdge
        // follows. Content therefore draws behind the system bars, and ScanTipsScreen pads only
        // for the navigation bar by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            ScanAndGoTipsContent.tipsScreen()
        }
    }
}

@Composable
fun ScanTipsScreen(headerMedia: String?, footerMedia: String?) {
    val context = LocalContext.current
    // The outer Box lets the back button sit on top of the Scaffold. Only navigation-bar insets
    // are applied, so the header image runs up under the status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.navigationBars.asPaddingValues())
    ) {
        // Putting Continue in bottomBar keeps it fixed while the column scrolls. Its bottom inset
        // is applied to the column so the last content is not hidden behind the button. Finishing
        // after startActivity removes this screen from the back stack, and the safe cast skips the
        // finish if the context is not an Activity.
        Scaffold(
            bottomBar = {
                RoundedButton(
                    text = stringResource(id = R.string.continue_lable),
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.margin_16dp),
                            vertical = dimensionResource(id = R.dimen.margin_16dp)
                        )
                        .fillMaxWidth()
                        .height(56.dp),
                    onClick = {
                        ScanAndGoAnalytics.trackInfoScanGo("", "sng_click_continue")
                        val intent = Intent(context, ShoppingBagStoreList::class.java)
                        intent.putExtra("isStoreSelected", false)
                        context.startActivity(intent)
                        (context as? android.app.Activity)?.finish()
                    },
                    backgroundColor = Color(0xFF0058A3),
                )
            },
            containerColor = Color.White
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = innerPadding.calculateBottomPadding())
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // A null or blank header URL falls back to the bundled drawable. Both images
                    // use the same 3:2 ratio, so the page keeps its height either way; for
                    // example, a 360 dp wide screen gives a 240 dp tall header.
                    if (!headerMedia.isNullOrBlank()) {
                        loadNetworkImage(headerMedia, modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(3f / 2f))
                    } else {
                        loadDrawableImage(
                            com.selravik.ikano.store.R.drawable.img_scan_tips,  "", modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(3f / 2f)
                        ) // img_scan_tips
                    }
                }
                // The sections run in this order: scanning, collecting self-serve items, checking
                // out with a QR code, and finally the collected-item footer.
                Column(modifier = Modifier.padding(16.dp)) {
                    SectionTitle(stringResource(R.string.scan_a_barcode))
                    BulletText(stringResource(R.string.see_price))
                    BulletText(stringResource(R.string.check_availability))
                    BulletText(stringResource(R.string.add_to_your_cart))
                    BulletText(stringResource(R.string.shop_and_go_cashless_payment))

                    Spacer(modifier = Modifier.height(24.dp))

                    SectionTitle(stringResource(R.string.collect_self_serve_items))
                    BulletText(stringResource(R.string.go_to_item_location))
                    Spacer(modifier = Modifier.height(8.dp))
                    // The 20 dp start padding lines the chips up under the bullet text. The chip
                    // values are fixed sample literals, not data read from any item.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        LabelledChip(stringResource(R.string.article_number), "301.586.59")
                        LabelledChip(stringResource(R.string.aisle), "18")
                        LabelledChip(stringResource(R.string.section), "00")
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    BulletText(stringResource(R.string.scan_item_before_putting))
                    Spacer(modifier = Modifier.height(16.dp))
                    // With no tint given, Compose's Icon tints the painter with the current
                    // content colour.
                    Icon(
                        painter = painterResource(com.selravik.ikano.store.R.drawable.mobile_with_barcode),
                        contentDescription = "Cart"
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    BulletText(stringResource(R.string.confirm_pick_products))
                    Spacer(modifier = Modifier.height(16.dp))
                    // Color.Unspecified turns tinting off, so the cart drawable keeps its own
                    // colours.
                    Icon(
                        painter = painterResource(com.selravik.ikano.store.R.drawable.ic_cart),
                        contentDescription = "Cart",
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(width = 48.dp, height = 56.dp),
                        tint = Color.Unspecified
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    SectionTitle(stringResource(R.string.generate_qr_to_checkout))
                    Spacer(modifier = Modifier.height(16.dp))

                    // The black tint forces the drawable to a single colour, whatever colours the
                    // resource has.
                    Icon(
                        painter = painterResource(com.selravik.ikano.store.R.drawable.ic_start_scan),
                        contentDescription = "QR Code",
                        modifier = Modifier.size(width = 85.dp, height = 89.dp),
                        tint = Color.Black
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    SectionTitle(stringResource(R.string.self_serve_item_collected))
                    Spacer(modifier = Modifier.height(16.dp))

                    // Unlike the header, a missing footer URL has no fallback, so the Box stays
                    // empty and takes no height.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        if (!footerMedia.isNullOrBlank()) {
                            loadNetworkImage(
                                footerMedia, modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(3f / 2f)
                            )
                        }
                    }
                }
            }
        }

        // The button is declared after the Scaffold inside the Box, so it is drawn on top of the
        // header image.
        IconButton(
            onClick = {
                (context as? android.app.Activity)?.finish()
            },
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White, CircleShape)
                .size(32.dp)
                .align(Alignment.TopStart)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Close",
                tint = Color.Black
            )
        }
    }
}

@Composable
fun SectionTitle(text: String) {
    // The dimen resource resolves to Dp, and only its number is reused as sp; for example, 18
    // becomes 18.sp, which follows the user's font scale.
    Text(
        text = text,
        color = colorResource(id = R.color.cart_empty_text),
        fontSize = dimensionResource(id = R.dimen.text_size_18sp).value.sp,
        fontFamily = notosBold
    )
}

/**
 * With isBullet set to false an asterisk is drawn instead of a dot. Every call in this file uses
 * the default.
 */
@Composable
fun BulletText(text: String, isBullet: Boolean = true) {
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = if (isBullet) "•" else "*",
            modifier = Modifier.padding(end = 4.dp),
            fontSize = dimensionResource(id = R.dimen.text_size_18sp).value.sp
        )
        Text(
            text = text,
            color = colorResource(id = R.color.color_484848),
            fontSize = dimensionResource(id = R.dimen.text_size_16sp).value.sp,
            fontFamily = notos
        )
    }
}
