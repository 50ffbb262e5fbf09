// Stand-in for GlideBitmapPool's com.glidebitmappool.GlideBitmapPool (library no registry serves).
package com.glidebitmappool;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/** Stand-in: the process-wide pool of reusable bitmaps, backed by Glide's {@link LruBitmapPool}. */
public class GlideBitmapPool {

    private static BitmapPool pool;

    private GlideBitmapPool() {
    }

    /** Makes a new pool holding at most {@code maxSize} bytes of bitmaps, emptying the old one. */
    public static synchronized void initialize(int maxSize) {
        if (pool != null) {
            pool.clearMemory();
        }
        pool = new LruBitmapPool(maxSize);
    }
}
