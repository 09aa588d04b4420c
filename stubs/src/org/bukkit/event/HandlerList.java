// Stand-in for Bukkit's HandlerList: the stand-in's PluginManager finds handlers by their parameter type instead.
package org.bukkit.event;

public class HandlerList {
}
