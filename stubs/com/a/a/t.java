// Volley's RequestQueue, under the app's short name.
package com.a.a;

import com.android.volley.RequestQueue;

public class t {
    private final RequestQueue queue;

    public t(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(q<?> request) {
        request.setShouldCache(request.h);
        queue.add(request);
    }
}
