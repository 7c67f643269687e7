/*
 * Takes the next intent an activity started and fails unless its component is the given class.
 */
package com.lannedor.transparentscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/**
 * Where a screen went: the activity it started last must be the given one.
 */
class Nav {
    static Intent opened(Activity from, Class<?> to) {
        // The intent is removed as it is read. With none left, the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }
}
