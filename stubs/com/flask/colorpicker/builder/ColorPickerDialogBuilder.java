/* Stand-in for the ColorPicker library's ColorPickerDialogBuilder (no registry here serves it): a platform AlertDialog around a ColorPickerView. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/** Builds a dialog showing a {@link ColorPickerView}; wheel type and density are ignored. */
public final class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView view;

    private ColorPickerDialogBuilder(Context context) {
        view = new ColorPickerView(context);
        builder = new AlertDialog.Builder(context).setView(view);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        view.setSelectedColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        view.setOnColorSelectedListener(listener);
        return this;
    }

    /** The listener gets the view's selected colour, also as the only entry of allColors. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = view.getSelectedColor();
            listener.onClick(dialog, color, new Integer[] {color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
