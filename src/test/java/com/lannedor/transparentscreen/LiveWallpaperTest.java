/*
 * Exercises the two live wallpaper services without a real window. Each engine is created by hand,
 * and its camera use is read through private fields and ShadowCamera. TransparentScreen must
 * preview camera 0, the back camera, and Mirror camera 1, the front camera. Both must release the
 * camera when hidden, and TransparentScreen also when destroyed. The last case reads the manifest
 * through PackageManager to check that both services are listed as wallpapers with
 * LiveWallpaperSettings as their settings screen.
 */
package com.lannedor.transparentscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;

import com.android.internal.os.HandlerCaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    @Before
    public void addCameras() {
        // Two cameras are registered before each case: id 0 faces back and id 1 faces front. The
        // ids passed to show depend on this mapping.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    /**
     * getDeclaredField searches only the object's own class. mCamera and hold must be declared on
     * the engine subclass itself, or NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The engine is not attached to a window, so it is given the message caller that its surface
     * holder posts to.
     */
    private static WallpaperService.Engine create(WallpaperService service) throws Exception {
        WallpaperService.Engine engine = service.onCreateEngine();
        // mCaller is declared on WallpaperService.Engine, so it is looked up on that class rather
        // than on the engine subclass.
        Field caller = WallpaperService.Engine.class.getDeclaredField("mCaller");
        caller.setAccessible(true);
        // Messages go to an empty callback, so whatever the surface holder posts is dropped.
        caller.set(engine, new HandlerCaller(service, Looper.getMainLooper(), message -> { }, true));
        // onCreate is called directly with the engine's own holder, the step that attaching to a
        // window would take.
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    /**
     * Shows the wallpaper: the camera with the given id previews on the engine's holder, turned
     * 90 degrees for portrait.
     */
    private static ShadowCamera show(WallpaperService.Engine engine, int cameraId) throws Exception {
        // Becoming visible must open the camera and start its preview. The opened camera is then
        // read from the engine's private mCamera.
        engine.onVisibilityChanged(true);
        ShadowCamera camera = shadowOf((Camera) field(engine, "mCamera"));
        assertEquals(cameraId, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.isPreviewing());
        // The preview must draw on the engine's own holder, kept in its field hold.
        assertSame(field(engine, "hold"), camera.getPreviewDisplay());
        assertEquals(90, camera.getDisplayOrientation());
        return camera;
    }

    @Test
    public void transparentPreviewsBackCameraWhileVisible() throws Exception {
        WallpaperService.Engine engine = create(Robolectric.setupService(MyWallpaperService_Transparent.class));
        ShadowCamera camera = show(engine, 0);
        // Hiding must release the camera. Showing again must reopen camera 0, and destroying while
        // visible must release that camera too.
        engine.onVisibilityChanged(false);
        assertTrue(camera.isReleased());

        camera = show(engine, 0);
        engine.onDestroy();
        assertTrue(camera.isReleased());
    }

    @Test
    public void mirrorPreviewsFrontCameraWhileVisible() throws Exception {
        WallpaperService.Engine engine = create(Robolectric.setupService(MyWallpaperService_Mirror.class));
        ShadowCamera camera = show(engine, 1);
        // For the mirror service only the hide path is checked.
        engine.onVisibilityChanged(false);
        assertTrue(camera.isReleased());
    }

    @Test
    public void bothListedAsWallpapersWithEmptySettingsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        List<String> labels = new ArrayList<>();
        // Every service that answers the wallpaper interface is read together with its meta-data.
        // WallpaperInfo parses that meta-data for the settings activity and the label.
        for (ResolveInfo service : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            WallpaperInfo info = new WallpaperInfo(context, service);
            assertEquals(LiveWallpaperSettings.class.getName(), info.getSettingsActivity());
            // The services must require BIND_WALLPAPER, so only a holder of that permission,
            // normally the system, can bind them.
            assertEquals("android.permission.BIND_WALLPAPER", service.serviceInfo.permission);
            labels.add(info.loadLabel(pm).toString());
        }
        // The labels are compared as loaded text, so they must match the manifest's labels
        // exactly.
        assertTrue(labels.contains("TransparentScreen"));
        assertTrue(labels.contains("Mirror Screen"));

        Intent settings = new Intent().setClassName(context, LiveWallpaperSettings.class.getName());
        // resolveActivity gives null unless the settings activity is declared in the manifest.
        assertNotNull(pm.resolveActivity(settings, 0));
        Activity window = Robolectric.buildActivity(LiveWallpaperSettings.class, settings).setup().get();
        assertFalse(window.isFinishing());
        // The settings screen sets no content: its content frame has no children, and it stays
        // open after setup.
        assertEquals(0, ((ViewGroup) window.findViewById(android.R.id.content)).getChildCount());
    }
}
