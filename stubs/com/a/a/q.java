// Volley's Request, under the app's short name; h is should-cache.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class q<T> extends Request<T> {
    public boolean h;

    public q(String url, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
    }
}
