package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad, which is not rebuilt here: no ad is served, so
 * nothing ever loads and show() shows nothing.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
