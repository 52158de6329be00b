// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.metadata.MetadataOutput (served only as
// an AAR): the metadata output, in the RenderersFactory signature.
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
}
