/*
 * Stand-in for LitePal's LitePalSupport (org.litepal:core, not served by Maven Central). An entity
 * extending it is one row of the table named after its class, stored in Android's SQLite through
 * org.litepal.LitePal.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    long baseObjId;
    private List<String> fieldsToSetToDefault;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Makes a saved model unsaved, so that the next save() inserts it. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Inserts the row, or rewrites every column of a row that is already saved. */
    public boolean save() {
        ContentValues values = LitePal.valuesOf(this, false);
        if (isSaved()) {
            LitePal.getDatabase(getClass()).update(LitePal.tableOf(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = LitePal.getDatabase(getClass()).insert(LitePal.tableOf(getClass()), null, values);
        if (id <= 0) {
            return false;
        }
        LitePal.assignId(this, id);
        return true;
    }

    /** Writes the fields that hold no default value (0, false, null) and those set to default. */
    public int update(long id) {
        return updateWhere("id = ?", new String[]{String.valueOf(id)});
    }

    public int updateAll(String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = new String[Math.max(0, conditions.length - 1)];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return updateWhere(where, args);
    }

    private int updateWhere(String where, String[] args) {
        ContentValues values = LitePal.valuesOf(this, true);
        for (String field : defaults()) {
            LitePal.putDefault(getClass(), field, values);
        }
        defaults().clear();
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase(getClass()).update(LitePal.tableOf(getClass()), values, where, args);
    }

    public void setToDefault(String fieldName) {
        defaults().add(fieldName);
    }

    /** Made on first use, as rows built by Gson or deserialisation skip the field initialisers. */
    private List<String> defaults() {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new ArrayList<>();
        }
        return fieldsToSetToDefault;
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.getDatabase(getClass()).delete(LitePal.tableOf(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Used by LitePal when it saves or reads this row. */
    public static void setBaseObjId(LitePalSupport row, long id) {
        row.baseObjId = id;
    }
}
