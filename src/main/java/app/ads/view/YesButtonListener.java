/*
 * Click listener for the yes button on interstitial layouts; a tap is handled as an ad click
 * through onAdClicked.
 */
package app.ads.view;

import android.view.View;

class YesButtonListener implements View.OnClickListener {
    
    final InterstitialPage page;
    
    YesButtonListener(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void onClick(View v) {
        page.onAdClicked();
    }
    
}
