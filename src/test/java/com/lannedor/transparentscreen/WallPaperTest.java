package com.lannedor.transparentscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallPaperTest {

    @Test
    public void tapOpensSettingWithPositionAndItsImage() {
        WallPaperActivity gallery = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery);
        grid.getChildAt(1).performClick();
        Intent tapped = Nav.opened(gallery, WallPaperSetting.class);
        assertEquals(1, tapped.getIntExtra("Position", -1));

        WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class, tapped).setup().get();
        ImageView shown = setting.findViewById(R.id.imagedisplay);
        assertEquals(WallPaperActivity.images[1], shadowOf(shown.getDrawable()).getCreatedFromResId());

        gallery.onBackPressed();
        Intent back = Nav.opened(gallery, ContentPage.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }

    @Test
    public void eachChoiceSetsItsScreensThenContentPage() {
        int[] choices = {R.id.home, R.id.lock, R.id.lockandhome};
        String[] toasts = {"wallpaper set to home screen", "wallpaper set to lock screen", "wallpaper done for both home lock"};
        boolean[] home = {true, false, true};
        boolean[] lock = {false, true, true};
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < choices.length; i++) {
            WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class).setup().get();
            setting.findViewById(R.id.setwallpaper).performClick();
            ShadowDialog.getLatestDialog().findViewById(choices[i]).performClick();

            Bitmap scaled = setting.mainBtmp;
            assertEquals(setting.width, scaled.getWidth());
            assertEquals(setting.height, scaled.getHeight());
            assertEquals(home[i], shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) == scaled);
            assertEquals(lock[i], shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) == scaled);
            assertTrue(ShadowToast.showedToast(toasts[i]));
            Nav.opened(setting, ContentPage.class);
            assertTrue(setting.isFinishing());
        }
    }

    @Test
    public void backGoesToGallery() {
        WallPaperSetting setting = Robolectric.buildActivity(WallPaperSetting.class).setup().get();
        setting.findViewById(R.id.back).performClick();
        Nav.opened(setting, WallPaperActivity.class);
        assertTrue(setting.isFinishing());
    }
}
