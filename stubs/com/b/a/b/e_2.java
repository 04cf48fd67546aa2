// UIL's DisplayImageOptions.Builder, under the app's short name.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 extends DisplayImageOptions.Builder {
    public DisplayImageOptions a() {
        return build();
    }
}
