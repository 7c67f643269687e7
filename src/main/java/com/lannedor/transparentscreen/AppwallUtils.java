/*
 * Holds two process-wide app-wall objects, one for app start and one for app exit, plus the
 * layouts they produce. Each method builds its wall with this app's store URL and keeps the
 * returned layout in a static field for an activity to attach later.
 */
package com.lannedor.transparentscreen;

import android.content.Context;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class  AppwallUtils {
  public static MobMatrixAppWall startWall = new MobMatrixAppWall();
   public static MobMatrixAppWall exitWall = new MobMatrixAppWall();

  /**
   * Both stay null until the matching method runs, so readers must check for null first.
   */
  public static LinearLayout start = null, exit = null;

    public static void StartAppWall(Context context) {

        startWall.MobMatrixStartAppWall(context, MyStoreUrl(context));
        start = startWall.layout_recycle(context);
    }

    public static void ExitAppWall(Context context) {

        exitWall.MobMatrixExitAppWall(context, MyStoreUrl(context));
        exit = exitWall.layout_recycle(context);
    }
    /**
     * The store listing URL that ends in this app's package name.
     */
    public static String MyStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
    }
}
