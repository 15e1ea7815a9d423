package app.ads.view;

/**
 * Posted when a home page resumes and taken back when it pauses. Closing is skipped once the
 * activity is finishing.
 */
class DelayedCloseTask implements Runnable {
    
    final InterstitialPage page;
    
    DelayedCloseTask(InterstitialPage page) {
        this.page = page;
    }
    
    @Override
    public void run() {
        try {
            if (null != page.activity && !page.activity.isFinishing()) {
                page.closeAd();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
