package de.lorletec.api.modelnoproguard;

/**
 * The TURN credentials of a video call, as ConversationApi.getWebRtcCreds returns them; nothing
 * reads their fields.
 */
public class WebRtcCreds {
}
