// UIL's configuration builder, under the app's short name: its settings as fields.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

public class i {
    public Context b;
    public Executor c, d, e;
    public boolean f, g, j, u;
    public int h_2 = Builder.DEFAULT_THREAD_POOL_SIZE;
    public int i = Builder.DEFAULT_THREAD_PRIORITY;
    public int k = com.b.a.b.a.h.a;
    public int l, n;
    public long m;
    public MemoryCache o;
    public DiskCache p;
    public FileNameGenerator q;
    public ImageDownloader r;
    public ImageDecoder s;
    public DisplayImageOptions t;

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
