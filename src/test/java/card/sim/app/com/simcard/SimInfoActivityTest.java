/*
 * Robolectric tests of SimInfoActivity: the texts its page shows from the shadowed
 * TelephonyManager and ConnectivityManager, its tab strip, the rate prompt it shows on opening,
 * and what Back starts. The rate tests reach AppRater's stored state through the same apprater
 * preferences. They move time by shifting the stored first-launch time back instead of changing
 * the clock. Each button of the prompt is tapped through choose, which also runs the main looper
 * so the choice is saved before the next opening.
 */
package card.sim.app.com.simcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // A phone gives empty strings where Robolectric gives null until they are set.
        telephony.setSimOperatorName("");
        telephony.setSimCountryIso("");
    }

    private SimInfoActivity open() {
        // setup() takes the activity through creation to a resumed, visible state, so the page and
        // any rate prompt exist on return.
        return Robolectric.buildActivity(SimInfoActivity.class).setup().get();
    }

    /** The page's texts, in the order of its layout. */
    private String page(SimInfoActivity activity) {
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {R.id.state, R.id.imsi, R.id.serialNo, R.id.cuntryISO, R.id.roam,
                R.id.operatorId, R.id.operator, R.id.netType, R.id.netCon}) {
            // Each text is prefixed by a bar, so nine ids always give nine fields and an empty
            // text still shows, as two bars side by side.
            texts.append('|').append(((TextView) activity.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Opens SimInfoActivity; returns the rate prompt that it shows, or null. */
    private AlertDialog start() {
        // Dialogs already shown are counted first, so only the first dialog this opening shows is
        // taken as its prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.size() > shown ? (AlertDialog) dialogs.get(shown) : null;
    }

    private void aDayPasses() {
        SharedPreferences prefs = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // The keys are AppRater's own; moving first_launch a day earlier passes its day check as a
        // real day would.
        prefs.edit().putLong("first_launch", prefs.getLong("first_launch", 0) - DateUtils.DAY_IN_MILLIS).apply();
    }

    /** Taps a choice of the rate prompt and lets the prompt handle it. */
    private void choose(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // The dialog hands the click to its listener through the main looper's queue, so idling
        // the looper runs the prompt's handler before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageShowsTheSimDetails() {
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSubscriberId("404451234567890");
        telephony.setSimSerialNumber("8991000000000000001");
        telephony.setSimCountryIso("in");
        telephony.setIsNetworkRoaming(true);
        telephony.setSimOperator("40445");
        telephony.setSimOperatorName("Acme Mobile");
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("|Ready|404451234567890|8991000000000000001|IN|Yes|40445|ACME MOBILE|LTE|Connected",
                page(open()));
    }

    @Test
    public void unlistedStateAndTypeLeaveLabelsEmptyAndNoNetworkIsDisconnected() {
        telephony.setSimState(TelephonyManager.SIM_STATE_PERM_DISABLED);
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // State and type are values with no label, so they stay empty like the unset fields;
        // roaming reads No and a null active network reads Disconnected.
        assertEquals("|||||No||||Disconnected", page(open()));
    }

    @Test
    public void tabShowsItsPageAndIsMarkedSelected() {
        SimInfoActivity activity = open();
        // The strip is the LinearLayout that SlidingTabLayout adds as its only child.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(pager.getAdapter().getCount(), strip.getChildCount());
        TextView tab = (TextView) strip.getChildAt(0);
        assertEquals("SIM Details", tab.getText().toString());
        tab.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab.isSelected());
    }

    @Test
    public void ratePromptShowsOnceDueAndRateOpensTheStore() {
        // The first opening only records the launch; moving its time a day back is enough for the
        // second opening to prompt.
        assertNull(start());
        aDayPasses();
        choose(start(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=card.sim.app.com.simcard",
                shadowOf(app).getNextStartedActivity().getDataString());
        // Rate set the opt-out flag, so even after another day no prompt comes.
        aDayPasses();
        assertNull(start());
    }

    @Test
    public void laterCountsAgainAndNoThanksAsksNoMore() {
        start();
        aDayPasses();
        choose(start(), DialogInterface.BUTTON_NEUTRAL);
        // Later restarted the count from that launch, so the very next opening is not due; a day
        // later the prompt returns and No, thanks ends it.
        assertNull(start());
        aDayPasses();
        choose(start(), DialogInterface.BUTTON_NEGATIVE);
        aDayPasses();
        assertNull(start());
    }

    @Test
    public void backOpensStartThroughTheAdThenWithoutIt() {
        SimInfoActivity activity = open();
        for (int press = 0; press < 2; press++) {
            activity.onBackPressed();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
            // Back returns to the StartActivity below rather than stacking one more.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
