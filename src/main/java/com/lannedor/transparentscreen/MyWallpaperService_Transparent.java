/*
 * Live wallpaper that shows the live preview of the default camera as the wallpaper. The service
 * creates one engine per wallpaper instance, and each engine wraps its surface holder in
 * VideoSurfaceHolder, which the camera draws its preview into. The camera is opened when the
 * wallpaper becomes visible and released when it is hidden or the engine is destroyed. Rotation is
 * set on each opening from the current configuration.
 */
package com.lannedor.transparentscreen;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Method;

public class MyWallpaperService_Transparent extends WallpaperService {


    SurfaceView mPreview;

    public WallpaperService.Engine onCreateEngine() {
        return new MovieLiveWallpeperEngine();
    }

    private Handler handler=null;
    int currentCameraId = 0;




    /**
     * mCamera holds the open camera from startVideo until stopVideo releases it and clears the
     * field.
     */
    public class MovieLiveWallpeperEngine extends WallpaperService.Engine {
        private static final String TAG = "MovieLiveWallpeperEngine";
        private Camera mCamera=null;
        public SurfaceHolder hold;


        public MovieLiveWallpeperEngine() {
            super();

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // The wrapper is made once and handed to the camera on every startVideo, so each
            // preview draws to this engine's surface.
            hold = new VideoSurfaceHolder(getSurfaceHolder());

            hold.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);

            // Both setType calls pass straight through, so the second one, push buffers, is the
            // type left in place.
            hold.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }


        @Override
        public void onDestroy() {
            // Stops and releases a camera that is still held when the engine is destroyed, before
            // the base class tears the engine down.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();

            }
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
           // Every show opens the camera and every hide releases it, so the camera is held only
           // while the wallpaper is on screen.
           if(visible){
                startVideo();
            } else{
                stopVideo();
            }
        }

        public void setDisplayOrientation(Camera camera, int angle) {
            Method method;
            try
            {
                // Looks up setDisplayOrientation by reflection and calls it with angle. Any lookup
                // or invoke failure is ignored, which leaves the preview at its default rotation.
                method = camera.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
                if (method != null)
                    method.invoke(camera, new Object[] { angle });
            }
            catch (Exception e1)
            {
            }
        }


        public void startVideo() {
            // Read on every start, so a rotation that happens between a hide and a show is picked
            // up on the next show.
            int orientation = MyWallpaperService_Transparent.this.getResources().getConfiguration().orientation;
            try {
                // Camera.open with no argument opens the first back-facing camera and returns null
                // when the device has none. The null check below covers that case.
                mCamera = Camera.open(); // attempt to get a Camera instance

                if(mCamera != null){

                    // Portrait rotates the preview by 90 degrees and landscape uses 0. Any other
                    // orientation value leaves the rotation unchanged.
                    if(orientation == Configuration.ORIENTATION_PORTRAIT){
                        setDisplayOrientation(mCamera,90);
                    }
                    if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                        setDisplayOrientation(mCamera,0);
                    }

                    // The preview display must be set before startPreview. The frames then draw
                    // into the wallpaper's surface through the wrapper.
                    mCamera.setPreviewDisplay(hold);
                    mCamera.startPreview();
                }

            } catch (Exception e) {
                // A failure to open the camera or start the preview is only logged, so nothing is
                // shown until the next visibility change tries again.
                Log.e("MovieLiveWallpeperEngi", "Error : "+e.getMessage());
            }
        }
        public void stopVideo() {
            // The null check makes a second hide, or a hide after a failed open, do nothing.
            // Clearing the field afterwards keeps that true.
            if(mCamera!=null){
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        }

        /**
         * Both size and orientation callbacks are ignored, so the preview keeps the rotation
         * chosen in startVideo.
         */
        public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
        }

        public void onOrientationChanged(int orientation)
        {
        }

    }

    /**
     * Passes every SurfaceHolder call through to the wrapped holder, except setKeepScreenOn, which
     * it drops.
     */
    public class VideoSurfaceHolder implements SurfaceHolder {
        private SurfaceHolder surfaceHolder;

        public VideoSurfaceHolder(SurfaceHolder toBeWrapped) {
            surfaceHolder = toBeWrapped;
        }

        public void addCallback(SurfaceHolder.Callback callback) {
            surfaceHolder.addCallback(callback);
        }

        public Surface getSurface() {

            return surfaceHolder.getSurface();
        }

        public Rect getSurfaceFrame() {

            return surfaceHolder.getSurfaceFrame();
        }

        public boolean isCreating() {

            return surfaceHolder.isCreating();
        }

        public Canvas lockCanvas() {

            return surfaceHolder.lockCanvas();
        }

        public Canvas lockCanvas(Rect dirty) {

            return surfaceHolder.lockCanvas(dirty);
        }

        public void removeCallback(SurfaceHolder.Callback callback) {
            surfaceHolder.removeCallback(callback);
        }

        public void setFixedSize(int width, int height) {
            surfaceHolder.setFixedSize(width, height);
        }

        public void setFormat(int format) {
            surfaceHolder.setFormat(format);
        }

        /**
         * Does nothing, so a keep-screen-on request never reaches the wallpaper's holder.
         */
        public void setKeepScreenOn(boolean screenOn) {
        }

        public void setSizeFromLayout() {
            surfaceHolder.setSizeFromLayout();
        }

        public void setType(int type) {
            surfaceHolder.setType(type);
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

    }
}
