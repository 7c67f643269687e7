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

    /**
     * The engine is not attached to a window, so it is given the message caller that its surface
     * holder posts to.
     */
    private static void create(WallpaperService.Engine engine) throws Exception {
        Field caller = WallpaperService.Engine.class.getDeclaredField("mCaller");
        caller.setAccessible(true);
        caller.set(engine, new HandlerCaller(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), message -> { }, true));
        engine.onCreate(engine.getSurfaceHolder());
    }

    /**
     * Shows the wallpaper; returns the camera that its engine opened.
     */
    private static Camera show(WallpaperService.Engine engine) throws Exception {
        engine.onVisibilityChanged(true);
        Field field = engine.getClass().getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(engine);
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void transparentPreviewsBackCameraWhileVisible() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        MyWallpaperService_Transparent.MovieLiveWallpeperEngine engine = (MyWallpaperService_Transparent.MovieLiveWallpeperEngine)
                Robolectric.setupService(MyWallpaperService_Transparent.class).onCreateEngine();
        create(engine);
        ShadowCamera camera = shadowOf(show(engine));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.isPreviewing());
        assertSame(engine.hold, camera.getPreviewDisplay());
        assertEquals(90, camera.getDisplayOrientation());

        engine.onVisibilityChanged(false);
        assertTrue(camera.isReleased());

        camera = shadowOf(show(engine));
        engine.onDestroy();
        assertTrue(camera.isReleased());
    }

    @Test
    public void mirrorPreviewsFrontCameraWhileVisible() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        MyWallpaperService_Mirror.MovieLiveWallpeperEngine engine = (MyWallpaperService_Mirror.MovieLiveWallpeperEngine)
                Robolectric.setupService(MyWallpaperService_Mirror.class).onCreateEngine();
        create(engine);
        ShadowCamera camera = shadowOf(show(engine));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.isPreviewing());
        assertSame(engine.hold, camera.getPreviewDisplay());
        assertEquals(90, camera.getDisplayOrientation());

        engine.onVisibilityChanged(false);
        assertTrue(camera.isReleased());
    }

    @Test
    public void bothListedAsWallpapersWithEmptySettingsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        List<String> labels = new ArrayList<>();
        for (ResolveInfo service : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            WallpaperInfo info = new WallpaperInfo(context, service);
            assertEquals(LiveWallpaperSettings.class.getName(), info.getSettingsActivity());
            assertEquals("android.permission.BIND_WALLPAPER", service.serviceInfo.permission);
            labels.add(info.loadLabel(pm).toString());
        }
        assertTrue(labels.contains("TransparentScreen"));
        assertTrue(labels.contains("Mirror Screen"));

        Intent settings = new Intent().setClassName(context, LiveWallpaperSettings.class.getName());
        assertNotNull(pm.resolveActivity(settings, 0));
        Activity window = Robolectric.buildActivity(LiveWallpaperSettings.class, settings).setup().get();
        assertFalse(window.isFinishing());
        assertEquals(0, ((ViewGroup) window.findViewById(android.R.id.content)).getChildCount());
    }
}
