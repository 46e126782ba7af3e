// Plain stand-in for the host: loads the mod from fabric.mod.json as the loader would, then plays lines typed on standard input.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class Runner {
    private static final CommandDispatcher DISPATCHER = new CommandDispatcher();

    public static void load() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Runner.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry must be a plain class-name string with a no-argument constructor; the Fabric
        // loader also accepts object entries that name a language adapter.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners) {
            // Passes null where Fabric API supplies a command registry access.
            callback.register(DISPATCHER, null);
        }
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static List<String> run(String line) {
        class_310 client = class_310.method_1551();
        line = line.trim();
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1));
            } catch (CommandDispatcher.SyntaxException e) {
                client.shown.add("error: " + e.getMessage());
            }
        } else if (!line.matches("tick( \\d{1,6})?|tp( -?\\d+(\\.\\d+)?){3}|block( -?\\d+){3}")) {
            client.shown.add("error: type /COMMAND, tick [N], tp X Y Z or block X Y Z");
        } else if (words[0].equals("tick")) {
            // Listeners run only when a tick line is typed, N times in a row, whereas the game
            // fires them on every client tick.
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
                    listener.onEndTick(client);
                }
            }
        } else if (words[0].equals("tp")) {
            client.field_1724.position = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        } else {
            client.field_1687.solidBlocks.add(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
        }
        List<String> shown = List.copyOf(client.shown);
        client.shown.clear();
        return shown;
    }

    public static void main(String[] args) throws Exception {
        load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line).forEach(System.out::println);
        }
    }
}
