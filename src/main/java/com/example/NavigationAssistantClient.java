/*
 * Runs the client side of a navigation aid: three chat commands set, clear or tune a target, and a
 * handler at the end of each client tick guides toward it. All state lives in static fields
 * (targetCoords, isNavigating, linePoints) that the command handlers write and the tick handler
 * reads. While navigating, onClientTick measures the distance to the target. Within 5 it reports
 * completion and calls stopNavigation. Otherwise calculatePath builds a point list that
 * renderParticlePath turns into particles, and updateActionBar shows the distance.
 */
package com.example;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class NavigationAssistantClient implements ClientModInitializer {

    /**
     * RGB components in the 0 to 1 range, handed to class_2390 with scale 1.0 for every path
     * particle.
     */
    private static final Vector3f GOLD_COLOR = new Vector3f(1.0f, 0.843f, 0.0f);
    /**
     * Set by startNavigation and reset to null by stopNavigation, so it is null whenever
     * isNavigating is false.
     */
    private static class_2338 targetCoords;
    private static boolean isNavigating = false;
    private static long navigationStartTime;
    /**
     * Both the cap on intermediate path points and the divisor for the step size. The command only
     * accepts 10 to 10000, and the starting value of 100 is inside that range.
     */
    private static int linePoints = 100;

    @Override
    public void onInitializeClient() {
        registerCommands();
        // Registered for every client tick; onClientTick returns at once unless navigation is
        // active.
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // x, y and z are required integers with no bounds, so any int target is accepted.
            dispatcher.register(
                    ClientCommandManager.literal("navigationstart")
                            .then(ClientCommandManager.argument("x", IntegerArgumentType.integer()).then(ClientCommandManager.argument("y", IntegerArgumentType.integer()).then(ClientCommandManager.argument("z", IntegerArgumentType.integer()).executes(context -> {
                                int x = IntegerArgumentType.getInteger(context, "x");
                                int y = IntegerArgumentType.getInteger(context, "y");
                                int z = IntegerArgumentType.getInteger(context, "z");
                                startNavigation(new class_2338(x, y,z));
                                return 1;
                            }))))
            );

            dispatcher.register(
                    ClientCommandManager.literal("navigationstop")
                            .executes(context -> {
                                stopNavigation();
                                return 1;
                            })
            );
            // Brigadier rejects values outside 10 to 10000 before executes runs, so setLinePoints
            // only sees values in that range.
            dispatcher.register(
                    ClientCommandManager.literal("navigationsetpathpoints")
                            .then(ClientCommandManager.argument("points", IntegerArgumentType.integer(10, 10000))
                                    .executes(context -> {
                                        int points = IntegerArgumentType.getInteger(context, "points");
                                        setLinePoints(points);
                                        return 1;
                                    }))
            );
        });
    }

    private void setLinePoints(int points) {
        // Repeating the current value changes nothing and only plays the error feedback.
        if (points == linePoints) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7c\u274C \u00A7f| " + "\u00A76Path line point count is already set to \u00A7e" + points + "\u00A76."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_15008, 2.0f, 1.0f);
        } else {
            linePoints = points;
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7a\u2714 \u00A7f| " + "\u00A76Number of path line points set to \u00A7e" + points + "\u00A76."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_17481, 2.0f, 1.0f);
        }
    }


    private void startNavigation(class_2338 coords) {
        // Re-entering the active target is rejected, so navigationStartTime is not reset.
        if (isNavigating && coords.equals(targetCoords)) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7c\u274C \u00A7f| \u00A74Already navigating to these coordinates."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_15008, 2.0f, 1.0f);
            return;
        }

        // A different target while navigating only changes the message and sound; the state update
        // below is shared by both branches.
        if (isNavigating) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A79\u2192 \u00A7f| " + "\u00A76Switching route to \u00A7e" + coords.method_23854() + "\u00A76."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_15067, 2.0f, 2.0f);
        } else{
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7a\u2714 \u00A7f| " + "\u00A76Navigation started to \u00A7e" + coords.method_23854() + "\u00A76."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_14815, 2.0f, 1f);
        }

        targetCoords = coords;
        isNavigating = true;
        navigationStartTime = System.currentTimeMillis();
    }

    private void stopNavigation() {
        // Arrival in onClientTick also lands here, so reaching the target prints this stop message
        // and plays its sound after the completion message.
        if (isNavigating) {
            isNavigating = false;
            targetCoords = null;
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7c\u274C \u00A7f| \u00A74Navigation stopped."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_15075, 2.0f, 1f);

        }else{
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7c\u274C \u00A7f| \u00A74You can't stop navigation when you're not navigating."), false);
            class_310.method_1551().field_1724.method_5783(class_3417.field_15008, 2.0f, 1f);
        }

    }


    private void onClientTick(class_310 client) {
        // Checking field_1724 for null keeps the method calls below from running when it is
        // absent.
        if (!isNavigating || client.field_1724 == null || targetCoords == null) return;

        class_243 playerPos = client.field_1724.method_19538();
        double distance = playerPos.method_1022(class_243.method_24954(targetCoords));

        // Completion comes first so its message appears before the stop message; stopNavigation
        // then clears targetCoords, and the next tick exits at the guard.
        if (distance <= 5) {
            showNavigationStats(client, playerPos);
            stopNavigation();
        } else {
            // The path is rebuilt from the current position on every tick; nothing is cached
            // between ticks.
            List<class_243> path = calculatePath(playerPos, class_243.method_24954(targetCoords));
            renderParticlePath(client, path);
            updateActionBar(client, playerPos);
        }
    }

    private List<class_243> calculatePath(class_243 start, class_243 end) {
        List<class_243> path = new ArrayList<>();
        class_243 direction = end.method_1020(start).method_1029();
        class_243 current = start;

        double totalDistance = start.method_1022(end);
        // A distance of 200 with 100 points gives steps of 2.0. A distance of 30 gives 0.3, which
        // is raised to 0.5, so the cap is not reached before the end.
        double stepSize = Math.max(0.5, totalDistance / linePoints); // Adjust step size based on distance

        // The direction is fixed before the loop, so upward lifts are never steered back toward
        // the end. The size check below ends the loop even if the remaining distance never drops
        // to the step size.
        while (current.method_1022(end) > stepSize) {
            path.add(current);

            class_243 nextStep = current.method_1019(direction.method_1021(stepSize));

            // A single one-block lift is tried per step and the raised point is not tested again.
            // The lift carries into every later point because current takes it.
            if (isBlockedAhead(nextStep)) {
                nextStep = nextStep.method_1031(0, 1, 0);
            }

            current = nextStep;

            // At most linePoints intermediate points are collected, so with the end appended the
            // path holds at most linePoints + 1 entries.
            if (path.size() >= linePoints) break;
        }

        // The end is always appended, so the path is never empty, even when start is already
        // within one step.
        path.add(end);
        return path;
    }

    private boolean isBlockedAhead(class_243 pos) {
        class_310 client = class_310.method_1551();
        // Math.floor rather than a plain cast maps negative coordinates correctly: -0.5 becomes
        // -1, where a cast would give 0.
        class_2338 blockPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
        // Blocked means method_26215 returned false for the state that field_1687 holds at that
        // position.
        return !client.field_1687.method_8320(blockPos).method_26215();
    }

    private void renderParticlePath(class_310 client, List<class_243> path) {
        for (class_243 pos : path) {
            // One particle per point with zero velocity is spawned every tick, so with a 100-point
            // cap up to 101 particles appear each tick.
            client.field_1687.method_8406(
                    new class_2390(GOLD_COLOR, 1.0f),
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    0, 0, 0
            );
        }
    }

    private void updateActionBar(class_310 client, class_243 playerPos) {
        double distance = playerPos.method_1022(class_243.method_24954(targetCoords));
        // Two decimals are shown, so a distance of 7.5 prints as 7.50.
        String message = String.format("Distance to target: §2%.2f §7blocks §f| ", distance);
        message += "§b" + targetCoords.method_10263() + ", " + targetCoords.method_10264() + ", " + targetCoords.method_10260();

        // The true flag sends the text to the action bar, so each tick replaces the previous line
        // instead of adding chat lines.
        client.field_1724.method_7353(
                class_2561.method_43470("§7" + message),
                true // Action bar
        );
    }

    private void showNavigationStats(class_310 client, class_243 finalPos) {
        String stats = "\u00A77[\u00A73Navigation Assistant \u27A3\u00A77]\u00A7f: \u00A7a\u2714 \u00A7f| " + "\u00A7aNavigation complete!\n";
        // The completion sound plays before the chat message is sent.
        client.field_1724.method_5783(class_3417.field_14627, 2.0f, 1f);

        client.field_1724.method_7353(class_2561.method_43470(stats), false);
    }
}
