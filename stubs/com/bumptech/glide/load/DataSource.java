// Stand-in for com.bumptech.glide.load.DataSource (Glide 4, served only as an AAR): where a loaded
// resource came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
