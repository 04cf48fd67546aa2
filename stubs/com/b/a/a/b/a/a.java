// UIL's FuzzyKeyMemoryCache, under the app's short name.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Comparator;

public class a extends com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache {
    public a(MemoryCache cache, Comparator<String> keyComparator) {
        super(cache, keyComparator);
    }
}
