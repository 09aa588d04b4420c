// Stand-in for CraftBukkit's CraftChatMessage: turns legacy text into a chat component.
package org.bukkit.craftbukkit.v1_20_R1.util;

import net.minecraft.network.chat.IChatBaseComponent;

public class CraftChatMessage {
    public static IChatBaseComponent fromStringOrNull(String message) {
        return message == null ? null : new IChatBaseComponent(message);
    }
}
