/*
 * Keeps one shared hub holding a set of subscribers. init creates it once, and getDefault returns
 * null until init has run.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's event hub: it keeps the set of subscribers.
 */
public class EventHub {

    private static EventHub defaultHub;

    /**
     * A set, so registering twice keeps one entry, and one unregister removes it.
     */
    private final Set<Object> subscribers = new HashSet<Object>();

    /**
     * The context is not used, and later calls leave the existing hub in place.
     */
    public static synchronized void init(Context context) {
        if (defaultHub == null) {
            defaultHub = new EventHub();
        }
    }

    public static EventHub getDefault() {
        return defaultHub;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
