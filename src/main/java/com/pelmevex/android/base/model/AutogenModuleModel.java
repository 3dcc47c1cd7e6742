/*
 * Serializable because detail screens receive it as the moduleModel intent extra.
 * BaseListFragmentAdapterTest expects the screen that opens to depend on moduleType together with
 * displayDetail's detailDisplay, and getModuleList always sets a non-null displayDetail.
 */
package com.pelmevex.android.base.model;

import java.io.Serializable;

/**
 * One module of the app's home screen: its type and how its items show their detail.
 */
public class AutogenModuleModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int moduleType;
    private AutogenDisplayDetailModel displayDetail;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public AutogenDisplayDetailModel getDisplayDetail() {
        return displayDetail;
    }

    public void setDisplayDetail(AutogenDisplayDetailModel displayDetail) {
        this.displayDetail = displayDetail;
    }
}
