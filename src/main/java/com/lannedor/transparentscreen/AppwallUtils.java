package com.lannedor.transparentscreen;

import android.content.Context;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

/**
 * Keeps two separate app-wall instances so the start and exit walls each build their own layout.
 * The built layouts are cached in static fields for later screens to attach.
 */
public class  AppwallUtils {
  public static MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
   public static MobMatrixAppWall mobMatrixAppWall1 = new MobMatrixAppWall();

  public static LinearLayout start = null, exit = null;

    public static void StartAppWall(Context context) {

        mobMatrixAppWall.MobMatrixStartAppWall(context, MyPackageName(context));
        start = mobMatrixAppWall.layout_recycle(context);
    }

    public static void ExitAppWall(Context context) {

        mobMatrixAppWall1.MobMatrixExitAppWall(context, MyPackageName(context));
        exit = mobMatrixAppWall1.layout_recycle(context);
    }
    /**
     * Despite the name, this returns a store listing URL that ends in this app's package name, not
     * the bare package name.
     */
    public static String MyPackageName(Context context) {
        String pkgName = "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
        return pkgName;
    }
}
