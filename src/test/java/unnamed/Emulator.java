package unnamed;

import org.microemu.app.Headless;

/**
 * Starts MicroEmulator headless once per test JVM, with its own launcher and no
 * game loop, so that Image, Graphics and RecordStore work in the tests.
 */
final class Emulator {

    private static boolean started;

    static synchronized void start() {
        if (!started) {
            Headless.main(new String[]{"--usesystemclassloader"});
            started = true;
        }
    }
}
