// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.C (served only as an AAR): the
// constants the player stand-in uses.
package com.google.android.exoplayer2;

public final class C {

    public static final int WAKE_MODE_NONE = 0;

    private C() {
    }
}
