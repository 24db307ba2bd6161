/*
 * Shows a loading spinner while it fetches a scanned product, then hands the result to the hosting
 * ProductDetailActivityForScan. It reads a product id and a combination id from the activity's
 * sharedViewModel and the store number from AppCacheScanGo. A product id is looked up through
 * ProductService. Otherwise the combination is fetched through ScanViewModel and, when its first
 * product carries a combination, stock is checked before the combination page opens. Each callback
 * finishes in setResultError, setResultNonPIP, loadPIPFragment or loadCombinationFragment on the
 * activity, so the host must be ProductDetailActivityForScan.
 */
package com.selravik.kompis.scanGo

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.CallScanSyncApi
import com.selravik.kompis.base.scanGo.CombinationProductResponse
import com.selravik.kompis.base.scanGo.ProductInfoHFB
import com.selravik.kompis.base.scanGo.ScanViewModel
import com.selravik.kompis.base.ui.RichProgressAnimation
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.vision.R

import org.json.JSONObject

class ProductDetailFragmentForScan : Fragment(),CallScanSyncApi {
    private var loading: RichProgressAnimation? = null
    private var parentActivity: ProductDetailActivityForScan? = null
    /**
     * Both ids start empty, and an empty string means the id is absent. onViewCreated tries
     * mProductId first.
     */
    private var mProductId :String=""
    private var mProductCombinationId :String=""
    /**
     * The model is built on first use, which happens only in the combination branch. It is a plain
     * instance owned by this fragment, not obtained from a ViewModelProvider.
     */
    private val scanViewModel: ScanViewModel by lazy {
        ScanViewModel()
    }
    fun newInstance(): ProductDetailFragmentForScan {
        return ProductDetailFragmentForScan()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The layout only holds the spinner; the product itself is shown by whatever fragment the
        // activity loads afterwards.
        val root = inflater.inflate(R.layout.product_loading, container, false)

        loading = root.findViewById(R.id.loading)

        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a connection it only shows a toast and returns, so no result is reported to the
        // activity and the spinner keeps its layout default.
        if (!NetworkUtil.isConnectionAvailable(requireContext())) {
            ConnectionUIUtil.showNetworkToast(requireContext(), false)
            return
        }
        loading?.visibility = View.VISIBLE
        // This cast throws a ClassCastException if the fragment is hosted by any other activity.
        parentActivity = requireActivity() as ProductDetailActivityForScan
        mProductId = parentActivity?.sharedViewModel?.productIdSG?.value ?: ""
        mProductCombinationId = parentActivity?.sharedViewModel?.productCombinationId?.value ?: ""
        val storeId = AppCacheScanGo.getInstance().getScanInfo()?.storeNo
        // If both ids are empty, or there is no cached scan info or store number, the spinner is
        // hidden and nothing is reported. The check also lets storeId be used as non-null below.
        if ((mProductCombinationId.isEmpty() && mProductId.isEmpty()) || storeId.isNullOrEmpty()) {
            loading?.visibility = View.GONE
            return
        }

        // The product id wins, so the combination id is only used when the product id is empty.
        if(!TextUtils.isEmpty(mProductId)){
            val callbackProductInfo = object : ServiceCallback<List<RetailItemCommunication?>?>() {
                override fun done(
                    productList: List<RetailItemCommunication?>?,
                    error: Exception?,
                ) {
                    loading?.visibility = View.GONE
                    // A null list, an empty list and a null first element all count as errors. The
                    // error argument is never read, so a failed call only shows up through the
                    // list.
                    if (productList.isNullOrEmpty() || productList[0] == null) {
                        parentActivity?.setResultError()
                        return
                    } else if (productList.get(0)?.itemNo.isNullOrEmpty()) {
                        // Item without an item number: pass its raw fields on as a non-PIP product
                        val convert = Gson().toJson(productList[0])
                        // Gson leaves out null fields by default, so a missing field below is
                        // read as an empty string.
                        val json = JSONObject(convert)
                        val productInfoHFB = ProductInfoHFB(
                            json.optString("Barcode_number"),
                            json.optString("Article_number"),
                            json.optString("Item_description"),
                            json.optString("Sales_unit"),
                            json.optString("HFB"),
                            json.optString("Price")
                        )
                        parentActivity?.sharedViewModel?.setProductInfo(productInfoHFB)
                        parentActivity?.setResultNonPIP()
                        return
                    }
                    // The first element was checked for null above, so the !! cannot throw here.
                    // Any further items in the list are ignored.
                    parentActivity?.loadPIPFragment(productList[0]!!)
                    ScanAndGoAnalytics.trackScanTimeSpent("sng_pip_scan_item", "", productList[0]?.itemNo ?: "")
                }
            }
            ProductService.getInstance().getProductInfoForScan("ART", mProductId, storeId,callbackProductInfo,true)
        } else {
            val productCombinationById =
                scanViewModel.getCombinationProduct(storeId, mProductCombinationId)
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            // A null from getContentIfNotHandled falls into the empty-products branch and is
            // reported as an error.
            productCombinationById?.observe(viewLifecycleOwner){event->
                val productList = event.getContentIfNotHandled()
                if (productList?.data?.products.isNullOrEmpty()) {
                    loading?.visibility = View.GONE
                    parentActivity?.setResultError()
                    return@observe
                }
                productList?.let { productList ->
                    productList.data?.let {
                        if(it.products.isNotEmpty()){
                            for (product in it.products) {
                                // Each product's quantity is taken from its combination before the
                                // stock check. Products without a combination quantity keep their
                                // own.
                                if (product.combination != null && product.combination?.quantity != null)
                                    product.setQuantity(product.combination?.quantity)
                            }
                            // Only the first product decides the route. If it has a combination,
                            // the spinner stays up until the stock callback runs; otherwise the
                            // first product opens on its own page.
                            if(it.products[0].combination!=null){
                                checkStockStatus(it,storeId)
                            }else{
                                loading?.visibility = View.GONE
                                parentActivity?.loadPIPFragment(it.products[0])
                            }
                        }
                        // Analytics fires in both branches, even while the stock check is still
                        // pending. The list is non-empty here because of the check above.
                        ScanAndGoAnalytics.trackScanTimeSpent("sng_pip_scan_item", "", it.products[0]?.itemNo ?: "")
                    }
                }
            }
        }

    }

    /**
     * Opens the combination page only when the stock response is non-null; otherwise it hides the
     * spinner and reports an error.
     */
    private fun checkStockStatus(
        productList: CombinationProductResponse,
        storeId: String?,
    ) {
        val serviceCallback: ServiceCallback<StockAvailabilityResponse> =
            object : ServiceCallback<StockAvailabilityResponse>() {
                override fun done(stockData: StockAvailabilityResponse?, error: Exception?) {
                    // The spinner is hidden whatever the answer is, and the error argument is not
                    // read.
                    loading?.visibility = View.GONE
                    if(stockData!=null){
                        parentActivity?.loadCombinationFragment(productList.products)
                    } else {
                        parentActivity?.setResultError()
                    }
                }
            }
        // Every product of the combination is sent together with the store id.
        ProductService.getInstance()
            .checkStockAvailability(storeId, productList.products, serviceCallback, false)

    }

    /**
     * Required by CallScanSyncApi, this just forwards to the activity. requireActivity throws if
     * the fragment is detached.
     */
    override fun callSyncApi(productId: String) {
        val parentActivityCaller = requireActivity() as ProductDetailActivityForScan
        parentActivityCaller.callSyncApi(productId)
        return
    }

}
