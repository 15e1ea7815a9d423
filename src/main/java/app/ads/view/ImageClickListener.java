/*
 * Click listener set on ad image views; a tap runs the page's onAdClicked, the same as a tap on
 * the ad layout.
 */
package app.ads.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    
    final InterstitialPage page;
    
    ImageClickListener(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void onClick(View v) {
        page.onAdClicked();
    }
    
}
