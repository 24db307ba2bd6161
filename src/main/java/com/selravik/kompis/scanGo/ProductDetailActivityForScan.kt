/*
 * Shows product details during a scan flow and reports the outcome to the caller through a result
 * code, finishing itself in every result method. onCreate installs ProductDetailFragmentForScan,
 * and fragments then call the public methods either to swap in a combination list or product
 * details screen, or to end with a specific result. callSyncApi first fills in a missing bag id
 * from the view model, then returns the product id. A cached item classed as full serve ends with
 * its own code instead.
 */
package com.selravik.kompis.scanGo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.CallScanSyncApi
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanUtils
import com.selravik.kompis.base.scanGo.ScanViewModel
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.product.ProductDetailsFragment
import com.selravik.vision.R

class ProductDetailActivityForScan : BaseLocaleActivity(), CallScanSyncApi {

    private var fragment: ProductDetailFragmentForScan? = null
    /**
     * Created by ViewModelFactory on first access; loadCombinationFragment writes combination info
     * into it before showing the list fragment.
     */
    val sharedViewModel: ScanAndGoDataSharedViewModel by lazy {
        ViewModelFactory.getSharedViewModel()
    }
    private val scanViewModel: ScanViewModel by lazy {
        ScanViewModel()
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.activity_product_content)

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a duplicate.
        if (saveInstanceState == null) {
            if (fragment == null) {
                fragment = ProductDetailFragmentForScan()
            }
            replaceFragment(fragment)
        }
    }

    override fun callSyncApi(productId: String) {
        val scanInfo = AppCacheScanGo.getInstance().getScanInfo()

        // A null or empty bag id triggers a fetch, and the result is reported only once the
        // observer fires.
        if (scanInfo?.storeBagId.isNullOrEmpty()) {
            scanInfo?.let { scanGoInfo ->
                scanViewModel.getBagIdFromMW(scanGoInfo)?.observe(
                    this
                ) { responseEvent ->
                    responseEvent.getContentIfNotHandled()?.let {
                        // A response without a bag id stores an empty string.
                        AppCacheScanGo.getInstance()
                            .updateScanData("", "", it.data?.bagId ?: "", "")
                    }
                    // Called even when the event was already handled, so every emission reports
                    // success.
                    setResultOK(productId)
                }
            }
        } else {
            setResultOK(productId)
        }


    }

    private fun replaceFragment(fragment: Fragment?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.content, fragment!!, "")
        fragmentTransaction.commit()
    }


    private fun setResultOK(productId: String) {
        var productType: ScanUtils.ProductTypes? = null
        // An item that is missing from the cache, or that has no retail info, leaves productType
        // null and takes the success branch.
        AppCacheScanGo.getInstance().getSingleItem(productId)?.mRetailItemCom?.let {
            productType = ScanUtils.identifyScanItem(it)
        }
        if (productType == ScanUtils.ProductTypes.SCAN_FULL_SERVE) {
            fullServeNotSupported()
        } else {
            // The launch intent is reused as the result data.
            intent.putExtra("PRODUCT_ID", productId)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    fun setResultError() {
        // Each error path returns a distinct ScanUtils code with no data intent.
        setResult(ScanUtils.noDataFound)
        finish()
    }

    fun setResultNonPIP() {
        setResult(ScanUtils.nonPIP)
        finish()
    }

    fun setResultCombination() {
        setResult(ScanUtils.combinationProduct)
        finish()
    }

    private fun fullServeNotSupported() {
        setResult(ScanUtils.fullServe)
        finish()
    }

    fun loadCombinationFragment(info: List<RetailItemCommunication>) {
        sharedViewModel.setCombinationProductInfo(info)
        replaceFragment(CombinationProductListFragment())
    }

    fun loadPIPFragment(item: RetailItemCommunication) {
        val productDetailsFragment =
            ProductDetailsFragment.newInstance(0, item, ApiHelper.From.UNKNOWN)
        productDetailsFragment?.setDataForScan(true, this)
        replaceFragment(productDetailsFragment)
    }
}
