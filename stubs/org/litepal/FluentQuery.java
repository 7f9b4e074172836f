// Stand-in for LitePal (org.litepal, not served by any registry here): the query built by
// LitePal.where(...) and LitePal.order(...).
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

/** Holds a where clause with its arguments and an ordering until find runs the query. */
public class FluentQuery {
    String[] conditions;
    String orderBy;

    FluentQuery() {
    }

    /** Rows of the model's table that match, in the given order (insertion order by default). */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, conditions, orderBy, null);
    }
}
