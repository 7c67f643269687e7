/*
 * Each case builds one screen with setup() and drives it as a user would, reading the results
 * through Robolectric shadows and Nav.opened. The Previews case sends raw touch events, so it
 * depends on the direction rule traced below. The exit case prepares AppwallUtils.exit before the
 * activity starts.
 */
package com.lannedor.transparentscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The how-to steps, the previews, the privacy page and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void stepsListsEightStepsAndGoesBack() {
        Steps steps = Robolectric.buildActivity(Steps.class).setup().get();
        RecyclerView list = steps.findViewById(R.id.usage);
        StepsAdapter adapter = (StepsAdapter) list.getAdapter();
        assertEquals(8, adapter.getItemCount());
        for (int i = 0; i < 8; i++) {
            // Rows are created and bound by hand rather than laid out, so all eight are checked
            // even if the screen shows fewer.
            StepsAdapter.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // The step labels are one-based: index 0 reads "Step:1" and index 7 reads "Step:8".
            assertEquals("Step:" + (i + 1), row.steps.getText().toString());
            assertEquals(steps.subtitles[i], row.contents.getText().toString());
        }
        assertEquals("Click TransparentLiveWallPaper", steps.subtitles[0]);

        steps.findViewById(R.id.back).performClick();
        Nav.opened(steps, ContentPage.class);
        assertTrue(steps.isFinishing());
    }

    private static void swipe(Previews previews, float fromX, float toX) {
        previews.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        previews.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static int shownPreview(Previews previews) {
        ImageView image = previews.findViewById(R.id.image);
        // The preview is set as the ImageView's background, not its image, so the resource id is
        // read from the background drawable.
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    @Test
    public void previewsSwipeWithinTheThreeImages() {
        Previews previews = Robolectric.buildActivity(Previews.class).setup().get();
        assertEquals(R.drawable.preview1, shownPreview(previews));
        // A swipe 200 px to the right asks for the previous image. At preview1 nothing moves and
        // the "No more Images" toast shows.
        swipe(previews, 100, 300);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.preview1, shownPreview(previews));

        // A swipe to the left goes forward: preview1, then preview2, then preview3. Past preview3
        // it toasts and stays.
        swipe(previews, 300, 100);
        assertEquals(R.drawable.preview2, shownPreview(previews));
        swipe(previews, 300, 100);
        assertEquals(R.drawable.preview3, shownPreview(previews));
        // The toasts are cleared so that the next check sees a new "No more Images" toast, not the
        // one left from the first swipe.
        ShadowToast.reset();
        swipe(previews, 300, 100);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.preview3, shownPreview(previews));
        swipe(previews, 100, 300);
        assertEquals(R.drawable.preview2, shownPreview(previews));

        previews.onBackPressed();
        Nav.opened(previews, ContentPage.class);
    }

    @Test
    public void privacyPolicyLoadsItsPageAndGoesBack() {
        privacypolicy policy = Robolectric.buildActivity(privacypolicy.class).setup().get();
        WebView page = policy.findViewById(R.id.webview);
        // The policy page must be loaded in the WebView when the screen is created.
        assertEquals("https://privacy.example/policy", shadowOf(page).getLastLoadedUrl());
        policy.onBackPressed();
        Nav.opened(policy, ContentPage.class);
    }

    @Test
    public void exitScreenButtonsAndWall() {
        // The exit wall is prepared first, as the launcher does at start. ExitActivity must put
        // that same view first in recyclerView_layout.
        AppwallUtils.ExitAppWall(RuntimeEnvironment.getApplication());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        LinearLayout wall = exit.findViewById(R.id.recyclerView_layout);
        assertSame(AppwallUtils.exit, wall.getChildAt(0));
        exit.onBackPressed();
        // Back must not finish the exit screen; only its buttons leave it.
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.home).performClick();
        Nav.opened(exit, ContentPage.class);
        assertTrue(exit.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the same screen must leave the wall slot empty. The exit button must still
        // finish it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        wall = exit.findViewById(R.id.recyclerView_layout);
        assertEquals(0, wall.getChildCount());
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
