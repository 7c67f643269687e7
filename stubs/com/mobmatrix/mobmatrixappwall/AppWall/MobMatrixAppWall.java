/*
 * Stand-in for the app-wall library's MobMatrixAppWall (a cross-promotion service this build cannot
 * have). It fetches no promotions: the wall it builds is a plain empty LinearLayout.
 */
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.widget.LinearLayout;

public class MobMatrixAppWall {

    public void MobMatrixStartAppWall(Context context, String appUrl) {
    }

    public void MobMatrixExitAppWall(Context context, String appUrl) {
    }

    public LinearLayout layout_recycle(Context context) {
        return new LinearLayout(context);
    }
}
