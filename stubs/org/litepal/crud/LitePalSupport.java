// Stand-in for LitePal (org.litepal), an ORM over Android SQLite that no Maven registry serves.
// Base class of stored models. save() inserts the model as a row of its class's table (or updates
// its row once saved); the table is made from the model's fields.
package org.litepal.crud;

public class LitePalSupport {

    /** Row id once saved, else 0. */
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        return ModelTables.save(this);
    }
}
