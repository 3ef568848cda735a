/*
 * Gives each test a fresh temporary folder served over HTTP by AdService. before() creates the
 * folder and starts the server, put() writes response bodies into it, and after() stops the server
 * and deletes the folder. A test must put its feeds before the request that reads them.
 */
package com.obsalix.localads;

import adservice.AdService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad-service stand-in for one test, serving the files that the test puts.
 */
public class Feeds extends ExternalResource {
    public static final String API = "localads/web/api/";
    private final TemporaryFolder folder = new TemporaryFolder();
    private AdService adService;

    @Override
    protected void before() throws Throwable {
        folder.create();
        adService = new AdService(folder.getRoot().toPath());
    }

    @Override
    protected void after() {
        adService.stop();
        folder.delete();
    }

    /**
     * Missing parent folders are created and an existing file is overwritten; returning this lets
     * puts be chained.
     */
    public Feeds put(String path, String body) throws IOException {
        Path file = folder.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Runs the main looper, where the app's network callbacks arrive, until done holds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each advancing the looper clock 50 ms and sleeping 20 ms of real
        // time so the server thread can answer: about 4 seconds before the assert below fails the
        // test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
