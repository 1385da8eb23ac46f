package com.talmelia.photocollage;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises Universal Image Loader once at process start, so any screen can load assets.
 */
public class PhotoCollageApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // init() must run before any displayImage or loadImageSync call. The check keeps it from
        // running twice.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
