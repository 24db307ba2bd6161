package com.selravik.kompis.shoppinglist.cart.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The cart screen's tab bar: one tab for each page of a ViewPager2, each with a text the screen
 * sets (such as an item count).
 */
public class CustomTabBar extends TabLayout {

  private final SparseArray<String> mTabTexts = new SparseArray<>();

  public CustomTabBar(Context context) {
    super(context);
  }

  public CustomTabBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Builds a tab for each page and keeps the selected tab and the shown page in step. The pager
   * needs its adapter first. Pages change without a scroll: a tab selected before the pager's
   * first layout still shows its page.
   */
  public void attachTo(ViewPager2 viewPager) {
    new TabLayoutMediator(this, viewPager, true, false,
        (tab, position) -> tab.setText(mTabTexts.get(position, ""))).attach();
  }

  /**
   * The text is kept, so tabs rebuilt after a change of the pager's pages show it again.
   */
  public void setTabText(String text, int index) {
    mTabTexts.put(index, text);
    Tab tab = getTabAt(index);
    if (tab != null) {
      tab.setText(text);
    }
  }

  /**
   * Selects the tab at index, which shows its page, unless it is already selected.
   */
  public void checkViewBeforeSelectScanTab(int index) {
    Tab tab = getTabAt(index);
    if (tab != null && !tab.isSelected()) {
      tab.select();
    }
  }
}
