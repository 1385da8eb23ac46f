/* Stand-in for Facebook Audience Network's AdView (the ad service is not rebuilt here): a plain view that shows no ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner view that shows no ad. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    /** With no ad to show, the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
