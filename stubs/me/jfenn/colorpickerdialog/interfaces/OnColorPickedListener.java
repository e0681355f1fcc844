/*
 * Stand-in for me.jfenn.colorpickerdialog (ColorPickerDialog library, not served by Maven Central):
 * told the colour the user confirmed.
 */
package me.jfenn.colorpickerdialog.interfaces;

public interface OnColorPickedListener<T> {
    void onColorPicked(T picker, int color);
}
