package com.calmedor.videodownloader.utils.event;

/**
 * The app's bus: every post goes to greenrobot's default EventBus, which the app shares.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * A bare signal posted on the bus.
     */
    public interface EventBusListener {
        void onEvent();
    }
}
