/*
 * Runs a scan screen that uses a CameraX back-camera preview and hands exactly one analysis frame
 * per scan-button tap to ScanViewModel, then routes its barcode or text results. When a parent
 * product id arrives in the intent, results are only matched against that cached cart item
 * (handleCartResultOnly). Otherwise they are classified by handleResult and lead to a product
 * details screen, an external-URL prompt or a not-found dialog. startCamera builds the use cases,
 * and bindCamera attaches them. Camera binding is shared state: it is dropped in onPause, and
 * while a bottom sheet shows, bottomSheetVisible keeps onResume from rebinding. Dialog callbacks
 * clear that flag and rebind.
 */
package com.selravik.kompis.scanGo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.selravik.ikano.store.databinding.ActivityVisionMlkitBinding
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ProductInfoHFB
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.scanGo.ScanUtils
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.PermissionUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.scanGo.visionMLkit.BarcodeResult
import com.selravik.kompis.scanGo.visionMLkit.HelpfulBottomSheet
import com.selravik.kompis.scanGo.visionMLkit.ScanProductResultDialog
import com.selravik.kompis.scanGo.visionMLkit.ScanToCollectAllQty
import com.selravik.kompis.scanGo.visionMLkit.ScanViewModel
import com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber.EnterArticleNumberFragment
import com.selravik.product.ProductDetailsActivity

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Acts as the click listener for every dialog it opens and as the lifecycle listener for bottom
 * sheets, so all of these return control through onPrimaryBtnClick, onSecondaryBtnClick, onCancel
 * and onStartBottomSheet.
 */
