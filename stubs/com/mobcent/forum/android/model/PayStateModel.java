/*
 * Stand-in for the forum SDK's pay state: whether the forum has paid. The stand-in service answers
 * unpaid.
 */
package com.mobcent.forum.android.model;

import java.io.Serializable;

public class PayStateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean paid;

    public boolean isPaid() {
        return paid;
    }
}
