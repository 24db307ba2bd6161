/*
 * Hosts a two-page pager with the online cart on page 0 and the store bag on page 1, under a tab
 * bar whose labels carry item counts. cartCountListener reads the online count from
 * ShoppingCartManager's total quantity, and it also serves as the ProductCountListener callback.
 * The store label and the chosen page follow the cartCount flow of the activity-scoped
 * ShoppingBagStoreViewModel, collected while the view is started. Binding and adapter are set in
 * onCreateView, and later callbacks rely on them.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.FragmentStoreOnlineBinding
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ProductCountListener
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartFragment
import com.selravik.kompis.welcomescreen.WelcomeActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class OnlineAndStoreCartFragment : BaseFragment(),ProductCountListener{
    /**
     * Set from the arguments in onCreate. It moves the pager to the store page only when the store
     * count is above zero and the store feature is enabled.
     */
    var isSelectStoreTab :Boolean =false
   lateinit var dataBinding: FragmentStoreOnlineBinding
    lateinit var shoppingBagStoreViewModel: ShoppingBagStoreViewModel
   private lateinit var onlineStoreViewModel:OnlineAndStoreViewModel
    private  var cartCount = 0
    private lateinit var adapter:ViewPagerContainerAdapter



    companion object {
        const val SELECT_STORE_TAB = "SELECT_STORE_TAB"
        /**
         * Puts param under SELECT_STORE_TAB; a fragment built without arguments reads false.
         */
        fun newInstance(param: Boolean): OnlineAndStoreCartFragment {
            val fragment = OnlineAndStoreCartFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(SELECT_STORE_TAB,param)
            }
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isSelectStoreTab = it.getBoolean(SELECT_STORE_TAB,false)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_store_online, container, false)
        onlineStoreViewModel=ViewModelProvider(this)[OnlineAndStoreViewModel::class.java]
        // Scoped to the activity, so this instance and the count it holds are shared with other
        // fragments of the same activity.
        shoppingBagStoreViewModel=ViewModelProvider(requireActivity())[ShoppingBagStoreViewModel::class.java]
        dataBinding.onlineStoreViewModel=onlineStoreViewModel
        dataBinding.lifecycleOwner=this
        dataBinding.ivInfoIcon.setOnClickListener {
            ScanAndGoAnalytics.trackInfoScanGo("store_bag_screen","sng_click_info")

            showInfoBottomSheet()
        }
        // Swiping is off, so pages change only through the tab bar.
        dataBinding.vp.setUserInputEnabled(false)
        adapter = ViewPagerContainerAdapter(this)
        dataBinding.vp.adapter=adapter
        dataBinding.tabBar.attachTo(dataBinding.vp)
        // Fills the online label at once; for example, a total quantity of 3 gives "Online (3)".
        cartCountListener()
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle and restarted on each STARTED, so every return to the screen
        // collects the count again and picks the page anew.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shoppingBagStoreViewModel.cartCount.collect { count->
                    dataBinding.tabBar.setTabText(
                        "Store ($count)",
                        1
                    )
                    // For example, count 2 with the feature on and the flag true selects page 1.
                    // Count 0 with the same flag selects page 0, refreshes the online label and
                    // stores the current country as the previous one.
                    if (count >0 && AppRemoteConfig.getInstance().isStoreFeatureEnable && isSelectStoreTab){
                        dataBinding.tabBar.checkViewBeforeSelectScanTab(1)
                    }else{
                        dataBinding.tabBar.checkViewBeforeSelectScanTab(0)
                        cartCountListener()
                        if (AppConfigManager.getInstance().country!=null){
                            AppConfigManager.getInstance().setPreviousCountry(AppConfigManager.getInstance().country!!)
                        }
                    }


                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The bag may have changed on a screen over this one: its count is read again before the
        // view starts and the page is picked from it.
        shoppingBagStoreViewModel.initializeScanProducts()
    }

    override fun onResume() {
        super.onResume()
        // The == true check leaves the label unchanged when the product list is null.
        if (AppCacheScanGo.getInstance().getAllProducts()?.isEmpty() == true){
            dataBinding.tabBar.setTabText("Store (0)", 1)
        }
    }

    /**
     * If the host is not WelcomeActivity the cast throws; the exception is logged and no dialog
     * appears.
     */
    private fun showInfoBottomSheet() {
        try {
            (activity as WelcomeActivity).showInfoDialog()
        }catch (e:Exception){
            Timber.e(e)
        }
    }

    override fun cartCountListener() {
        // A null manager counts as zero items.
        cartCount =ShoppingCartManager.getInstance()?.totalQuantityOfProductInCart?:0
        dataBinding.tabBar.setTabText("Online ($cartCount)", 0)
    }

    fun onDataChanged(){
        // Page 0 may not exist yet; the as? cast makes the call do nothing then, or when the page
        // is of another type.
        val shoppingCartFragment = adapter.getFragment(0)
        (shoppingCartFragment as? ShoppingCartFragment)?.updateShoppingCart()

    }


}
