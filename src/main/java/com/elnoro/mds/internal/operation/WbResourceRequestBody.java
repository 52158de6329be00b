/*
 * Turns a JSON payload and a numeric method code into an immutable request description: a request
 * type, a target Uri, and either a JSON contract string or one chunk of streamed bytes. The static
 * parse method is the only way to build one, choosing among three private constructors. Every
 * failure, from a missing Uri to bad Base64, ends as an ERROR body carrying a message rather than
 * a thrown exception. Callers read the request type first and then the getters that apply to it.
 */
package com.elnoro.mds.internal.operation;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

class WbResourceRequestBody {
    private static final String TAG = WbResourceRequestBody.class.getSimpleName();

    private final RequestType requestType;
    private final Uri uri;
    private final String contract;
    private final byte[] streamData;
    private final long streamOffset;
    private final long streamTotalLength;
    /**
     * Message for ERROR bodies; when built from a caught exception it is that exception's message,
     * which can be null.
     */
    private final String error;

    /**
     * Create request message with string contract
     */
    private WbResourceRequestBody(RequestType requestType, Uri uri, String contract) {
        this.requestType = requestType;
        this.uri = uri;
        this.contract = contract;

        // Stream fields get neutral values, so non-stream requests report no data and zero
        // offsets.
        this.streamData = null;
        this.streamOffset = 0;
        this.streamTotalLength = 0;
        this.error = "";
    }

    /**
     * Create request message with streamed data
     */
    private WbResourceRequestBody(Uri uri,
                                  byte[] streamData,
                                  long streamOffset,
                                  long streamTotalLength) {
        this.requestType = RequestType.PUT_STREAM;
        this.uri = uri;
        this.contract = "";

        this.streamData = streamData;
        this.streamOffset = streamOffset;
        this.streamTotalLength = streamTotalLength;
        this.error = "";
    }

    /**
     * Create request message to describe failed payload parsing
     */
    private WbResourceRequestBody(String message) {
        this.requestType = RequestType.ERROR;
        // ERROR bodies have no target, so getRequestUri returns null for them.
        this.uri = null;
        this.contract = "";

        this.streamData = null;
        this.streamOffset = 0;
        this.streamTotalLength = 0;
        this.error = message;
    }

    String getContract() {
        return contract;
    }

    String getError() {
        return error;
    }

    RequestType getRequestType() {
        return requestType;
    }

    Uri getRequestUri() {
        return uri;
    }

    byte[] getStreamData() {
        return streamData;
    }

    long getStreamOffset() {
        return streamOffset;
    }

    long getStreamTotalLength() {
        return streamTotalLength;
    }

