/*
 * Single-method listener interface that passes a title string to its implementer.
 */
package com.selravik.kompis.browse;

public interface ToolBarTitleListener {

    void onBrowseSelected(String title);
}
