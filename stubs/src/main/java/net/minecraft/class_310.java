// Plain stand-in for the game client: its player and world keep what the player is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final List<String> shown = new ArrayList<>();
    public final Player field_1724 = new Player();
    public final World field_1687 = new World();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class Player {
        public class_243 position = new class_243(0, 64, 0);

        public void method_7353(class_2561 text, boolean actionBar) {
            shown.add((actionBar ? "action bar: " : "chat: ") + text.text());
        }

        public void method_5783(String sound, float volume, float pitch) {
            shown.add("sound: " + sound + " " + volume + " " + pitch);
        }

        public class_243 method_19538() {
            return position;
        }
    }

    public class World {
        public final Set<class_2338> solidBlocks = new HashSet<>();

        public BlockState method_8320(class_2338 pos) {
            // Any position not added by a block line reads as air.
            return new BlockState(!solidBlocks.contains(pos));
        }

        public void method_8406(class_2390 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // Only the position is logged, to two decimals; the particle and velocity arguments
            // are ignored, and nothing is spawned.
            shown.add(String.format("particle: %.2f %.2f %.2f", x, y, z));
        }
    }

    public record BlockState(boolean air) {
        public boolean method_26215() {
            return air;
        }
    }
}
