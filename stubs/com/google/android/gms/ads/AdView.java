package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: it reaches no ad server.
 * Only the constructor a layout inflates and the member the screens call. loadAd shows a plain
 * placeholder banner where the ad would be.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        TextView banner = new TextView(getContext());
        banner.setText("Reklam");
        removeAllViews();
        addView(banner);
    }
}
