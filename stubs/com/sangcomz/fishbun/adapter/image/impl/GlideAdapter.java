/* Stand-in for FishBun's GlideAdapter (no registry here serves it). */
package com.sangcomz.fishbun.adapter.image.impl;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/** The default image loader token. */
public class GlideAdapter implements ImageAdapter {
}
