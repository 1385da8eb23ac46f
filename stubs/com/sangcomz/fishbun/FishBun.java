/* Stand-in for the FishBun image picker (no registry here serves it): opens the system picker through PickerActivity. */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/** Builder that starts {@link PickerActivity}; the look-and-feel options are accepted and ignored. */
public final class FishBun {

    private static final int REQUEST_CODE = 27;

    private final Activity activity;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBun setImageAdapter(ImageAdapter adapter) {
        return this;
    }

    public FishBun setActionBarColor(int color, int statusBarColor, boolean lightStatusBar) {
        return this;
    }

    public FishBun setAlbumThumbnailSize(int size) {
        return this;
    }

    /**
     * Ignored; this stub always returns at most one image.
     */
    public FishBun setMaxCount(int count) {
        return this;
    }

    public FishBun setMinCount(int count) {
        return this;
    }

    public FishBun setCamera(boolean camera) {
        return this;
    }

    public FishBun textOnImagesSelectionLimitReached(String text) {
        return this;
    }

    public FishBun textOnNothingSelected(String text) {
        return this;
    }

    public FishBun setReachLimitAutomaticClose(boolean close) {
        return this;
    }

    /** Starts the picker; the picked image comes back as extra "intent_path". */
    public void startAlbum() {
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), REQUEST_CODE);
    }
}
