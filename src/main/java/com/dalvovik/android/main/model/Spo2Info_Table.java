/*
 * Maps Spo2Info objects to rows of the `Spo2Info` SQLite table for DBFlow. It defines the column
 * properties used to build queries and the SQL text for create, insert, update and delete. Paired
 * bind methods copy fields into ContentValues or statement placeholders, and loadFromCursor reads
 * them back. The id column is auto-increment, so the insert paths leave it out and the saver
 * writes the generated key back through updateAutoIncrement. Each bind method must fill
 * placeholders in exactly the column order of its matching query string, or values land in the
 * wrong columns.
 */
package com.dalvovik.android.main.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Spo2Info_Table extends ModelAdapter<Spo2Info> {
    public static final Property<Integer> id = new Property(Spo2Info.class, "id");

    public static final Property<Integer> date = new Property(Spo2Info.class, "date");

    public static final Property<Integer> time = new Property(Spo2Info.class, "time");

    public static final Property<Integer> value = new Property(Spo2Info.class, "value");

    public static final Property<Integer> maxValue = new Property(Spo2Info.class, "maxValue");

    public static final Property<Integer> minValue = new Property(Spo2Info.class, "minValue");

    /**
     * Listed in table column order, id first, the same order as the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, time, value, maxValue, minValue};

    public Spo2Info_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<Spo2Info> getModelClass() {
        return Spo2Info.class;
    }

    /**
     * Called after an insert to copy the database-generated key into the object; the Number is
     * narrowed to int.
     */
    public final void updateAutoIncrement(Spo2Info spo2Info, Number number) {
        spo2Info.setId(number.intValue());
    }

    public final Number getAutoIncrementingId(Spo2Info spo2Info) {
        return spo2Info.getId();
    }

    /**
     * Accepts a column name with or without backticks, because quoteIfNeeded turns both "date" and
     * "`date`" into "`date`". The first switch maps that name to an index and the second maps the
     * index to a Property, so both switches must change together.
     */
    public final Property getProperty(String str) {
        char c;
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`date`":
                c = 1;
                break;
            case "`maxValue`":
                c = 4;
                break;
            case "`value`":
                c = 3;
                break;
            case "`time`":
                c = 2;
                break;
            case "`minValue`":
                c = 5;
                break;
            case "`id`":
                c = 0;
                break;
            default:
                // (char) -1 is 0xFFFF, which matches no case below, so an unknown name falls
                // through to the exception.
                c = (char) -1;
                break;
        }
        switch (c) {
            case 0:
                return id;
            case 1:
                return date;
            case 2:
                return time;
            case 3:
                return value;
            case 4:
                return maxValue;
            case 5:
                return minValue;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getTableName() {
        return "`Spo2Info`";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves out id so that SQLite assigns it on insert.
     */
    public final void bindToInsertValues(ContentValues contentValues, Spo2Info spo2Info) {
        contentValues.put("`date`", spo2Info.getDate());
        contentValues.put("`time`", spo2Info.getTime());
        contentValues.put("`value`", spo2Info.getValue());
        contentValues.put("`maxValue`", spo2Info.getMaxValue());
        contentValues.put("`minValue`", spo2Info.getMinValue());
    }

    public final void bindToContentValues(ContentValues contentValues, Spo2Info spo2Info) {
        contentValues.put("`id`", spo2Info.getId());
        bindToInsertValues(contentValues, spo2Info);
    }

    /**
     * Binds the five non-id columns at positions i+1 to i+5. With i = 0 they fill the five
     * placeholders of getInsertStatementQuery; bindToStatement passes 1 so they fill positions 2
     * to 6, after id at 1.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Spo2Info spo2Info, int i) {
        databaseStatement.bindLong(i + 1, (long) spo2Info.getDate());
        databaseStatement.bindLong(i + 2, (long) spo2Info.getTime());
        databaseStatement.bindLong(i + 3, (long) spo2Info.getValue());
        databaseStatement.bindLong(i + 4, (long) spo2Info.getMaxValue());
        databaseStatement.bindLong(i + 5, (long) spo2Info.getMinValue());
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, Spo2Info spo2Info) {
        databaseStatement.bindLong(1, (long) spo2Info.getId());
        bindToInsertStatement(databaseStatement, spo2Info, 1);
    }

    /**
     * Seven placeholders: the six SET values at 1 to 6, then the same id again at 7 for the WHERE
     * clause, so an update rewrites the row in place.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Spo2Info spo2Info) {
        databaseStatement.bindLong(1, (long) spo2Info.getId());
        databaseStatement.bindLong(2, (long) spo2Info.getDate());
        databaseStatement.bindLong(3, (long) spo2Info.getTime());
        databaseStatement.bindLong(4, (long) spo2Info.getValue());
        databaseStatement.bindLong(5, (long) spo2Info.getMaxValue());
        databaseStatement.bindLong(6, (long) spo2Info.getMinValue());
        databaseStatement.bindLong(7, (long) spo2Info.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Spo2Info spo2Info) {
        databaseStatement.bindLong(1, (long) spo2Info.getId());
    }

    /**
     * getIntOrDefault falls back to a default value when a column is absent or NULL, so a partial
     * projection still loads without throwing.
     */
    public final void loadFromCursor(FlowCursor flowCursor, Spo2Info spo2Info) {
        spo2Info.setId(flowCursor.getIntOrDefault("id"));
        spo2Info.setDate(flowCursor.getIntOrDefault("date"));
        spo2Info.setTime(flowCursor.getIntOrDefault("time"));
        spo2Info.setValue(flowCursor.getIntOrDefault("value"));
        spo2Info.setMaxValue(flowCursor.getIntOrDefault("maxValue"));
        spo2Info.setMinValue(flowCursor.getIntOrDefault("minValue"));
    }

    /**
     * An id of 0 or below means the row was never saved, so the method returns false without
     * running a COUNT query.
     */
    public final boolean exists(Spo2Info spo2Info, DatabaseWrapper databaseWrapper) {
        return spo2Info.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(Spo2Info.class).where(getPrimaryConditionClause(spo2Info)).hasData(databaseWrapper);
    }

    /**
     * Builds `id` = value, the key match used by exists.
     */
    public final OperatorGroup getPrimaryConditionClause(Spo2Info spo2Info) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(spo2Info.getId())));
        return clause;
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Spo2Info`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `time` INTEGER, `value` INTEGER, `maxValue` INTEGER, `minValue` INTEGER)";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Spo2Info`(`date`,`time`,`value`,`maxValue`,`minValue`) VALUES (?,?,?,?,?)";
    }

    /**
     * Unlike the insert query, this one includes id, so the caller supplies the key explicitly; it
     * pairs with bindToStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Spo2Info`(`id`,`date`,`time`,`value`,`maxValue`,`minValue`) VALUES (?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `Spo2Info` SET `id`=?,`date`=?,`time`=?,`value`=?,`maxValue`=?,`minValue`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Spo2Info` WHERE `id`=?";
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * The auto-increment saver is what calls updateAutoIncrement after each insert.
     */
    public final ModelSaver<Spo2Info> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public final Spo2Info newInstance() {
        return new Spo2Info();
    }
}
