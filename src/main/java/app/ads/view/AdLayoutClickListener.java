/*
 * Click listener that passes a tap on the ad layout to the page's onAdClicked handling.
 */
package app.ads.view;

import android.view.View;

class AdLayoutClickListener implements View.OnClickListener {
    
    final InterstitialPage page;
    
    AdLayoutClickListener(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void onClick(View v) {
        page.onAdClicked();
    }
    
}
