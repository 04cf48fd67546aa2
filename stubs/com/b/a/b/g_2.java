// UIL's ImageLoaderConfiguration built from i's fields, under the app's short name.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration configuration;

    public g_2(i b, byte unused) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(b.b)
                .taskExecutor(b.c).taskExecutorForCachedImages(b.d).memoryCache(b.o).diskCache(b.p)
                .imageDownloader(b.r).imageDecoder(b.s).defaultDisplayImageOptions(b.t);
        configuration = (b.u ? builder.writeDebugLogs() : builder).build();
    }
}
