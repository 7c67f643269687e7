/*
 * Drives ContentPage under Robolectric. It checks the intent each menu button starts, that back
 * leads to ExitActivity, that the camera request repeats until granted, and that the start wall is
 * attached only while online and freed on destroy. Each case builds a fresh activity with setup(),
 * which runs it through create and resume, so onCreate's work is already done when the checks run.
 */
package com.lannedor.transparentscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {

    @Test
    public void buttonsOpenTheirScreens() {
        ContentPage page = Robolectric.buildActivity(ContentPage.class).setup().get();
        page.findViewById(R.id.transparent).performClick();
        // The chooser is matched by its action because its intent names no component, so
        // Nav.opened could not check it.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());

        int[] buttons = {R.id.wallpaper, R.id.steps, R.id.previews, R.id.privacypolicy};
        Class<?>[] screens = {WallPaperActivity.class, Steps.class, Previews.class, privacypolicy.class};
        // The two arrays pair by index. getNextStartedActivity consumes the intent it returns, so
        // each check sees the start made by its own click.
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            Nav.opened(page, screens[i]);
        }
    }

    @Test
    public void backOpensExitScreenAndFinishes() {
        ContentPage page = Robolectric.buildActivity(ContentPage.class).setup().get();
        page.onBackPressed();
        Nav.opened(page, ExitActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void asksForCameraUntilGranted() {
        ContentPage page = Robolectric.buildActivity(ContentPage.class).setup().get();
        // Without a grant, onCreate must request exactly CAMERA.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(page).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The check runs only in onCreate, so the grant shows up only on a newly built page, which
        // must then request nothing.
        page = Robolectric.buildActivity(ContentPage.class).setup().get();
        assertNull(shadowOf(page).getLastRequestedPermission());
    }

    @Test
    public void startWallAttachedOnlyWhenOnline() {
        ActivityController<ContentPage> online = Robolectric.buildActivity(ContentPage.class).setup();
        LinearLayout wall = online.get().findViewById(R.id.appwall_layout);
        // The test environment starts with a connected network, so the wall view is the layout's
        // first child.
        assertSame(AppwallUtils.start, wall.getChildAt(0));
        online.destroy();
        // destroy() runs onDestroy, which must free the shared view so that a later page can add
        // it.
        assertNull(AppwallUtils.start.getParent());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AppStatus.isOnline() is false and the page must leave the layout
        // empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ContentPage offline = Robolectric.buildActivity(ContentPage.class).setup().get();
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.appwall_layout)).getChildCount());
    }
}
