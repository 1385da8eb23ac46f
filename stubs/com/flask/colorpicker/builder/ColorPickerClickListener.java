/* Stand-in for the ColorPicker library's ColorPickerClickListener (no registry here serves it). */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Hears the positive button of a colour picker dialog. */
public interface ColorPickerClickListener {

    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
