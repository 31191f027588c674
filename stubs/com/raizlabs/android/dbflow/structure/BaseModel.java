// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a model that stores
// itself through its class's adapter (found by FlowManager).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /** Updates this model's row when it exists, else inserts a new row. */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    /** Rewrites the existing row of this model; false when there is none. */
    public boolean update() {
        return getModelAdapter().update(this);
    }

    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
