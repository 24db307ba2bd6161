/*
 * Shows a QR code for the current store bag and then polls the checkout status until payment
 * completes. onCreate binds the layout and reads the cached bag id, and callSyncApi then fetches
 * the bag data. On success, callSyncApi draws the QR code and starts the 20-second polling loop in
 * checkStatusRunnable. A COMPLETED status stops the polling and opens ScanCheckoutStatus. Screen
 * brightness is forced to full while the activity is in the foreground.
 */
package com.selravik.kompis.scanGo

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.ActivityGenerateQrBinding
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanViewModel
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel
import com.selravik.kompis.scanGo.viewmodel.GenerateQRCodeViewModel

class GenerateQRCode : BaseLocaleActivity() {
    /**
     * Empty until it is read from the cache or filled from the sync response; both the QR code and
     * the polling use this value.
     */
    private var bagId = ""
    private var binding: ActivityGenerateQrBinding? = null
    private val scanViewModel: ScanViewModel by lazy { ScanViewModel() }
    private val checkInterval = 20000L // 20 seconds
    /**
     * Bound to the main looper, so the polling runnable and the UI work it triggers run on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val shoppingBagStoreViewModel: ShoppingBagStoreViewModel by lazy { ShoppingBagStoreViewModel(application) }
    private val generateQRCodeViewModel: GenerateQRCodeViewModel by lazy { GenerateQRCodeViewModel(application) }

    // Polls the checkout status until the bag is paid
    private val checkStatusRunnable = object : Runnable {
        // Each run queues itself again checkInterval ms later, so checks repeat every 20 s until
        // stopChecking removes the pending callback.
        override fun run() {
            checkCheckoutStatus(bagId)
            handler.postDelayed(this, checkInterval)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_generate_qr)
        binding?.lifecycleOwner = this
        binding?.viewModel = generateQRCodeViewModel
        // Falls back to an empty string when no scan info or bag id is cached; callSyncApi then
        // takes the id from the server response.
        bagId = AppCacheScanGo.getInstance().getScanInfo()?.storeBagId ?: ""
        binding?.ivClose?.setOnClickListener {
            finish()
        }

        binding?.tvSubtotal?.text = shoppingBagStoreViewModel.getTotalAmount()
        callSyncApi()
    }

    private fun startChecking() {
        // Uses post rather than postDelayed, so the first check runs at once and later checks
        // follow 20 s apart.
        handler.post(checkStatusRunnable)
    }

    fun stopChecking() {
        handler.removeCallbacks(checkStatusRunnable)
    }

    private fun checkCheckoutStatus(bagId: String) {
        scanViewModel.getScanData(bagId)?.observe(this) {
            it.getContentIfNotHandled()?.let { iResult ->
                if (iResult.data?.checkoutStatus.equals("COMPLETED", true)) {
                    ScanAndGoAnalytics.trackQRCode("sng_storebag_payment_success", bagId)
                    // Polling is stopped before leaving the screen so that no further checks are
                    // queued after finish.
                    stopChecking()
                    startActivity(Intent(this, ScanCheckoutStatus::class.java))
                    finish()
                }
            }
        }
    }

    private fun callSyncApi() {
        // The loading view stays visible until the sync response arrives.
        binding?.llLoading?.visibility = View.VISIBLE
        binding?.clContent?.visibility = View.GONE
        val scanInfo = AppCacheScanGo.getInstance().getScanInfo()
        scanInfo?.let {
            scanViewModel.getBagIdFromMW(it)?.observe(this) {
                it.getContentIfNotHandled()?.let { iResult ->
                    if (iResult.message.equals("403") && !TextUtils.isEmpty(bagId)) {
                        startActivity(Intent(this, ScanCheckoutStatus::class.java))
                        overridePendingTransition(0, 0)
                        finish()
                    } else {
                        binding?.llLoading?.visibility = View.GONE
                        binding?.clContent?.visibility = View.VISIBLE
                        binding?.itemCount?.text = iResult.data?.cartCount
                        var bId = ""
                        // The server's id is used only when no bag id was cached; it is then
                        // written back to the cache, with the other fields passed as empty
                        // strings.
                        if (TextUtils.isEmpty(bagId)) {
                            bId = iResult.data?.bagId ?: ""
                            AppCacheScanGo.getInstance().updateScanData("", "", bId, "")
                            bagId = bId
                        }

                        val bitmap = generateQRCodeViewModel.generateQRCode(bagId)
                        binding?.qrCodeImage?.setImageBitmap(bitmap)
                        ScanAndGoAnalytics.trackQRCode("sng_qr_code_generated", bagId)
                        // Polling starts only after the QR code is shown.
                        startChecking()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val layoutParams = window.attributes
        // 1.0f sets this window to full brightness.
        layoutParams.screenBrightness = 1.0f
        window.attributes = layoutParams
    }

    override fun onPause() {
        super.onPause()
        val layoutParams = window.attributes
        // -1.0f removes the override, so the system brightness applies again.
        layoutParams.screenBrightness = -1.0f
        window.attributes = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any queued check so the runnable does not fire after the activity is destroyed.
        stopChecking()
    }
}
