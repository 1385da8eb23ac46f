/* Stand-in for the ColorPicker library's OnColorSelectedListener (no registry here serves it). */
package com.flask.colorpicker;

/** Hears each colour picked on a {@link ColorPickerView}. */
public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
