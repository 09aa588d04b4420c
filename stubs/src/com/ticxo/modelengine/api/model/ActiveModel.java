// Stand-in for ModelEngine 4's ActiveModel; it is its own animation handler.
package com.ticxo.modelengine.api.model;

import com.ticxo.modelengine.api.entity.Dummy;

public class ActiveModel {
    private final String modelId;
    Dummy base;

    public ActiveModel(String modelId) {
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }

    public ActiveModel getAnimationHandler() {
        return this;
    }

    /**
     * Lerp times, speed and force are ignored here, though ModelEngine blends and paces the
     * animation by them.
     */
    public boolean playAnimation(String animation, double lerpIn, double lerpOut, double speed, boolean force) {
        base.show(modelId + " plays " + animation);
        return true;
    }
}
