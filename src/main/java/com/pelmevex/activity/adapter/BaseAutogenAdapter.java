/*
 * Keeps the context passed at construction for subclasses; BaseListFragmentAdapterTest passes an
 * activity, and detail screens are started from it.
 */
package com.pelmevex.activity.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters: it holds the context they work in.
 */
public abstract class BaseAutogenAdapter extends BaseAdapter {

    protected Context context;

    public BaseAutogenAdapter(Context context) {
        this.context = context;
    }
}
