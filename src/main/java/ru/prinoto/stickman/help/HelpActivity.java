/*
 * Swipeable help tutorial made of seven animated pages. Each page view is created once in onCreate
 * and handed to the ViewPager directly, so the adapter never builds views. On every page selection
 * all animations stop and only the selected page's animation starts. The first page is started by
 * hand because ViewPager sends no selection event for the initial page.
 */
package ru.prinoto.stickman.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class HelpActivity extends Activity {

    MovingView[] mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPages = new MovingView[]{new PageWelcome(this), new PageStart(this), new PageChars(this),
                new PageFaces(this), new PageFluid(this), new PageSound(this), new PageShare(this)};
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key object that instantiateItem returns, so an
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages[position]);
                return mPages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view but keeps it in mPages, so it can be added again when the user
                // swipes back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stopping every page first keeps at most one animation running at a time.
                for (MovingView page : mPages) {
                    page.stop();
                }
                mPages[position].start();
            }
        });
        setContentView(pager);
        mPages[0].start();
    }
}
