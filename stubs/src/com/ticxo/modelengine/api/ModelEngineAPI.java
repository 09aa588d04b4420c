// Stand-in for ModelEngine 4's API: models are not rendered; what the viewing players would see is printed.
package com.ticxo.modelengine.api;

import com.ticxo.modelengine.api.entity.Dummy;
import com.ticxo.modelengine.api.model.ActiveModel;
import com.ticxo.modelengine.api.model.ModeledEntity;

public class ModelEngineAPI {
    public static ModeledEntity createModeledEntity(Dummy base) {
        return new ModeledEntity(base);
    }

    public static ActiveModel createActiveModel(String modelId) {
        return new ActiveModel(modelId);
    }
}
