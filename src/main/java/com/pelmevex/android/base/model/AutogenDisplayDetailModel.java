/*
 * Serializable so it can travel inside the module extra; getModuleList sets detailDisplay 0 when a
 * module has no displayDetail object.
 */
package com.pelmevex.android.base.model;

import java.io.Serializable;

/**
 * The detail display style of a module.
 */
public class AutogenDisplayDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int detailDisplay;

    public int getDetailDisplay() {
        return detailDisplay;
    }

    public void setDetailDisplay(int detailDisplay) {
        this.detailDisplay = detailDisplay;
    }
}
