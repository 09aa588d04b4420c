package com.valravex.rookieblacksmith;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * What NpcModel asks of a model engine. spawnModel gives back the engine's own handle of the
 * model, which playAnimation and removeModel take.
 */
public interface ModelEngine {
    /**
     * Shows the model with this id at the location to this one player.
     */
    Object spawnModel(Location location, String modelId, Player player);

    void playAnimation(Object model, String animation);

    void removeModel(Object model);
}
