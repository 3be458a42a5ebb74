/*
 * Feeds the activity's pager a single page: getCount is fixed at 1, getItem gives a new
 * SimInfoFragment whenever the pager asks for one, and every position gets the same tab title from
 * resources.
 */
package card.sim.app.com.simcard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of SimInfoActivity's pager: the SimInfoFragment page, titled for its tab.
 */
public class SimInfoAdapter extends FragmentPagerAdapter {

    private final Context context;

    public SimInfoAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return new SimInfoFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.tab_sim);
    }
}