class VisionActivityML : BaseLocaleActivity(), IkeaDialogFragment.IkeaClickListener,
    CommonBottomSheet.BottomSheetLifeCycle {
    private var binding: ActivityVisionMlkitBinding? = null

    private var previewView: PreviewView? = null

    private lateinit var closeButton: ImageButton
    private lateinit var cameraProvider: ProcessCameraProvider
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var cameraSelector: CameraSelector? = null
    private lateinit var tvProductCount: TextView
    private lateinit var btnStoreCart: ImageView
    private var productInfoHFB: ProductInfoHFB? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var isScanFromOther: Boolean = false
    /**
     * Filled from the "PRODUCT_ID" intent extra, or empty when it is absent; in cart-check mode it
     * names the child item that a scan must match.
     */
    private var mProductIdFromCart = ""
    /**
     * A non-empty value from "PARENT_PRODUCT_ID" switches the whole screen into cart-check mode:
     * manual entry and the cart badge are hidden, and results go to handleCartResultOnly.
     */
    private var mPrentIdFromCart = ""
    /**
     * Set by onStartBottomSheet and cleared by the dialog callbacks; while it is true, onResume
     * leaves the camera unbound.
     */
    private var bottomSheetVisible = false
    private var isOpenScanUrlOutside = false
    private var scannedUrl = ""
    /**
     * One-shot flag: the scan button sets it, and the analyzer clears it after taking one frame.
     */
    private var isScanning = false
    /**
     * Request code passed to the permission dialog; onRequestPermissionsResult starts scanning
     * only when the code matches.
     */
    private val cameraPermissionRequest = 101

    internal val scanViewModel: ScanViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory({ ScanViewModel() }))
            .get(ScanViewModel::class.java)
    }

    private val sharedViewModel: ScanAndGoDataSharedViewModel by lazy {
        ViewModelFactory.getSharedViewModel()
    }
    /**
     * Handles results from ProductDetailActivityForScan, which goptIP launches in the normal flow.
     * Each custom result code from ScanUtils picks one dialog or sheet, and any unmatched code
     * falls through to onCancel, which rebinds the camera.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result->
        if (result.resultCode == RESULT_OK) {
            // The returned id is looked up in the cached product list; when nothing matches, or
            // the retail item is missing, no dialog is shown.
            val productIdSelected = result.data?.getStringExtra("PRODUCT_ID")
            val mProducts = AppCacheScanGo.getInstance().getAllProducts()
            val productSelected =
                mProducts?.find { it.itemNo == productIdSelected }
            val productTYpe = productSelected?.mRetailItemCom?.let { ScanUtils.identifyScanItem(it) }
            if (productSelected != null) {
                val dialog = productTYpe?.let {
                    ScanProductResultDialog(
                        it,
                        productSelected)
                }
                dialog?.setClickListener(this@VisionActivityML)
                dialog?.show(supportFragmentManager, "")
            }
        }else if (result.resultCode == ScanUtils.fullServe) {
            val ikeaDialogFragment =
                IkeaDialogFragment.newInstance(getString(com.selravik.vision.R.string.got_it),
                    getString(com.selravik.vision.R.string.contact_coworker_full_serve), true)
            ikeaDialogFragment.setIkeaClickListener(this@VisionActivityML)
            ikeaDialogFragment.isCancelable = false
            ikeaDialogFragment.showAllowStateLoss(supportFragmentManager, null)
        }else if (result.resultCode == ScanUtils.noDataFound){
            noProductFound()
        }else if (result.resultCode == ScanUtils.nonPIP){
            // The product data for this sheet comes from the shared view model and not from the
            // result intent; when productInfo is null, nothing is shown.
            productInfoHFB = sharedViewModel.productInfo.value
            productInfoHFB?.let {
                val scanAddToCartBottomSheet = ScanAddToCartBottomSheet(
                    it
                )
                scanAddToCartBottomSheet.setClickListener(this@VisionActivityML)
                scanAddToCartBottomSheet.setScanListener(object : CommunicateWithDialog {
                    override fun getProductId(id: String) {

                    }

                    override fun addedToCart(data: ScanGoInfo.ScanItem) {
                        // Re-runs the resume logic so the cart badge count is refreshed and the
                        // camera is rebound before the added-to-cart dialog appears.
                        onResume()
                        showDialogAddedInCart(ScanUtils.ProductTypes.SCAN_NON_PIP, data)
                    }

                })

                scanAddToCartBottomSheet.show(
                    supportFragmentManager,
                    "bottom_sheet_non_pip"
                )
            }
        }else if (result.resultCode==ScanUtils.combinationProduct){
            // Combination products show the result dialog with no scan item.
            showDialogAddedInCart(ScanUtils.ProductTypes.SCAN_COMBINATION_PRODUCT,null)
        }else {
            this.onCancel()
        }
    }

    /**
     * The order matters: initializer may already build the camera use cases, and the observers
     * must exist before any scan can post a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.selravik.ikano.store.R.layout.activity_vision_mlkit)
        initializer()
        setObservables()
        setListeners()
    }

    /**
     * The close button, count and cart views are required, so a missing binding fails here with an
     * exception instead of later.
     */
    private fun initializer() {
        previewView = binding?.previewView
        closeButton = binding?.closeButton!!
        tvProductCount = binding?.tvProductCount!!
        btnStoreCart = binding?.btnStoreCart!!
        val todaysDate = AppCacheScanGo.getInstance().getScanInfo()?.todaysDateTime
        // Stamps the scan session date in the cache only when none is stored yet.
        if (todaysDate == null) {
            AppCacheScanGo.getInstance().updateTodayDateTime()
        }

        mProductIdFromCart = intent.getStringExtra("PRODUCT_ID") ?: ""
        mPrentIdFromCart = intent.getStringExtra("PARENT_PRODUCT_ID") ?: ""
        isScanFromOther = intent?.getBooleanExtra("isScanFromOther", false) ?: false

        scanViewModel.isScanFromOther = isScanFromOther
        // Runs before the visibility changes below, so with the permission already granted the
        // camera use cases exist before onResume calls bindCamera.
        checkPermissionAndStartScan()

        // Cart-check mode hides manual entry, the cart button and the count. A scan opened from
        // elsewhere (isScanFromOther) keeps manual entry but hides the cart views.
        if (!TextUtils.isEmpty(mPrentIdFromCart)) {
            binding?.tvEnterArticle?.visibility = View.GONE
            btnStoreCart.visibility = View.GONE
            tvProductCount.visibility = View.GONE
        } else if (isScanFromOther){
            btnStoreCart.visibility = View.GONE
            tvProductCount.visibility = View.GONE
        }
    }

    /**
     * Both result streams branch on the same cart-check test. A barcode result with null data is
     * ignored, and text results are passed on as OCR results.
     */
    private fun setObservables(){
        scanViewModel.barcodeResultValue.observe(this@VisionActivityML) { result: BarcodeResult ->
            if (!TextUtils.isEmpty(mPrentIdFromCart)){
                result.data?.let { handleCartResultOnly(it) }
            }else{
                result.data?.let { handleResult(it, true, isCallFromOCR = false) }
            }

        }

        scanViewModel.textResultValue.observe(this@VisionActivityML) { s: String? ->
            if (!TextUtils.isEmpty(mPrentIdFromCart)){
                handleCartResultOnly(s!!)
            }else{
                handleResult(s!!, false, true)
            }
        }

        // The error text itself is ignored; any error only shows the generic help message.
        scanViewModel.errorMessage.observe(this@VisionActivityML) { _: String? ->
            showHelpMessage()
        }
    }
    /**
     * Fades the help text to transparent over 3000 ms. It then hides the view and resets alpha to
     * 1, so the next call starts fully visible.
     */
    private fun showHelpMessage() {
        binding?.tvScanHelpMessage?.visibility = View.VISIBLE
        binding?.tvScanHelpMessage
            ?.animate()
            ?.alpha(0f)
            ?.setDuration(3000)
            ?.withEndAction {
                binding?.tvScanHelpMessage?.visibility= View.GONE
                binding?.tvScanHelpMessage?.alpha = 1f
            }
    }
    private fun setListeners() {
        binding?.tvEnterArticle?.setOnClickListener {
            // Manual entry goes through handleResult with both source flags false, so neither the
            // barcode nor the OCR timestamp events are tracked for it.
            val listener = object : CommunicateWithDialog {
                override fun getProductId(id: String) {
                    if (!TextUtils.isEmpty(id)) {
                        handleResult(id, false, false)
                        // Elapsed milliseconds since the scan session started. For example, 4200
                        // ms is reported as the string "4200".
                        val timeDiff = System.currentTimeMillis() - scanViewModel.mScanSessionStarted
                        ScanAndGoAnalytics.trackScanTimeSpent(
                            "sng_enter_article",
                            timeDiff.toInt().toString(), id)
                    }
                }

                override fun addedToCart(data: ScanGoInfo.ScanItem) {

                }
            }
          val enterArticleNumber = EnterArticleNumberFragment()
            enterArticleNumber.setListener(listener)
            enterArticleNumber.setClickListener(this)
            enterArticleNumber.show(supportFragmentManager, "bottom_sheet")

        }
        closeButton.setOnClickListener {
            finish()
        }

        // Leaves the scanner without setting a result, the same as the close button, after logging
        // the cart-icon tap.
        btnStoreCart.setOnClickListener {
            ScanAndGoAnalytics.trackInfoScanGo("", "sng_click_scan_cart_icon")
            finish()
        }
        binding?.ivInfoIcon?.setOnClickListener {
            ScanAndGoAnalytics.trackScanTimeStamp("sng_click_help_icons")
            setUpHelpfulTips()
        }

        // The how-to-scan sheet appears only in cart-check mode and only when the cache says it
        // has not been shown. A null cache value shows nothing.
        var isShowHowToScan = AppCacheScanGo.getInstance().getScanInfo()?.isShowHowToScan

        if (!TextUtils.isEmpty(mPrentIdFromCart) && isShowHowToScan != null){
            if (!isShowHowToScan) {
                setHowToScan()
            }
        }

        // Each tap gives visual and haptic feedback and arms one capture. onScanBtnTapStartScan
        // installs the analyzer that reads the isScanning flag set here.
        binding?.btnScan?.setOnClickListener {
            showFlash()
            isScanning = true
            vibrateOnScanClick()
            onScanBtnTapStartScan()
            ScanAndGoAnalytics.trackScanTimeStamp("sng_start_scan")
        }
        onTouchEventCall()
    }
    private fun onTouchEventCall() {
        // On finger lift, starts an autofocus-only action at the touched view coordinates that
        // cancels itself after 5 seconds. Returning true consumes every event on this view.
        binding?.ivScan?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {

                    val cameraControl = camera?.cameraControl
                    val factory = previewView?.meteringPointFactory
                    val point = factory?.createPoint(event.x, event.y)
                    val point2 = factory?.createPoint(event.x, event.y)

                    if (point != null && point2 != null) {
                        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                            .setAutoCancelDuration(5, TimeUnit.SECONDS)
                            .build()
                        cameraControl?.startFocusAndMetering(action)
                    }
                    true
                }
                else -> true
            }
        }
        // Shrinks the container to 90% on press and restores it on release or cancel. Returning
        // false lets the view's own touch handling, such as clicks, continue.
        binding?.scannerContainer?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.animate()
                        .scaleX(0.9f)
                        .scaleY(0.9f)
                        .setDuration(100)
                        .start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start()
                }
            }
            false
        }
    }

    /**
     * Adds a full-screen white overlay to the decor view, fades it in over 100 ms and out over 200
     * ms, then removes it so the overlays do not pile up over repeated taps.
     */
    private fun showFlash() {
        val rootView = window.decorView as ViewGroup
        val flashView = View(this).apply {
            setBackgroundColor(Color.WHITE)
            alpha = 0f
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        rootView.addView(flashView)
        flashView.animate()
            .alpha(1f)
            .setDuration(100)
            .withEndAction {
                flashView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction {
                        rootView.removeView(flashView)
                    }
            }
    }

    /**
     * The analyzer runs on the main thread. The first frame that arrives while isScanning is true
     * is the only one handed to processImage, and clearing the analyzer then stops delivery until
     * the next tap.
     */
    private fun onScanBtnTapStartScan() {
        imageAnalysis?.setAnalyzer(ContextCompat.getMainExecutor(this)) { image ->
            Timber.e("vision_activityimageAnalysis start")
            if (isScanning) {
                Timber.e("vision_activityisScanning true")
                // Without Google Play services the frame is dropped instead of analysed, but the
                // capture still counts as used.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                    != ConnectionResult.SUCCESS
                ) {
                    image.close()
                } else {
                    scanViewModel.processImage(image)
                }
                isScanning = false
                imageAnalysis?.clearAnalyzer()
            } else {
                Timber.e("vision_activityisScanning false and image close")
                // Frames not handed to the view model are closed here, because ImageAnalysis
                // delivers no further images while one is still open.
                image.close()
            }
        }
    }

    /**
     * Only builds the use cases; nothing is bound here. The provider is fetched once with a
     * blocking get(). If that throws, the exception is logged and cameraSelector stays null, which
     * makes bindCamera return early.
     */
    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        try {
            if (!::cameraProvider.isInitialized) {
                cameraProvider = (ProcessCameraProvider.getInstance(this).get())
            }
            cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()

            preview = Preview.Builder()
                .build()
            val surfaceProvider = previewView?.surfaceProvider
            preview?.setSurfaceProvider(surfaceProvider)
            // Keep-only-latest drops older frames, so the frame analysed after a tap is a current
            // one and not a queued one.
            imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

        } catch (e: ExecutionException) {
            Timber.e("barcode" + e.localizedMessage)
        } catch (e: InterruptedException) {
            Timber.e("barcode" + e.localizedMessage)
        }

    }

    /**
     * Picks the vibrator through VibratorManager on API 31 and above, and the older system service
     * below. It then plays a 50 ms pulse, using VibrationEffect from API 26.
     */
    @Suppress("DEPRECATION")
    private fun vibrateOnScanClick() {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                vibrator.vibrate(50)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, which matches the single camera permission
        // requested.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == cameraPermissionRequest) {
                startScanning()
            }
        }
    }

    /**
     * Does nothing for a null or empty id. A scan started from elsewhere opens the general product
     * details with request code 1001, which onActivityResult handles. The normal flow passes the
     * id through the shared view model and launches the scan details screen through
     * resultLauncher.
     */
    private fun goToPIP(productId: String?, isCombinationProduct : Boolean) {
        if (productId==null||TextUtils.isEmpty(productId)) return
        Timber.e("scan__activity start")
        if (isScanFromOther){
            val intent = ProductDetailsActivity.newIntent(this,
                productId, "ART", ApiHelper.From.UNKNOWN)
           startActivityForResult(intent!!, 1001)
        }else {
            val intent = Intent(this, ProductDetailActivityForScan::class.java)
            // Exactly one of the two id fields is filled and the other is set to empty, so an id
            // left over from an earlier scan does not stay in the shared state.
            if (isCombinationProduct){
                sharedViewModel.productCombinationId.value = productId
                sharedViewModel.productIdSG.value = ""
            }else {
                sharedViewModel.productIdSG.value = productId
                sharedViewModel.productCombinationId.value = ""
            }
            sharedViewModel.isOpenPIPFromScan.value = true
            resultLauncher.launch(intent)
        }
    }

    private fun stopScanning() {
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
        }
    }

    /**
     * Also disarms a pending capture, so a frame cannot be taken after the camera is released.
     */
    private fun unbindCamera() {
        isScanning = false
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
        }
    }

    /**
     * A null selector means startCamera never completed, and it also means cameraProvider may not
     * be initialized, so the early return guards the lateinit access. Binding to this activity's
     * lifecycle lets CameraX stop the camera with it.
     */
    private fun bindCamera() {
        if (cameraSelector==null) return
        camera = cameraProvider.bindToLifecycle(this, cameraSelector!!, preview, imageAnalysis)
        val factory = previewView?.meteringPointFactory
        // Starts an initial focus and metering action right after binding, at the point the
        // preview's factory makes from (0.5f, 0.5f).
        val centerPoint = factory?.createPoint(0.5f, 0.5f)
        centerPoint?.let {
            val action = FocusMeteringAction.Builder(centerPoint).build()
            camera?.cameraControl?.startFocusAndMetering(action)
        }
    }
    /**
     * Shows the helpful-tips sheet only when the cache explicitly records that it has not been
     * shown, then builds the camera use cases.
     */
    private  fun startScanning() {
        val shownHelpfulTips = AppCacheScanGo.getInstance().getScanInfo()?.isShownHelpfulTips

        if (shownHelpfulTips != null) {
            if (!shownHelpfulTips) {
                setUpHelpfulTips()
            }
        }
        startCamera()
    }

    private fun checkPermissionAndStartScan(){
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED) {
            startScanning()
        } else {
            PermissionUtil.showIkeaScanPermissionDialog(
                this,
                cameraPermissionRequest
            )
        }
    }
     /**
      * Only request 1001 (the general product details opened when isScanFromOther) is handled. A
      * "shopping_cart" or "shopping_list" type, compared case-sensitively, is passed back to the
      * caller and closes the scanner. Any other type, including null, keeps scanning.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val type = data?.getStringExtra("type")
            if (type.equals("shopping_cart", ignoreCase = false)){
                val intent = Intent()
                intent.putExtra("type", "shopping_cart")
                setResult(RESULT_OK,intent)
                finish()
            }else if (type.equals("shopping_list", ignoreCase = false)){
                val intent = Intent()
                intent.putExtra("type", "shopping_list")
                setResult(RESULT_OK,intent)
                finish()
            }
        }

    }

    /**
     * The dialog cannot be cancelled, so the camera is rebound only through its button callbacks.
     * showAllowStateLoss lets it be shown even after state has been saved.
     */
    private fun noProductFound() {
        val ikeaDialogFragment = IkeaDialogFragment.newInstance(
            getString(com.selravik.vision.R.string.got_it), getString(com.selravik.vision.R.string.scan_no_pip), true)
        ikeaDialogFragment.setIkeaClickListener(this)
        ikeaDialogFragment.isCancelable = false
        ikeaDialogFragment.showAllowStateLoss(supportFragmentManager, null)
    }

    /**
     * Two-button prompt: the primary button leads onPrimaryBtnClick to open scannedUrl, and the
     * secondary button clears the request.
     */
    private fun openScanUrlOutside() {
        val ikeaDialogFragment = IkeaDialogFragment.newInstance(getString(com.selravik.ikano.store.R.string.ok),
            getString(com.selravik.product.R.string.close), "",getString(com.selravik.vision.R.string.open_scan_outside), true, true)
        ikeaDialogFragment.setIkeaClickListener(this)
        ikeaDialogFragment.isCancelable = false
        ikeaDialogFragment.showAllowStateLoss(supportFragmentManager, null)
    }

    /**
     * Clears the flag before opening the URL, so a later dialog's primary button does not reopen
     * the same link.
     */
    override fun onPrimaryBtnClick(activity: Activity?) {
        bottomSheetVisible = false
        bindCamera()
        if (isOpenScanUrlOutside) {
            isOpenScanUrlOutside = false
            UiUtil2.openUrl(this, scannedUrl)
        }
    }

    override fun onSecondaryBtnClick(activity: Activity?) {
        bottomSheetVisible = false
        isOpenScanUrlOutside = false
        bindCamera()
    }

    override fun onCancel() {
        bottomSheetVisible = false
        isOpenScanUrlOutside = false
        bindCamera()
    }

    /**
     * The badge shows the cached product quantity only in the normal flow and only when it is
     * above zero. For example, 3 items show "3", and 0 hides it. The camera is rebound after an
     * unbind unless a bottom sheet holds it.
     */
    override fun onResume() {
        super.onResume()
        val count = AppCacheScanGo.getInstance().getAllProductsQty()
        if (count > 0  && TextUtils.isEmpty(mPrentIdFromCart) && !isScanFromOther) {
            tvProductCount.text = count.toString()
            tvProductCount.visibility = View.VISIBLE
        } else {
            tvProductCount.visibility = View.GONE
        }
        if (!bottomSheetVisible) {
            unbindCamera()
            bindCamera()
        }
    }

    /**
     * Releases the camera whenever the screen leaves the foreground; onResume binds it again.
     */
    override fun onPause() {
        super.onPause()
        unbindCamera()
    }

    /**
     * Skips the sheet if one tagged "help_tips" is already added. It also skips it after state is
     * saved, where show() would throw IllegalStateException.
     */
    private fun setUpHelpfulTips() {
        val fragmentManager = supportFragmentManager
        val isTagPresent = fragmentManager.findFragmentByTag(
            "help_tips")?.isAdded == true
        if (isTagPresent) {
            return
        }
        if (!fragmentManager.isStateSaved) {
            val bottomSheet = HelpfulBottomSheet()
            bottomSheet.setClickListener(this)
            bottomSheet.show(fragmentManager, "help_tips")
        }
    }
    private fun setHowToScan() {
        val howToScanCollect = HowToScanCollect()
        howToScanCollect.setClickListener(this)
        howToScanCollect.show(supportFragmentManager, "bottom_sheet")
    }
    /**
     * Public so the non-item result sheet's callback can show the added-to-cart dialog. The data
     * is null for combination products.
     */
    fun showDialogAddedInCart(productTYpe:ScanUtils.ProductTypes,data: ScanGoInfo.ScanItem?){
        val dialog = ScanProductResultDialog(productTYpe,data)
        dialog.setClickListener(this)
        dialog.show(supportFragmentManager, "bottom")
    }
    /**
     * Releases the camera and disarms capture after the default back handling, then finishes
     * explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        unbindCamera()
        finish() // Finish current Activity
    }

    /**
     * Callback passed to the entry and add-to-cart sheets. The manual-entry sheet uses
     * getProductId, and the non-item sheet uses addedToCart.
     */
    interface CommunicateWithDialog {
        fun getProductId(id: String)
        fun addedToCart(data: ScanGoInfo.ScanItem)
    }

    /**
     * Empty input is ignored. With no network the scanner shows a toast, releases the camera and
     * closes. Otherwise the view model's classification picks which id extractor feeds goToPIP, or
     * which dialog is shown.
     */
    fun handleResult(value: String, isCallFromBarcode: Boolean, isCallFromOCR: Boolean){
        if (TextUtils.isEmpty(value)) return
        if (!NetworkUtil.isConnectionAvailable(this)) {
            ConnectionUIUtil.showNetworkToast(this, false)
            unbindCamera()
            finish()
            return
        }
        val scanResultAction = scanViewModel.allProductTypes(value)
        if (scanResultAction == ScanViewModel.ScanResultAction.CALL_API) {

            if (isCallFromBarcode){
                ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_barcode_start")
                ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_barcode_end")
            }else if (isCallFromOCR){
                ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_ocr_start")
                ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_ocr_end")
            }
            // Plain product codes go to goToPIP as a non-combination product using the view
            // model's 14-digit extraction.
            goToPIP(scanViewModel.extractBarCode14Digit(value),false)

        } else if (scanResultAction == ScanViewModel.ScanResultAction.CALL_APT_URL) {
            ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_qrcode_start")
            ScanAndGoAnalytics.trackQREventCode("sng_scan_qrcode_end", scanViewModel.findEightDigitNumbers(value))
            goToPIP(scanViewModel.findEightDigitNumbers(value),false)

        } else if (scanResultAction == ScanViewModel.ScanResultAction.CALL_API_PTAG) {
            ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_qrcode_start")
            ScanAndGoAnalytics.trackQREventCode("sng_scan_qrcode_end", scanViewModel.findEightDigitNumbers(value))
            // Same extraction as the URL case above, but flagged as a combination product, so
            // goToPIP fills productCombinationId instead of productIdSG.
            goToPIP(scanViewModel.findEightDigitNumbers(value),true)

        }  else if (scanResultAction == ScanViewModel.ScanResultAction.OPEN_WEB_OUTSIDE) {
            // isOpenScanUrlOutside stays set until a dialog button or cancel clears it, and
            // onPrimaryBtnClick opens scannedUrl whenever it is set.
            isOpenScanUrlOutside = true
            scannedUrl = value
            openScanUrlOutside()
            ScanAndGoAnalytics.trackScanTimeStamp("sng_scan_qrcode_start")
            ScanAndGoAnalytics.trackQREventCode("sng_scan_qrcode_end", value)
            ScanAndGoAnalytics.trackScanTimeStamp("sng_product_open_outside")
        } else {
            noProductFound()
            ScanAndGoAnalytics.trackScanTimeStamp("sng_product_not_found")
        }
    }

    private fun cartScanProductNotMatched() {
        val ikeaDialogFragment = IkeaDialogFragment.newInstance(
            getString(com.selravik.vision.R.string.got_it), getString(com.selravik.vision.R.string.product_not_match), true)
        ikeaDialogFragment.setIkeaClickListener(this)
        ikeaDialogFragment.isCancelable = false
        ikeaDialogFragment.showAllowStateLoss(supportFragmentManager, null)
    }

    /**
     * Unbinds first so no frame is captured behind the dialog. The camera stays off until onResume
     * or a listener callback such as onCancel binds it again.
     */
    private fun cartScanProductAdded() {
        unbindCamera()
        val dialog = CartScanProductResultDialog()
        dialog.setClickListener(this)
        dialog.show(supportFragmentManager, "bottom")
    }

    /**
     * Checks a scan against the single cart product named by the intent. With a child id, the
     * parent is looked up by id and the scan must match that child. Without one, the scan must
     * equal the parent id. It then marks the item collected and shows either a collect-all dialog
     * or the added dialog.
     */
    private fun handleCartResultOnly(scanItem : String){
        Timber.e("parent_$mPrentIdFromCart"+"child_$mProductIdFromCart")
        if (!NetworkUtil.isConnectionAvailable(this)) {
            ConnectionUIUtil.showNetworkToast(this, false)
            unbindCamera()
            finish()
            return
        }
        var productList = AppCacheScanGo.getInstance().getAllProducts()
        var item: ScanGoInfo.ScanItem? = null

        if (!TextUtils.isEmpty(mPrentIdFromCart) && !TextUtils.isEmpty(mProductIdFromCart)) {
            item = productList?.find { it.itemNo == mPrentIdFromCart }
        } else {
            item = productList?.find {it.itemNo == scanItem && it.itemNo == mPrentIdFromCart}
        }
        if (item != null) {
            val parentProduct = item.mRetailItemCom
            val childProduct = parentProduct?.retailItemCommChildList
                ?.retailItemCommChild?.find { it.itemNo == scanItem &&
                        it.itemNo == mProductIdFromCart
                }
            // When a child id was given but the scanned code is not that child, the scan is
            // rejected before anything is marked collected.
            if (!TextUtils.isEmpty(mPrentIdFromCart)
                && !TextUtils.isEmpty(mProductIdFromCart) && childProduct == null){
                cartScanProductNotMatched()
                return
            }
            val defaultQty = item.itemQty

            if (childProduct != null) {
                // The child count is multiplied by the parent's cart quantity. For example,
                // quantity 2 with itemQty 3 gives 6 in total, and with 1 collected the remainder
                // is 5. The collected count is read before updateChildCollected runs.
                val totalQuantity = childProduct.quantity * defaultQty
                val collectedQuantity = childProduct.collectedQuantity
                AppCacheScanGo.getInstance().updateChildCollected(true,
                    item.itemNo, childProduct.itemNo?:"", false)
                val statelessCartQty = totalQuantity-collectedQuantity
                // A remainder above 1 asks the user to collect all of the remaining units. A
                // remainder of 1 or less goes straight to the added dialog.
                if (statelessCartQty > 1) {
                    val dialog =
                        ScanToCollectAllQty(statelessCartQty, item,childProduct)
                    dialog.isCancelable = false
                    dialog.setClickListener(this@VisionActivityML)
                    dialog.show(supportFragmentManager, "")
                } else {
                    cartScanProductAdded()
                }

            } else {
                // The self-serve multi-package type always gets the collect-all dialog, even when
                // only one unit remains. For example, itemQty 1 with 0 collected gives a remainder
                // of 1, which would otherwise show the added dialog.
                val isStatelessPackage = item.mRetailItemCom?.let { ScanUtils.identifyScanItem(it) } == ScanUtils.ProductTypes.SCAN_SELF_SERVE_MULTI_PACKAGE
                val collectedQuantity = item.mRetailItemCom?.collectedQuantity?:0
                AppCacheScanGo.getInstance().updateIsCollected(true, item.itemNo, false)
                val qtyRemaining = defaultQty - collectedQuantity

                if (qtyRemaining > 1 || isStatelessPackage){
                    val dialog = ScanToCollectAllQty(qtyRemaining, item,null)
                    dialog.isCancelable = false
                    dialog.setClickListener(this@VisionActivityML)
                    dialog.show(supportFragmentManager, "")
                }else {
                    cartScanProductAdded()
                }
            }
        } else {
            cartScanProductNotMatched()
        }
    }

    /**
     * Logs the end of the scan session each time the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScanAndGoAnalytics.trackScanTimeStamp("sng_end_scan")
    }


    /**
     * Called when any bottom sheet starts. Setting the flag before unbinding keeps onResume from
     * rebinding until a dialog callback clears it.
     */
    override fun onStartBottomSheet() {
        Timber.e("life_cycleonStartBottomSheet")
        bottomSheetVisible = true
        unbindCamera()
    }

}
