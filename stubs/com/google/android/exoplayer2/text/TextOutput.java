// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.text.TextOutput (served only as an AAR):
// the subtitle output, in the RenderersFactory signature.
package com.google.android.exoplayer2.text;

public interface TextOutput {
}
