// UIL's BaseImageDownloader, under the app's short name.
package com.b.a.b.d;

import android.content.Context;

public class a extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {
    public a(Context context) {
        super(context);
    }
}
