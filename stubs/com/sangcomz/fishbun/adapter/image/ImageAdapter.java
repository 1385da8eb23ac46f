/* Stand-in for FishBun's ImageAdapter (no registry here serves it). */
package com.sangcomz.fishbun.adapter.image;

/** Marks the image loader handed to the picker. */
public interface ImageAdapter {
}
