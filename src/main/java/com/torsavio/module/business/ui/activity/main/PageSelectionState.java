/*
 * Keeps one page number in a static field shared by all callers and reached through the INSTANCE
 * singleton. Both setters write that same field and both getters read it, so a value set by either
 * setter can be read back by either getter.
 */
package com.torsavio.module.business.ui.activity.main;

public final class PageSelectionState {
    public static final PageSelectionState INSTANCE = new PageSelectionState();

    /**
     * Static, so the value is shared across the whole class; it starts at 0, the same value as
     * STATE_OFF.
     */
    private static int currentPage = 0;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    //防止创建多个实例
    private PageSelectionState() {
    }

    public final void setSelectedPage(final int page) {
        currentPage = page;
    }


    public final int getCurrentPage() {
        return currentPage;
    }

    public final void setCurrentPage(int currentPage) {
        PageSelectionState.currentPage = currentPage;
    }

    public final int getSelectedPage() {
        return currentPage;
    }
}
