// Small replacement for Brigadier's dispatcher: a tree of literals and integer arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher {
    private final Node root = new Node("", null);

    public void register(Node command) {
        root.then(command);
    }

    public int execute(String input) throws SyntaxException {
        Node node = root;
        Map<String, Integer> context = new HashMap<>();
        for (String token : input.trim().split(" +")) {
            // Takes the first child in registration order that is any integer argument or an equal
            // literal, with no backtracking; Brigadier prefers a matching literal over argument
            // nodes.
            node = node.children.stream()
                    .filter(child -> child.type != null || child.name.equals(token))
                    .findFirst()
                    .orElseThrow(() -> new SyntaxException("Unknown command or argument '" + token + "'"));
            if (node.type != null) context.put(node.name, node.type.parse(token));
        }
        if (node.command == null) throw new SyntaxException("Incomplete command");
        return node.command.run(context);
    }

    public interface Command {
        int run(Map<String, Integer> context) throws SyntaxException;
    }

    public static class Node {
        private final String name;
        private final IntegerArgumentType type;
        private final List<Node> children = new ArrayList<>();
        private Command command;

        public Node(String name, IntegerArgumentType type) {
            this.name = name;
            this.type = type;
        }

        public Node then(Node child) {
            children.add(child);
            return this;
        }

        public Node executes(Command command) {
            this.command = command;
            return this;
        }
    }

    public static class SyntaxException extends Exception {
        public SyntaxException(String message) {
            super(message);
        }
    }
}
