// Stand-in for Bukkit's ConsoleCommandSender: the console, an operator.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
    @Override
    default boolean isOp() {
        return true;
    }
}
