/*
 * Checks the event bus rules the game relies on: handlers are found by the type of their single
 * parameter, supertypes and private superclass methods included, a subscriber added twice is
 * served once, handlers may clear and refill the bus mid-delivery, and a handler's exception
 * reaches the sender as thrown. The after-each clear keeps the static bus from carrying
 * subscribers between tests.
 */
package com.nornevel.bus;

import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.game.screen.event.DisposeResourceEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EventBusTest {

    static class BaseSubscriber implements EventSubscriber {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        private void onDispose(DisposeResourceEvent event) {
            received.add(event);
        }

        /**
         * If the bus delivered through this method, every event would add an open request and the
         * counts below would be higher; they show delivery goes only to annotated methods.
         */
        @Override
        public void inform(Event event) {
            // like InnController: sends instead of receiving
            EventBus.inform(new OpenGameScreenEvent(null));
        }
    }

    static class Subscriber extends BaseSubscriber {
        @Subscribe
        void on(OpenGameScreenEvent event) {
            received.add("open");
        }

        @Subscribe
        void on(DisposeResourceEvent event) {
            received.add("dispose");
        }

        @Subscribe
        public void any(Event event) {
            received.add("any");
        }
    }

    @AfterEach
    void clear() {
        EventBus.clear();
    }

    @Test
    void deliversByParameterTypeUpTheHierarchyOnceForDoubleSubscription() {
        Subscriber subscriber = new Subscriber();
        EventBus.subscribe(subscriber);
        // The repeat subscription must not double deliveries: three entries, not six.
        EventBus.subscribe(subscriber);
        DisposeResourceEvent event = new DisposeResourceEvent();

        EventBus.inform(event);

        assertEquals(3, subscriber.received.size());
        // The event object comes from the private superclass handler, dispose from the subclass
        // handler, any from the Event-typed one.
        assertTrue(subscriber.received.containsAll(List.of(event, "dispose", "any")));
        subscriber.received.clear();
        EventBus.inform(new OpenGameScreenEvent(null));
        assertEquals(2, subscriber.received.size());
        assertTrue(subscriber.received.containsAll(List.of("open", "any")));
    }

    @Test
    void handlersMayClearAndSubscribeWhileDelivering() {
        Subscriber next = new Subscriber();
        Object screen = new Object() {
            @Subscribe
            void open(OpenGameScreenEvent event) {
                EventBus.clear();
                EventBus.subscribe(next);
            }
        };
        EventBus.subscribe(screen);
        EventBus.subscribe(new Subscriber());

        EventBus.inform(new OpenGameScreenEvent(null));
        // next was subscribed during this delivery and must not receive the event in progress.
        assertTrue(next.received.isEmpty());

        EventBus.inform(new DisposeResourceEvent());
        // After the clear only next is left, and it gets the event object, dispose and any.
        assertEquals(3, next.received.size());
    }

    @Test
    void handlerExceptionReachesTheSenderUnwrapped() {
        EventBus.subscribe(new Object() {
            @Subscribe
            void fail(DisposeResourceEvent event) {
                throw new IllegalStateException("handler");
            }
        });

        IllegalStateException ex = assertThrows(IllegalStateException.class,
                () -> EventBus.inform(new DisposeResourceEvent()));
        assertEquals("handler", ex.getMessage());
    }
}
