/*
 * Test-only placeholder: Robolectric's WallpaperManager shadow names this class (Android 16) in its
 * method signatures, and the SDK 35 runtime lacks it, so WallpaperManager could not load in tests.
 * Nothing uses it.
 */
package android.app.wallpaper;

/**
 * It is empty and final, so it serves only as a name for types to resolve to.
 */
public final class WallpaperDescription {
}
