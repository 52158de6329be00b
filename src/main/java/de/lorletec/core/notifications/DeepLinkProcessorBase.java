package de.lorletec.core.notifications;

/**
 * Opens what a notification links to; the flavor gives the concrete one
 * (FlavorManager.createDeepLinkProcessor).
 */
public abstract class DeepLinkProcessorBase {
}
