package com.calvolor.cvs.ui.fragment.interfaces;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the listeners told when a HasViews has its views. Listeners register on the notifier that
 * is current at that moment, see replaceNotifier.
 */
public class OnViewChangedNotifier {

    private static OnViewChangedNotifier currentNotifier;

    private final Set<OnViewChangedListener> listeners = new LinkedHashSet<>();

    /**
     * Makes the given notifier current and returns the one it replaces (null if none).
     */
    public static OnViewChangedNotifier replaceNotifier(OnViewChangedNotifier notifier) {
        OnViewChangedNotifier previousNotifier = currentNotifier;
        currentNotifier = notifier;
        return previousNotifier;
    }

    /**
     * Adds the listener to the current notifier; with no current notifier it is dropped.
     */
    public static void registerOnViewChangedListener(OnViewChangedListener listener) {
        if (currentNotifier != null) {
            currentNotifier.listeners.add(listener);
        }
    }

    public void notifyViewChanged(HasViews hasViews) {
        for (OnViewChangedListener listener : listeners) {
            listener.onViewChanged(hasViews);
        }
    }
}
