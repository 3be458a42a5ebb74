/*
 * Decides once per launch whether to ask for a rating, keeping a launch count, a first-launch time
 * and an opt-out flag in a private SharedPreferences file. Set both thresholds before calling
 * show. Show counts the launch, then builds the prompt only when both thresholds are met. The
 * prompt's buttons write back to the same file, so what they do shows on later calls of show.
 */
package card.sim.app.com.simcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

/**
 * Asks the user to rate the app once the set numbers of launches and of days since the first launch
 * have passed. Rating or declining ends the asking; "Later" starts the count again.
 */
public class AppRater {

    private static final String PREFS = "apprater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";

    private final Context context;
    /**
     * Both thresholds stay 0 unless set, which makes the prompt due on the very first call.
     */
    private int daysBeforePrompt;
    private int launchesBeforePrompt;

    public AppRater(Context context) {
        this.context = context;
    }

    public void setDaysBeforePrompt(int daysBeforePrompt) {
        this.daysBeforePrompt = daysBeforePrompt;
    }

    public void setLaunchesBeforePrompt(int launchesBeforePrompt) {
        this.launchesBeforePrompt = launchesBeforePrompt;
    }

    /**
     * Counts this launch and asks for a rating when it is due.
     */
    public void show() {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        final long now = System.currentTimeMillis();
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        // With nothing stored, the current time becomes the first launch and is saved on the next
        // line; later calls read the saved one back.
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(FIRST_LAUNCH, firstLaunch).apply();
        // Both must be met: with 5 launches and 3 days, a fifth launch two days in still returns.
        // The int day count times the long DAY_IN_MILLIS is worked out in long.
        if (launchCount < launchesBeforePrompt
                || now < firstLaunch + daysBeforePrompt * DateUtils.DAY_IN_MILLIS) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate Sim Card")
                .setMessage("If you enjoy Sim Card, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With the count removed the next read gives 0, so counting starts over,
                        // timed from the launch that showed this prompt.
                        prefs.edit().remove(LAUNCH_COUNT).putLong(FIRST_LAUNCH, now).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }
}