    static WbResourceRequestBody parse(int localMethod, String payload) {
        WbResourceRequestBody requestBody;
        try {
            // Invalid JSON throws here, and the catch below turns it into an ERROR body.
            JSONObject requestBodyObject = new JSONObject(payload);

            // getString throws when the Uri key is absent, so such payloads also become ERROR
            // bodies carrying the JSON exception's message.
            String path = requestBodyObject.getString("Uri");
            if (path.isEmpty()) {
                requestBody = new WbResourceRequestBody("Invalid request uri.");
            }
            else {
                // localMethod: 0 = POST, 1 = GET, 2 = PUT, 3 = DEL
                if (localMethod == 1) {
                    // The Content object is re-serialized as the contract string; getJSONObject
                    // throws, and so yields an ERROR body, if Content is present but not an
                    // object.
                    if (requestBodyObject.has(CONTRACT_FIELD_CONTENT)) {
                        JSONObject contentObject = requestBodyObject.getJSONObject(CONTRACT_FIELD_CONTENT);
                        requestBody = new WbResourceRequestBody(RequestType.GET,
                                Uri.parse(path), contentObject.toString());
                    }
                    else {
                        requestBody = new WbResourceRequestBody("Invalid request body.");
                    }
                }

                else if (localMethod == 2) {
                    // Content takes priority; the stream form is used only without Content and
                    // only when all three stream fields are present.
                    if (requestBodyObject.has(CONTRACT_FIELD_CONTENT)) {
                        JSONObject contentObject = requestBodyObject.getJSONObject(CONTRACT_FIELD_CONTENT);
                        requestBody = new WbResourceRequestBody(RequestType.PUT,
                                Uri.parse(path), contentObject.toString());
                    }
                    else if (requestBodyObject.has(CONTRACT_FIELD_STREAM_CONTENT)
                            && requestBodyObject.has(CONTRACT_FIELD_STREAM_TRANSMITTED)
                            && requestBodyObject.has(CONTRACT_FIELD_STREAM_LENGTH)) {

                        // Presence was checked above; optLong still gives 0 if the value cannot be
                        // read as a number.
                        long transmittedLength = requestBodyObject
                                .optLong(CONTRACT_FIELD_STREAM_TRANSMITTED);
                        String streamData = requestBodyObject.optString(CONTRACT_FIELD_STREAM_CONTENT);
                        // Malformed Base64 throws IllegalArgumentException, which the catch turns
                        // into an ERROR body.
                        byte[] dataBytes = Base64.decode(streamData, Base64.DEFAULT);

                        // Treats Transmitted as the byte count through the end of this chunk:
                        // Transmitted 1500 with a chunk decoding to 500 bytes gives offset 1000.
                        long streamOffset = transmittedLength - dataBytes.length;

                        long streamTotalLength = requestBodyObject.optLong(CONTRACT_FIELD_STREAM_LENGTH);

                        requestBody = new WbResourceRequestBody(Uri.parse(path), dataBytes
                                , streamOffset, streamTotalLength);
                    }
                    else {
                        requestBody = new WbResourceRequestBody("Invalid request body.");
                    }
                }

                else if (localMethod == 0) {
                    // POST carries either plain Content or a Subscription object; Content wins
                    // when both are present.
                    if (requestBodyObject.has(CONTRACT_FIELD_CONTENT)) {
                        JSONObject contentObject = requestBodyObject.getJSONObject(CONTRACT_FIELD_CONTENT);
                        requestBody = new WbResourceRequestBody(RequestType.POST,
                                Uri.parse(path), contentObject.toString());
                    }
                    else if (requestBodyObject.has(CONTRACT_FIELD_SUBSCRIPTION)) {
                        JSONObject contentObject = requestBodyObject.getJSONObject(CONTRACT_FIELD_SUBSCRIPTION);
                        requestBody = new WbResourceRequestBody(RequestType.SUBSCRIBE,
                                Uri.parse(path), contentObject.toString());
                    }
                    else {
                        requestBody = new WbResourceRequestBody("Invalid request body.");
                    }
                }

                else if (localMethod == 3) {
                    // DEL mirrors POST, with Unsubscription in place of Subscription.
                    if (requestBodyObject.has(CONTRACT_FIELD_CONTENT)) {
                        JSONObject contentObject = requestBodyObject.getJSONObject(CONTRACT_FIELD_CONTENT);
                        requestBody = new WbResourceRequestBody(RequestType.DEL,
                                Uri.parse(path), contentObject.toString());
                    }
                    else if (requestBodyObject.has(CONTRACT_FIELD_UNSUBSCRIPTION)) {
                        JSONObject contentObject = requestBodyObject.getJSONObject(CONTRACT_FIELD_UNSUBSCRIPTION);
                        requestBody = new WbResourceRequestBody(RequestType.UNSUBSCRIBE,
                                Uri.parse(path), contentObject.toString());
                    }
                    else {
                        requestBody = new WbResourceRequestBody("Invalid request body.");
                    }
                }

                else {
                    // Any code outside 0 to 3 is rejected here.
                    requestBody = new WbResourceRequestBody("Request could not be parsed.");
                }
            }
        }
        catch (Throwable t) {
            // Catching Throwable means parse never throws; the stack trace is logged and the
            // message is kept as the error.
            Log.e(TAG, "Parsing of body for resource request failed with exception", t);
            requestBody = new WbResourceRequestBody(t.getMessage());
        }
        return requestBody;
    }

    /**
     * JSON keys read by parse.
     */
    private static final String CONTRACT_FIELD_SUBSCRIPTION = "Subscription";
    private static final String CONTRACT_FIELD_UNSUBSCRIPTION = "Unsubscription";
    private static final String CONTRACT_FIELD_CONTENT = "Content";
    private static final String CONTRACT_FIELD_STREAM_CONTENT = "Stream";
    private static final String CONTRACT_FIELD_STREAM_TRANSMITTED = "Transmitted";
    private static final String CONTRACT_FIELD_STREAM_LENGTH = "Length";

    /**
     * ERROR marks a failed parse; PUT_STREAM is the only type whose stream getters carry data.
     */
    enum RequestType {
        GET, PUT, POST, DEL, SUBSCRIBE, UNSUBSCRIBE, PUT_STREAM, ERROR
    }
}
