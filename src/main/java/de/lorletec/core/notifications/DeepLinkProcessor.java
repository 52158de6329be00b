package de.lorletec.core.notifications;

/**
 * The app's deep link processor.
 */
public class DeepLinkProcessor extends DeepLinkProcessorBase {
}
