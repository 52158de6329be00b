// Stand-in for the device SDK's (MDS) hook that is handed the native instance on start.
package com.elnoro.mds;

import android.content.Context;

public interface LegacyHandlerInterface {

    boolean init(Long sdsInstance, Context context);
}
