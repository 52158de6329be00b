/*
 * Holds the pusher channel state shared by heart rate consumers. subscribe first leaves a
 * different previous channel, then subscribes through the PusherSubscriber. Only if that succeeds
 * does it register the consumer type, store channel and callback, and enable the consumer.
 * Subclasses such as LivestreamHrConsumer act on heart rates only while enabled, with a subscriber
 * and a channel, which is the same test isActive makes.
 */
package de.lorletec.common.beacons;

import androidx.annotation.Nullable;

import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;

import shared.TypeIds;

/**
 * Base class for consumers dependent on pusher channels
 */
public abstract class PusherHrConsumer implements HrConsumerInterface, PusherHrConsumerInterface {

    protected String channel;
    protected String consumerId;
    protected PusherSubscriber subscriber;
    protected PusherSubscriptionCallback callback;
    protected boolean enabled;

    public PusherHrConsumer(String id, PusherSubscriber subscriber) {
        this.consumerId = id;
        this.subscriber = subscriber;
        this.enabled = false;
    }

    @Override
    public void subscribe(String channel, PusherSubscriptionCallback callback, @Nullable Object... events) {
        if (subscriber == null) return;
        // Subscribing again to the same channel skips leaving it first.
        if (!Empty.string(this.channel)) {
            // unsubscribe from the previous channel when switching to another one
            if (Compare.differ(channel, this.channel)) {
                unsubscribeChannel();
            }
        }

        // Every event must be a String, or the cast throws; null or empty events pass a null
        // array. Example: LivestreamHrConsumer passes "member_list_hr" and "member_list_update",
        // giving an array of two names.
        String[] array = null;
        if (!Empty.array(events)) {
            array = new String[events.length];
            for (int i = 0; i < events.length; i++) {
                array[i] = (String) events[i];
            }
        }
        if (subscriber.subscribe(channel, callback, array)) {
            subscriber.registerConsumer(getType());
            this.callback = callback;
            this.channel = channel;
            this.enabled = true;
        } else {
            this.enabled = false;
        }
    }

    /**
     * Disables the consumer and leaves the current channel
     */
    @Override
    public void unsubscribe() {
        // The consumer is disabled even when no channel was set; the stored callback is kept.
        enabled = false;
        if (subscriber == null || Empty.string(channel)) {
            return;
        }
        unsubscribeChannel();
        reset();
    }

    public boolean isActive() {
        return enabled && subscriber != null && !Empty.string(channel);
    }

    /**
     * Resets the consumer to the initial state
     */
    public void reset() {
        this.enabled = false;
        this.channel = null;
    }

    /**
     * Assumes subscriber is non-null, which every caller checks first; leaves the channel, then
     * unregisters this consumer's type.
     */
    protected void unsubscribeChannel() {
        subscriber.unsubscribe(channel);
        subscriber.unregisterConsumer(getType());
    }

    @Override
    public void enable() {
        this.enabled = true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void release() {
        // Does nothing unless subscribed. Afterwards subscriber is null, so any later subscribe
        // call returns at once.
        if (subscriber != null && !Empty.string(channel)) {
            enabled = false;
            callback = null;
            unsubscribeChannel();
            channel = null;
            subscriber = null;
        }
    }

    /**
     * Delegates to TypeIds.of. The value is what registerConsumer and unregisterConsumer receive,
     * and subclasses may override it, as LivestreamHrConsumer returns 1.
     */
    @Override
    public int getType() {
        return TypeIds.of(this);
    }
}
