/*
 * Hosts the tabbed SIM information screen: a ViewPager filled by SimInfoAdapter is bound to a
 * SlidingTabLayout, then the rating prompt and an interstitial ad are set up. The interstitial is
 * loaded once in onCreate and checked again in onBackPressed. Closing it, like backing out when no
 * ad has loaded, returns to StartActivity with the activities above it cleared.
 */
package card.sim.app.com.simcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import card.sim.app.com.simcard.actionbar.ActionBarGenerator;
import card.sim.app.com.simcard.stab.SlidingTabLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SimInfoActivity extends AppCompatActivity {
    /**
     * Kept so the anonymous AdListener can build an Intent, since inside that class this refers to
     * the listener, not the activity.
     */
    final Context context = this;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siminfo_layout);
        ActionBarGenerator.generateActionBar(this);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SimInfoAdapter(getSupportFragmentManager(),
                SimInfoActivity.this));

        // Give the SlidingTabLayout the ViewPager
        SlidingTabLayout slidingTabLayout = findViewById(R.id.sliding_tabs);
        slidingTabLayout.setViewPager(viewPager);

        AppRater appRater = new AppRater(this);
        appRater.setDaysBeforePrompt(1);
        appRater.setLaunchesBeforePrompt(1);
        appRater.show();
        mInterstitialAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The unit id has to be set before loadAd is called at the end of onCreate.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                try{
                    Intent startIntent = new Intent(context,
                            StartActivity.class);
                    // With CLEAR_TOP, if StartActivity is already in the task, the activities
                    // above it, this one included, are closed instead of a new copy being stacked
                    // on top.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startIntent);
                }catch(Exception ex){
                    // A failure is only logged, so the ad closes and the user stays on this
                    // screen.
                    ex.printStackTrace();
                }

            }
        });
        // Loading is asynchronous, so a back press soon after start may find the ad not yet loaded
        // and take the direct path.
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        // super is not called. Back either shows the loaded ad, whose close opens StartActivity, or
        // opens StartActivity directly; either way the screens above StartActivity are cleared.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            try{
                Intent startIntent = new Intent(this,
                        StartActivity.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startIntent);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

}
