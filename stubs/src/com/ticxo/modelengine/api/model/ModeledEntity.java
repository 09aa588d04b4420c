// Stand-in for ModelEngine 4's ModeledEntity: the models on a base.
package com.ticxo.modelengine.api.model;

import com.ticxo.modelengine.api.entity.Dummy;

public class ModeledEntity {
    private final Dummy base;

    public ModeledEntity(Dummy base) {
        this.base = base;
    }

    public void addModel(ActiveModel model, boolean overrideHitbox) {
        model.base = base;
        base.show(model.getModelId() + " shown at " + base.getLocation());
    }
}
