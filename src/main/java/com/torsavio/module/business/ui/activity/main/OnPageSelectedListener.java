/*
 * Declares a single callback that receives an int page value.
 */
package com.torsavio.module.business.ui.activity.main;

public interface OnPageSelectedListener {
    void onPageSelected(int page);
}
