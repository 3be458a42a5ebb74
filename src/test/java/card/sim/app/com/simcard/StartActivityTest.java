/*
 * Robolectric tests of StartActivity, started as a launcher would start it: its action-bar title
 * and header, and where its Next button leads online and offline. The helpers find the launch
 * intent from the manifest and tap views by their exact text, as a user would, rather than by id.
 */
package card.sim.app.com.simcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import card.sim.app.com.simcard.constant.UIConstants;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as a launcher does, through the manifest's launcher entry. */
    private StartActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher entry names another activity; with no launcher
        // entry the intent is null and this line throws instead.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** Taps the view whose whole text this is, as a user does. */
    private static void click(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains this one, ignoring case, so
        // the check below keeps only exact matches; every exact match is tapped.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
            }
        }
    }

    @Test
    public void launchShowsTitleAndHeader() {
        StartActivity activity = launch();
        TextView title = (TextView) activity.getSupportActionBar().getCustomView();
        assertEquals("Sim Card", title.getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorAccent), title.getShadowColor());
        TextView header = activity.findViewById(R.id.textViewFirst);
        assertEquals(UIConstants.appHeader, header.getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorPrimaryOLd), header.getCurrentTextColor());
    }

    @Test
    public void nextOnlineOpensSimInfoThroughTheAdThenWithoutIt() {
        StartActivity activity = launch();
        // Two taps: the stub interstitial closes the moment it is shown and is then no longer
        // loaded, so the first tap goes through it and the second goes without it. Each tap must
        // start SimInfoActivity.
        for (int tap = 0; tap < 2; tap++) {
            click(activity.getWindow().getDecorView(), "Next");
            assertEquals(SimInfoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nextOfflineShowsTheDialogThatCloses() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes ConnectivityManager report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        StartActivity activity = launch();
        click(activity.getWindow().getDecorView(), "Next");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network is Inactive", shadowOf(dialog).getTitle());
        click(dialog.getWindow().getDecorView(), "Close");
        assertFalse(dialog.isShowing());
        // Neither the offline tap nor closing the dialog may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
