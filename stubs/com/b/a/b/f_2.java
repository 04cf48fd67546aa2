// UIL's ImageLoader, under the app's short name.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 extends ImageLoader {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    public void a(g_2 configuration) {
        init(configuration.configuration);
    }
}
