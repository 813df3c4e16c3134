// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): a query on one entity
// class, with an optional where condition whose value is passed as a parameter.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String column;
    private String op;
    private Object value;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        this.column = columnName;
        this.op = op;
        this.value = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The where clause with a "?" for the value, or null. */
    public String getWhere() {
        return column == null ? null : "\"" + column + "\" " + op + " ?";
    }

    public String[] getWhereArgs() {
        // An "in" list stays one argument here; xUtils expands it.
        return column == null ? null : new String[]{String.valueOf(value)};
    }
}
