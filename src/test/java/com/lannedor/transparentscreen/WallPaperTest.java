/*
 * Covers the still-wallpaper path. The gallery passes an index to WallPaperSetting, which shows
 * that image. From a dialog with three choices it scales its bitmap into mainBtmp and hands it to
 * WallpaperManager for the home screen, the lock screen or both, then returns to ContentPage. A
 * custom shadow imitates a platform below API 24 so that the flagless setBitmap path can be
 * checked. SDK_INT is lowered only around the click that sets the wallpaper.
 */
package com.lannedor.transparentscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallPaperTest {

    @Test
    public void tapOpensSettingWithPositionAndItsImage() {
        WallPaperActivity gallery = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery);
        // The child at 1 is the second cell, so Position must be 1 and the setting screen must
        // show images[1].
        grid.getChildAt(1).performClick();
        Intent tapped = Nav.opened(gallery, WallPaperSetting.class);
        assertEquals(1, tapped.getIntExtra("Position", -1));

        // The captured intent is replayed to build WallPaperSetting, so the screen receives the
        // same extras the tap sent.
        WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class, tapped).setup().get();
        ImageView shown = setting.findViewById(R.id.imagedisplay);
        assertEquals(WallPaperActivity.images[1], shadowOf(shown.getDrawable()).getCreatedFromResId());

        gallery.onBackPressed();
        Intent back = Nav.opened(gallery, ContentPage.class);
        // The back intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }

    @Test
    public void eachChoiceSetsItsScreensThenContentPage() {
        int[] choices = {R.id.home, R.id.lock, R.id.lockandhome};
        String[] toasts = {"wallpaper set to home screen", "wallpaper set to lock screen", "wallpaper done for both home lock"};
        // Expected targets by index: home only, lock only, then both. Each flag's bitmap is
        // compared with mainBtmp.
        boolean[] home = {true, false, true};
        boolean[] lock = {false, true, true};
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < choices.length; i++) {
            // Each choice finishes its screen, so a new one is built every time round the loop.
            WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class).setup().get();
            setting.findViewById(R.id.setwallpaper).performClick();
            // setwallpaper opens the choice dialog, and the choice is clicked in the latest dialog
            // shown.
            ShadowDialog.getLatestDialog().findViewById(choices[i]).performClick();

            Bitmap scaled = setting.mainBtmp;
            // The bitmap that is set must be scaled to the screen's width and height fields.
            assertEquals(setting.width, scaled.getWidth());
            assertEquals(setting.height, scaled.getHeight());
            // The comparison is by identity: the very bitmap scaled into mainBtmp must reach
            // WallpaperManager, not a copy.
            assertEquals(home[i], shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) == scaled);
            assertEquals(lock[i], shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) == scaled);
            assertTrue(ShadowToast.showedToast(toasts[i]));
            Nav.opened(setting, ContentPage.class);
            assertTrue(setting.isFinishing());
        }
    }

    /** A WallpaperManager as below API 24, which has no setBitmap with flags. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperManagerBeforeN extends ShadowWallpaperManager {
        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            // Below API 24 this one-argument call is the only way in. It is recorded under both
            // flags because such a platform keeps one wallpaper for both the home and lock
            // screens.
            super.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
        }

        @Implementation
        @Override
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            // Any use of the flagged overload fails the case, as that method would be absent on
            // such a platform.
            throw new NoSuchMethodError("setBitmap(Bitmap, Rect, boolean, int)");
        }
    }

    @Test
    @Config(shadows = ShadowWallpaperManagerBeforeN.class)
    public void belowApi24HomeAndBothSetTheOneWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // The real level is saved so that the finally block can put it back even if the click
        // throws.
        int sdk = Build.VERSION.SDK_INT;
        // Only home and both are tried, since this platform has no separate lock wallpaper.
        for (int choice : new int[] {R.id.home, R.id.lockandhome}) {
            WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class).setup().get();
            setting.findViewById(R.id.setwallpaper).performClick();
            // SDK_INT is lowered to M, which is 23, only after setup. The activity is created at
            // the normal level, and only the click sees the older one.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
            try {
                ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            // Both choices must leave mainBtmp as the system wallpaper by way of the one-argument
            // call.
            assertSame(setting.mainBtmp, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
            Nav.opened(setting, ContentPage.class);
        }
    }

    @Test
    public void backGoesToGallery() {
        WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class).setup().get();
        // Back on this screen returns to the gallery, not to ContentPage, and finishes the screen.
        setting.findViewById(R.id.back).performClick();
        Nav.opened(setting, WallPaperActivity.class);
        assertTrue(setting.isFinishing());
    }
}
