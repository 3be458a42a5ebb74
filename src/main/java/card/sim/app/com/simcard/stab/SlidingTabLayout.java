/*
 * Builds one TextView tab per adapter page in a LinearLayout that is this scroll view's only
 * child, then keeps the tabs' selected state in step with the pager. setViewPager needs the pager
 * to have its adapter already, since it reads the page count and titles once. Taps on a tab go to
 * the pager, and the pager's page changes come back through selectTab.
 */
package card.sim.app.com.simcard.stab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import card.sim.app.com.simcard.R;

/**
 * A horizontally scrolling row of tabs, one for each page of a ViewPager's adapter, titled by the
 * page title. Tapping a tab shows its page; the tab of the page shown is marked selected.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        addView(tabStrip);
    }

    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index, so each tab's listener keeps its own page number.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(32, 16, 32, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the page already shown, as the listener above only hears of later changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            // Only the tab at position ends up selected and accent-coloured; a position out of
            // range leaves none marked.
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position
                    ? getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        }
    }
}
