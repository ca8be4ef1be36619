// Stand-in for the router host's ComponentPool: the registry of components, found by registered name, class
// name or the name of any interface they implement.
package com.dratetor.router.pool;

import com.dratetor.router.component.ExtendChannelComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ComponentPool {
    public static final ComponentPool instance = new ComponentPool();

    private static final class Entry {
        final Object component;
        final int priority;
        final Set<String> keys = new LinkedHashSet<>();

        Entry(Object component, int priority) {
            this.component = component;
            this.priority = priority;
        }
    }

    /** Higher priority first, then registration order. */
    private final List<Entry> entries = new ArrayList<>();

    public static ComponentPool getInstance() {
        return instance;
    }

    /**
     * Registers component under each name, its class name and the names of all interfaces it implements.
     * Registering the same object again adds the new names to its entry.
     */
    public synchronized void register(Object component, int priority, String... names) {
        Entry entry = find(component);
        if (entry == null) {
            entry = new Entry(component, priority);
            entries.add(entry);
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Integer.compare(b.priority, a.priority);
                }
            });
        }
        Collections.addAll(entry.keys, names);
        addName(entry.keys, component.getClass());
        for (Class<?> c = component.getClass(); c != null; c = c.getSuperclass()) {
            addInterfaces(entry.keys, c);
        }
    }

    private static void addInterfaces(Set<String> keys, Class<?> type) {
        for (Class<?> i : type.getInterfaces()) {
            addName(keys, i);
            addInterfaces(keys, i);
        }
    }

    private static void addName(Set<String> keys, Class<?> type) {
        keys.add(type.getName());
        if (type.getCanonicalName() != null) {
            keys.add(type.getCanonicalName());
        }
    }

    private Entry find(Object component) {
        for (Entry e : entries) {
            if (e.component == component) {
                return e;
            }
        }
        return null;
    }

    /** The first component (by priority) registered under name, or null. */
    public synchronized Object getComponent(String name) {
        for (Entry e : entries) {
            if (e.keys.contains(name)) {
                return e.component;
            }
        }
        return null;
    }

    /** Every component registered under name, by priority. */
    public synchronized List<Object> getComponents(String name) {
        List<Object> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e.keys.contains(name)) {
                out.add(e.component);
            }
        }
        return out;
    }

    /** Every registered component, by priority. */
    public synchronized List<Object> getAllComponents() {
        List<Object> out = new ArrayList<>();
        for (Entry e : entries) {
            out.add(e.component);
        }
        return out;
    }

    /** The registered channel component, or null. */
    public synchronized ExtendChannelComponent getChannelComponent() {
        for (Entry e : entries) {
            if (e.component instanceof ExtendChannelComponent) {
                return (ExtendChannelComponent) e.component;
            }
        }
        return null;
    }

    /** Forgets every component (for a fresh start in tests). */
    public synchronized void clear() {
        entries.clear();
    }
}
