/*
 * Settings activity that only calls the superclass onCreate and sets no content view.
 */
package com.lannedor.transparentscreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class LiveWallpaperSettings extends Activity {

	private Button button1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
