package app.browser.ui;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default event bus and posts events to them.
 */
public class EventBusRegistry {

    public static void register(Object subscriber) {
        // Guards against a second register, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
