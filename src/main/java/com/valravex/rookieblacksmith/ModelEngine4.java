package com.valravex.rookieblacksmith;

import com.ticxo.modelengine.api.ModelEngineAPI;
import com.ticxo.modelengine.api.entity.Dummy;
import com.ticxo.modelengine.api.model.ActiveModel;
import com.ticxo.modelengine.api.model.ModeledEntity;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * ModelEngine 4, the per-player way: the model stands on a dummy that detects no players and is
 * force-viewed by the one player it is shown to.
 */
public class ModelEngine4 implements ModelEngine {

    private record Spawned(Dummy dummy, ActiveModel activeModel) {
    }

    @Override
    public Object spawnModel(Location location, String modelId, Player player) {
        Dummy dummy = new Dummy();
        dummy.setLocation(location);
        dummy.setDetectingPlayers(false);
        dummy.setForceViewing(player, true);
        ModeledEntity modeledEntity = ModelEngineAPI.createModeledEntity(dummy);
        ActiveModel activeModel = ModelEngineAPI.createActiveModel(modelId);
        modeledEntity.addModel(activeModel, true);
        return new Spawned(dummy, activeModel);
    }

    @Override
    public void playAnimation(Object model, String animation) {
        // lerp in and out of 0.1 and normal speed; force restarts it if it is already playing.
        ((Spawned) model).activeModel().getAnimationHandler().playAnimation(animation, 0.1, 0.1, 1, true);
    }

    @Override
    public void removeModel(Object model) {
        ((Spawned) model).dummy().setRemoved(true);
    }
}
