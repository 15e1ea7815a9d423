/*
 * Click listener for the more button, which is only attached when MoreAd reports more; a tap calls
 * showMoreAd.
 */
package app.ads.view;

import android.view.View;

class MoreButtonListener implements View.OnClickListener {
    
    final InterstitialPage page;
    
    MoreButtonListener(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void onClick(View v) {
        page.showMoreAd();
    }
    
}
