package de.lorletec.start;

import backend.BackendServer;

import java.io.File;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: boots the app like a user would (backend stand-in, Application, launcher Activity)
 * inside a Robolectric sandbox, runs the steps given in -Dlaunch.steps, prints the view tree and
 * writes a PNG. Usage: Launcher [out.png]; steps: click:&lt;id&gt; type:&lt;id&gt;=&lt;text&gt;
 * wait:&lt;seconds&gt; shot:&lt;file&gt; (ids are resource entry names).
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        // With initialize false, this checks that the classes are built without running their
        // static code outside the sandbox.
        for (String name : new String[] {"de.lorletec.LorleTecApp", "de.lorletec.ui.MainActivity"}) {
            try {
                Class.forName(name, false, Launcher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet (see the <exclude> lines of pom.xml)");
                System.out.println("LAUNCH FAILED");
                System.exit(1);
            }
        }
        // Set before the run, because launch() reads it.
        System.setProperty(LaunchSession.OUT_PROPERTY, args.length > 0 ? args[0] : "screenshot.png");
        if (System.getProperty("api.url") == null) {
            // the app's backend: the stand-in with the shipped data file, on a free local port
            File data = new File(System.getProperty("backend.data", "stubs/backend/data.json"));
            // Port 0 lets the system pick a free port. This is skipped when api.url is given.
            System.setProperty("api.url", BackendServer.start(0, data).url());
        }
        // Cloudinary's own setting: the cloud of media named without one (the songs' audio), on
        // this machine; nothing fetches those files (the player stand-in decodes nothing)
        if (System.getProperty("CLOUDINARY_URL") == null) {
            System.setProperty("CLOUDINARY_URL", "cloudinary://fitmitlisa?secure=false&private_cdn=true&cname="
                    + System.getProperty("api.url").replaceAll("^https?://|/$", ""));
        }
        // the stand-in also serves the Runtastic partner API, whose address the app names in full
        System.setProperty("runtastic.url", System.getProperty("runtastic.url", System.getProperty("api.url")));
        // the account's beacons in the Kontakt.io cloud (its stand-in reads them from this file)
        System.setProperty("kontakt.devices", System.getProperty("kontakt.devices", "stubs/com/kontakt/devices.json"));
        // All properties are set above, because the session reads them once it is running.
        Result r = new JUnitCore().run(LaunchSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        // Robolectric leaves non-daemon threads around: exit explicitly
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
