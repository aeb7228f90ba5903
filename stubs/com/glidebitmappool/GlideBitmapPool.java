package com.glidebitmappool;

import android.graphics.Bitmap;

/**
 * Stand-in for GlideBitmapPool that pools nothing: each bitmap asked for is a new one, and bitmaps
 * handed back are neither kept nor recycled, since they may still be on screen.
 */
public class GlideBitmapPool {

    private GlideBitmapPool() {
    }

    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Dropped here; the library pools it.
     */
    public static void putBitmap(Bitmap bitmap) {
    }

    public static void clearMemory() {
    }
}
