/*
 * Launches the app the way its launcher would. Setting up the launcher activity must fill
 * AppwallUtils.exit. After three seconds of main-looper time it must have started ContentPage and
 * be finishing.
 */
package com.lannedor.transparentscreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its launcher does: the MAIN/LAUNCHER activity of the manifest, then 3 s of
 * splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashOpensContentPageAfterThreeSeconds() throws Exception {
        // AppwallUtils.exit is static and another test may have set it. Clearing it proves that
        // this launch fills it.
        AppwallUtils.exit = null;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is taken from the manifest's launcher intent rather than named, so
        // the test follows whichever activity is declared as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(AppwallUtils.exit);

        // At 2 s nothing has been started; the next second opens ContentPage. This places the
        // splash delay after 2 s and by 3 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Nav.opened(splash, ContentPage.class);
        assertTrue(splash.isFinishing());
        System.out.println("Started " + launcher.getSimpleName() + "; after 3 s it opened " + next.getComponent().getShortClassName());
    }
}
