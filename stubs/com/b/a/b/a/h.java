// UIL's QueueProcessingType ordinals, under the app's short name.
package com.b.a.b.a;

public class h {
    public static final int a = 0, b = 1;
}
