/*
 * Supplies the two pager pages, the cart at 0 and the store bag at any other position, and keeps
 * each created page in a sparse array so the host can reach it.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartFragment

class ViewPagerContainerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){
    private val sparseArray = SparseArray<Fragment>()
    private val hostFragment = fragment
    override fun createFragment(position: Int): Fragment {
        val fragment =if (position == 0){
            ShoppingCartFragment().also { sparseArray.put(0, it) }
        }else{
            ShoppingBagStoreFragment().also { sparseArray.put(1, it) }
        }
        return fragment
    }

    fun getFragment(position:Int):Fragment?{
        return sparseArray.get(position)
            ?: hostFragment.childFragmentManager.findFragmentByTag("f$position")
    }

    override fun getItemCount(): Int {
        return 2
    }

}
