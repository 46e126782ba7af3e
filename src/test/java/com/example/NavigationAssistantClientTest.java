/*
 * Drives the mod end to end through the Runner host: slash lines run commands, tick lines fire the
 * end-of-tick listeners, and tp and block lines move the player or add solid blocks. Each
 * Runner.run call returns only the chat, action bar, sound and particle lines shown during that
 * call, and the tests check those lines by position. The client and dispatcher are static and
 * shared by all tests, so reset restores a known player position, route and point limit before
 * each one.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Runner;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NavigationAssistantClientTest {

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs once per class, because each load builds the entrypoints again and runs the command
        // callbacks on the same static events and dispatcher.
        Runner.load();
    }

    @BeforeEach
    void reset() {
        // Sent even when no route is active; the refusal it then prints is discarded because each
        // run clears its own output.
        Runner.run("/navigationstop");
        // Puts the player back at the client's starting position.
        Runner.run("tp 0 64 0");
        // Restores the 100-point limit that setPathPointsBoundsNextPath lowers to 20; when the
        // limit is already 100 the command only reports that.
        Runner.run("/navigationsetpathpoints 100");
    }

    /**
     * Drops chat, sound and action bar lines, so index i is the i-th path point drawn in that
     * call.
     */
    private static List<String> particles(List<String> shown) {
        return shown.stream().filter(line -> line.startsWith("particle: ")).toList();
    }

    @Test
    void loadingRegistersCommandsAndTickHandler() {
        assertEquals(1, ClientCommandRegistrationCallback.EVENT.listeners.size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
    }

    @Test
    void startAnnouncesTarget() {
        List<String> shown = Runner.run("/navigationstart 100 64 0");
        assertTrue(shown.get(0).endsWith("Navigation started to §e100, 64, 0§6."));
        // Stub sounds print their field name, then volume and pitch.
        assertEquals("sound: field_14815 2.0 1.0", shown.get(1));
    }

    @Test
    void stopWhileNavigating() {
        Runner.run("/navigationstart 100 64 0");
        assertTrue(Runner.run("/navigationstop").get(0).endsWith("§4Navigation stopped."));
    }

    @Test
    void setPathPointsBoundsNextPath() {
        assertTrue(Runner.run("/navigationsetpathpoints 20").get(0).endsWith("Number of path line points set to §e20§6."));
        Runner.run("/navigationstart 1000 64 0");
        // One tick draws the whole line: 20 points toward a target 1000 blocks away, so
        // neighbouring points are 1000 / 20 = 50 blocks apart along x.
        List<String> path = particles(Runner.run("tick"));
        assertEquals(20, path.size());
        assertEquals("particle: 50.00 64.00 0.00", path.get(1));
    }

    @Test
    void tickDrawsPathAtHalfBlockStepsAndShowsDistance() {
        Runner.run("/navigationstart 40 64 0");
        List<String> shown = Runner.run("tick");
        List<String> path = particles(shown);
        // A 40-block route fits under the 100-point limit, so the points run from the player at x
        // 0 to the target at x 40, and the action bar follows them at index 80.
        assertEquals(80, path.size());
        assertEquals("particle: 0.00 64.00 0.00", path.get(0));
        assertEquals("particle: 0.50 64.00 0.00", path.get(1));
        assertEquals("particle: 40.00 64.00 0.00", path.get(79));
        assertEquals("action bar: §7Distance to target: §240.00 §7blocks §f| §b40, 64, 0", shown.get(80));
    }

    @Test
    void arrivalCompletesAndStops() {
        Runner.run("/navigationstart 40 64 0");
        // This leaves 3 blocks to the target, which the next tick must treat as arrival.
        Runner.run("tp 37 64 0");
        List<String> shown = Runner.run("tick");
        assertEquals("sound: field_14627 2.0 1.0", shown.get(0));
        assertTrue(shown.get(1).endsWith("Navigation complete!\n"));
        assertTrue(shown.get(2).endsWith("§4Navigation stopped."));
        // Arrival ends the route, so a further tick draws and says nothing.
        assertEquals(List.of(), Runner.run("tick"));
    }

    @Test
    void sameTargetIsRefusedAndAnotherSwitchesRoute() {
        Runner.run("/navigationstart 30 64 0");
        List<String> same = Runner.run("/navigationstart 30 64 0");
        assertTrue(same.get(0).endsWith("Already navigating to these coordinates."));
        assertEquals("sound: field_15008 2.0 1.0", same.get(1));
        // A different target replaces the route without a stop, and the action bar on the next
        // tick names the new target.
        assertTrue(Runner.run("/navigationstart 0 64 30").get(0).endsWith("Switching route to §e0, 64, 30§6."));
        List<String> shown = Runner.run("tick");
        assertTrue(shown.get(shown.size() - 1).endsWith("§b0, 64, 30"));
    }

    @Test
    void stopWhenNotNavigatingIsRefused() {
        assertTrue(Runner.run("/navigationstop").get(0).endsWith("You can't stop navigation when you're not navigating."));
    }

    @Test
    void pathPointsRefusedWhenSameOrInvalid() {
        assertTrue(Runner.run("/navigationsetpathpoints 100").get(0).endsWith("Path line point count is already set to §e100§6."));
        // Both inputs end in a SyntaxException, which Runner prints as an error line; the last
        // check shows the limit stayed at 100.
        assertTrue(Runner.run("/navigationsetpathpoints 9").get(0).startsWith("error: "));
        assertTrue(Runner.run("/navigationsetpathpoints ten").get(0).startsWith("error: "));
        assertTrue(Runner.run("/navigationsetpathpoints 100").get(0).endsWith("already set to §e100§6."));
    }

    @Test
    void blockLiftsRestOfLineAndPathIsCapped() {
        Runner.run("block -10 64 0");
        Runner.run("/navigationstart -30 64 0");
        List<String> path = particles(Runner.run("tick"));
        // Index 18 at x -9 lies just outside the block at x -10, while index 19 at x -9.5 lies
        // inside it, so that point is lifted to y 65, and the point at the target x -30 is still
        // at y 65.
        assertEquals("particle: -9.00 64.00 0.00", path.get(18));
        assertEquals("particle: -9.50 65.00 0.00", path.get(19));
        assertEquals("particle: -30.00 65.00 0.00", path.get(60));
        assertEquals(101, path.size());
    }
}
