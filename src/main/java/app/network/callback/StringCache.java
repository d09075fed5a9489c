/*
 * Thread-safe string map whose putEntry skips null values, which ConcurrentHashMap would reject; a
 * null key still throws.
 */
package app.network.callback;

import java.util.concurrent.ConcurrentHashMap;

public final class StringCache {
    public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap();

    public final void putEntry(String key, String value) {
        if (value != null) {
            this.cache.put(key, value);
        }

    }

}
