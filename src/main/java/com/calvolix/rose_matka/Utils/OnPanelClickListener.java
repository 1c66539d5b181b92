/*
 * Single-method callback that passes the clicked panel's string value to its implementer.
 */
package com.calvolix.rose_matka.Utils;

public interface OnPanelClickListener {
    void onPanelClick(String panel);
}
