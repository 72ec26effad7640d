/*
 * Integer constants naming two dialog style choices.
 */
package com.mivivel.smart.base.view.widget.dialog;

public interface DialogStyle {

    int STYLE_SIMPLE = 1;

    int STYLE_COMMUNITY = 2;
}
