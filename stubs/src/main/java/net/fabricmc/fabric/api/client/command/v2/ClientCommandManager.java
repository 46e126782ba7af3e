// Stand-in for Fabric API's client command builders.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

public class ClientCommandManager {
    public static CommandDispatcher.Node literal(String name) {
        return new CommandDispatcher.Node(name, null);
    }

    /**
     * Only the stub integer type is accepted, unlike Fabric API, which takes any Brigadier
     * argument type.
     */
    public static CommandDispatcher.Node argument(String name, IntegerArgumentType type) {
        return new CommandDispatcher.Node(name, type);
    }
}
