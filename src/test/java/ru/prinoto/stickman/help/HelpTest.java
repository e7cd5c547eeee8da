/*
 * Tests the help screen, a ViewPager over seven MovingView pages kept in HelpActivity.mPages. The
 * first test walks the pages in order and checks that each page's motion value mPos stays at 0
 * until the page is shown, then passes through the open range (0, 1) and settles at 1. The second
 * test draws each page at its starting pose and checks that enough pixels are painted.
 */
package ru.prinoto.stickman.help;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

    /**
     * Expected page classes, in pager order.
     */
    private static final Class<?>[] ORDER = {PageWelcome.class, PageStart.class, PageChars.class,
            PageFaces.class, PageFluid.class, PageSound.class, PageShare.class};

    @Test
    public void sevenPagesInOrderEachPlaysItsMotionWhenShown() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The pager is the first child of the content container.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(7, pager.getAdapter().getCount());
        for (int i = 0; i < ORDER.length; i++) {
            MovingView page = activity.mPages[i];
            assertSame(ORDER[i], page.getClass());
            // Page 0 is shown at launch, so only the later pages are selected, and each must still
            // be at 0 before that, proving motion starts only when a page is shown.
            if (i > 0) {
                assertEquals(0f, page.mPos, 0f);
                pager.setCurrentItem(i);
            }
            // Mid-way after 700 ms and at exactly 1 after another second: the motion ends later
            // than 0.7 s and no later than 1.7 s after the page is shown.
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            assertTrue(page.mPos > 0f && page.mPos < 1f);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(1f, page.mPos, 0f);
            assertEquals(i, pager.getCurrentItem());
            assertSame(pager, page.getParent());
        }
    }

    @Test
    public void everyPictureShows() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        for (MovingView page : activity.mPages) {
            // Resetting mPos draws each page at the start of its motion.
            page.mPos = 0;
            page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 480, 800);
            Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(shot));
            int painted = 0;
            // Samples every fourth pixel in both directions, 120 x 200 = 24000 points. A point
            // counts as painted when its ARGB value is not zero, and more than 100 are required.
            for (int y = 0; y < 800; y += 4) {
                for (int x = 0; x < 480; x += 4) {
                    painted += shot.getPixel(x, y) != 0 ? 1 : 0;
                }
            }
            assertTrue(page.getClass().getSimpleName(), painted > 100);
        }
    }
}
