/*
 * Stand-in for LitePal's FluentQuery (org.litepal:core, not served by Maven Central): where, order
 * and limit clauses collected and run on the entity's table by LitePal.
 */
package org.litepal;

import android.database.DatabaseUtils;

import java.util.List;

public class FluentQuery {
    String where;
    String[] args;
    private String order;
    private String limit;

    /** The first condition is the where clause with '?' marks, the rest are their values. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        return LitePal.query(type, where, args, order, limit);
    }

    public <T> T findFirst(Class<T> type) {
        List<T> rows = LitePal.query(type, where, args, order, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(Class<?> type) {
        return (int) DatabaseUtils.queryNumEntries(LitePal.getDatabase(type), LitePal.tableOf(type), where, args);
    }
}
