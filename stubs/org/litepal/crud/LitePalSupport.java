package org.litepal.crud;

import org.litepal.LitePal;

/** Stand-in for LitePal's model base class (see README): a model that saves itself. */
public class LitePalSupport {
    /** Stores the model as a new row and gives it the row's id. */
    public boolean save() {
        try {
            return LitePal.insert(this) != -1;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
