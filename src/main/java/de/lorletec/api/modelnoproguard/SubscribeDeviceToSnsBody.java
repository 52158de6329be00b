package de.lorletec.api.modelnoproguard;

/**
 * The body of a device's topic subscription: the backend subscribes the device to the topics of
 * its project and profile.
 */
public class SubscribeDeviceToSnsBody {
}
