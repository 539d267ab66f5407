/*
 * Two no-argument callbacks; DialogCommonMsg calls onCncel from its cancel button and onSure from
 * its confirm button.
 */
package com.landavo.world.inter;

public interface DialogListener {
    void onCncel();
    void onSure();
}
