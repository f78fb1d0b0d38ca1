// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): a banner view that shows
// no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Takes no room: there is no ad to show. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** No ad is ever served. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
