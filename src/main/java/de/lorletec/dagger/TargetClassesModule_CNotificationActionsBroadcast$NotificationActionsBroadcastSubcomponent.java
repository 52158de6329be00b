/*
 * Dagger fills a NotificationActionsBroadcast's @Inject members from the parent component's
 * bindings, because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.notifications.NotificationActionsBroadcast;

/**
 * Subcomponent that performs member injection on a NotificationActionsBroadcast instance.
 */
@Subcomponent
public interface TargetClassesModule_CNotificationActionsBroadcast$NotificationActionsBroadcastSubcomponent extends AndroidInjector<NotificationActionsBroadcast> {
    /**
     * create(instance) returns an injector bound to that single NotificationActionsBroadcast
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationActionsBroadcast> {}
}
