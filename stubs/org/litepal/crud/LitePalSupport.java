// Stand-in for LitePal (org.litepal, not served by any registry here): base class of the app's
// model classes; an object saves its own fields as one row.
package org.litepal.crud;

/**
 * A model's non-static, non-transient fields of simple types are its columns. baseObjId is the
 * row's id once the object has been saved or read from the database (0 before).
 */
public class LitePalSupport {
    transient long baseObjId;

    /**
     * Inserts the object as a new row, or, when it came from the database or was saved before,
     * writes all its fields to that row. Returns false when the database refuses the row, for
     * example a duplicate value in a unique column.
     */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /**
     * Writes to every matching row the fields of this object that differ from a newly constructed
     * object of its class (so an object with only a few setters called changes only those
     * columns). Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        return LitePalStore.updateAll(this, conditions);
    }
}
