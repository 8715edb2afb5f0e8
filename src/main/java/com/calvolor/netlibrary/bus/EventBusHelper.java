package com.calvolor.netlibrary.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts to the default EventBus. An object already registered is not registered again,
 * and unRegister of an object not registered does nothing.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
