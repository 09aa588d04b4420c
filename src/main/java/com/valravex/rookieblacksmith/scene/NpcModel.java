package com.valravex.rookieblacksmith.scene;

import com.valravex.rookieblacksmith.RookieBlackSmith;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * One NPC model shown to one player, through the plugin's model engine. It keeps what it spawned
 * so that the animation and the removal reach that model.
 */
public class NpcModel {
    private Object model;

    public void spawnModel(Location location, String modelId, Player player) {
        model = RookieBlackSmith.getInstance().getModelEngine().spawnModel(location, modelId, player);
    }

    public void playAnimation(Player player, String animation) {
        RookieBlackSmith.getInstance().getModelEngine().playAnimation(model, animation);
    }

    public void removeModel(Player player) {
        RookieBlackSmith.getInstance().getModelEngine().removeModel(model);
    }
}
