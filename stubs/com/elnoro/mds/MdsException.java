// Stand-in for the device SDK's (MDS) error type: a request, connection or subscription failure,
// with the Whiteboard status code when there is one.
package com.elnoro.mds;

public class MdsException extends RuntimeException {

    /** The Whiteboard status of a failed request, 0 for other failures. */
    public final int statusCode;

    public MdsException(String message) {
        this(message, 0);
    }

    public MdsException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public MdsException(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = 0;
    }

    public static MdsException from(Throwable t) {
        return t instanceof MdsException ? (MdsException) t : new MdsException(String.valueOf(t), t);
    }
}
