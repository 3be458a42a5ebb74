/*
 * Replaces an activity's support action bar content with a custom view. The home icon and built-in
 * title are hidden, and the inflated title TextView gets a font from assets, fixed text, size,
 * caps and a colored shadow before it is installed.
 */
package card.sim.app.com.simcard.actionbar;

import android.graphics.Typeface;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import card.sim.app.com.simcard.R;

public class ActionBarGenerator {

    public static void generateActionBar(AppCompatActivity activity){

        // Set up your ActionBar
        final ActionBar mActionBar = activity.getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        final LayoutInflater mInflater = LayoutInflater.from(activity);

        final View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        final TextView mTitleTextView = mCustomView.findViewById(R.id.title_text);
        // The font is loaded from assets on every call, and createFromAsset throws if the file is
        // missing.
        Typeface captionFont = Typeface.createFromAsset(activity.getAssets(), "fonts/RECOGNITION.ttf");
        mTitleTextView.setTypeface(captionFont);
        mTitleTextView.setText("Sim Card");
        mTitleTextView.setTextSize(45);
        mTitleTextView.setAllCaps(true);
        // The shadow has radius 0.5 and is offset 10 pixels right and 10 down.
        mTitleTextView.setShadowLayer(0.5f, 10, 10, activity.getResources().getColor(R.color.colorAccent));

        mActionBar.setCustomView(mCustomView);
        // Without this flag the custom view set above is not displayed.
        mActionBar.setDisplayShowCustomEnabled(true);

    }
}
