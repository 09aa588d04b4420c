// Stand-in for the server's chat component: its text.
package net.minecraft.network.chat;

public record IChatBaseComponent(String text) {
    @Override
    public String toString() {
        return "'" + text + "'";
    }
}
