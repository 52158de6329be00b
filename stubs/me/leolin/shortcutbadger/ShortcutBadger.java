// Stand-in for ShortcutBadger (me.leolin:ShortcutBadger, served only as an AAR): the launcher icon
// badge. It badges through the generic badge broadcast when a home launcher and the app's launcher
// activity are known; otherwise badges are unsupported and nothing is sent.
package me.leolin.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public final class ShortcutBadger {

    static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private ShortcutBadger() {
    }

    public static boolean isBadgeCounterSupported(Context context) {
        return homeLauncher(context) != null && launcherComponent(context) != null;
    }

    public static boolean applyCount(Context context, int badgeCount) {
        ComponentName component = launcherComponent(context);
        if (homeLauncher(context) == null || component == null) {
            return false;
        }
        // Every launcher gets this generic broadcast, while ShortcutBadger picks a badger by the
        // home launcher's package and keeps this one as its default.
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    private static ResolveInfo homeLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        return context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
    }

    private static ComponentName launcherComponent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? null : launch.getComponent();
    }
}
