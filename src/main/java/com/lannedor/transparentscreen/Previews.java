/*
 * Preview gallery that compares the touch-down and touch-up x positions to pick a swipe direction.
 * It then steps to the next or previous drawable, and a toast reports when the end of the list is
 * reached. Back returns to the content page.
 */
package com.lannedor.transparentscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Swipes step through the three preview drawables. position moves one step per swipe and stays
 * within 0 to lastIndex.
 */
public class Previews extends AppCompatActivity {
    /**
     * The x position at finger-down, compared at finger-up to decide the swipe direction.
     */
    float thepointx;
    ImageSwitcher imageSwitcher;
    int[] pres = {R.drawable.preview1, R.drawable.preview2, R.drawable.preview3};
    /**
     * With three drawables lastIndex is 2, so position only takes the values 0, 1 or 2.
     */
    int lastIndex = pres.length -1;
    int position = 0;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previews);
        imageView = findViewById(R.id.image);
        imageSwitcher = findViewById(R.id.imageswitcher);

        // The screen opens on pres[0], because position starts at 0.
        imageView.setBackgroundResource(pres[position]);

    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                thepointx = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // For example, down at 500 and up at 200 gives 500 > 200, a right-to-left swipe,
                // so position goes from 0 to 1. Equal x values, as in a tap, fall to the else
                // branch and count as a left-to-right swipe.
                float currentX = touchevent.getX();
                // handling right-to-left swipe
                if (thepointx > currentX) {
                    // At position 2 the step is refused and the toast shows, so pres is never read
                    // past its end.
                    if (position < lastIndex) {
                        // The switcher and the image view advance together, but only position
                        // chooses the shown drawable.
                        imageSwitcher.showNext();
                        position++;
                        imageView.setBackgroundResource(pres[position]);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "No more Images", Toast.LENGTH_LONG).show();
                    }
                }
                // handling left-to-right swipe
                else {
                    // The matching guard keeps position from going below 0. At 0 the toast shows
                    // instead.
                    if (position > 0) {
                        imageSwitcher.showPrevious();
                        position--;
                        imageView.setBackgroundResource(pres[position]);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "No more Images", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
        // Returning false reports the event as not consumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The intent then brings an existing
        // ContentPage to the front through CLEAR_TOP with SINGLE_TOP.
        super.onBackPressed();

        Intent i = new Intent(this, ContentPage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}
