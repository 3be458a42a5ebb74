package card.sim.app.com.simcard;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import card.sim.app.com.simcard.actionbar.ActionBarGenerator;
import card.sim.app.com.simcard.constant.UIConstants;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Entry screen with header text and a banner ad. Its Next button reaches SimInfoActivity by way
 * of the interstitial when one has loaded.
 */
public class StartActivity extends AppCompatActivity {

    private Dialog internetDialog = null;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ActionBarGenerator.generateActionBar(this);

        final TextView textFirst = findViewById(R.id.textViewFirst);
        textFirst.setTextColor(getResources().getColor(R.color.colorPrimaryOLd));
        textFirst.setText(UIConstants.appHeader);

        // Initializes the banner & full screen ads.
        mAdView = findViewById(R.id.adView);
        // The same request object is used to load both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Setup your full screen ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        // Closing the ad opens SimInfoActivity, as Next does when no ad is ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //Action when full screen ad is closed.
                playMainAction();
            }
        });

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Public with a View argument, as a layout click handler needs. With a connection it continues
     * through the interstitial if loaded, else directly. Without one it shows the offline dialog.
     */
    public void playMain(View view) {
        if (isNetworkAvailable() == true) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                playMainAction();
            }
        } else {

            // custom dialog
            internetDialog = new Dialog(StartActivity.this);
            // Window features must be requested before setContentView, or the platform throws.
            internetDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            internetDialog.setTitle("Network is Inactive");
            internetDialog.getWindow().setBackgroundDrawableResource(
                    R.color.colorAccentOLD);


            internetDialog.setContentView(R.layout.custom_dialog);
            internetDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                    R.drawable.network);

            internetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // 600 is raw pixels, not dp, so the dialog's physical width changes with screen
            // density.
            internetDialog.getWindow().setLayout(600,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            internetDialog.show();
        }
    }

    private void playMainAction() {
        Intent simInfoIntent = new Intent(this,
                SimInfoActivity.class);
        StartActivity.this.startActivity(simInfoIntent);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        boolean isAvailable = false;
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
        if (netWorkInfo != null && netWorkInfo.isConnected()) {
            isAvailable = true;
        }

        return isAvailable;
    }

    public void closeDialog(View view) {
        internetDialog.dismiss();
    }
}
