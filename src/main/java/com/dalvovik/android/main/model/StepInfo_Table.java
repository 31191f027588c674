/*
 * Maps StepInfo objects to and from the `StepInfo` SQLite table for DBFlow. It holds the column
 * properties used in queries, the SQL text for create, insert, update and delete, and bind methods
 * that fill that SQL's placeholders from a model's getters. loadFromCursor reads a row back
 * through the setters. The id column auto-increments: a new model is inserted without id, and
 * DBFlow then writes the assigned key back through updateAutoIncrement.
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

/**
 * Adapter between StepInfo and the `StepInfo` table. The column order in ALL_COLUMN_PROPERTIES,
 * the SQL strings and the bind methods must stay in step.
 */
public final class StepInfo_Table extends ModelAdapter<StepInfo> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(StepInfo.class, "id");

  /**
   * Each Property names a column, so queries such as StepInfo_Table.date.is(x) can be built
   * type-checked.
   */
  public static final Property<Integer> date = new Property<Integer>(StepInfo.class, "date");

  public static final Property<Integer> time = new Property<Integer>(StepInfo.class, "time");

  public static final Property<Integer> step = new Property<Integer>(StepInfo.class, "step");

  public static final Property<Integer> distance = new Property<Integer>(StepInfo.class, "distance");

  public static final Property<Integer> caloric = new Property<Integer>(StepInfo.class, "caloric");

  /**
   * Same order as the CREATE TABLE columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, time, step, distance, caloric};

  @Override
  public final Class<StepInfo> getModelClass() {
    return StepInfo.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "date" and "`date`" reach the same
    // case.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`date`":
        return date;
      case "`time`":
        return time;
      case "`step`":
        return step;
      case "`distance`":
        return distance;
      case "`caloric`":
        return caloric;
      default:
        // Any name outside this table's six columns ends here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Called after an insert, so the model's id matches the key SQLite assigned; the long value is
   * narrowed with intValue.
   */
  @Override
  public final void updateAutoIncrement(StepInfo model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(StepInfo model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<StepInfo> createSingleModelSaver() {
    // This saver lets the database assign id on insert and then stores it through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<StepInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public StepInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * id is left out so SQLite's AUTOINCREMENT chooses the key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StepInfo model) {
    values.put("`date`", model.getDate());
    values.put("`time`", model.getTime());
    values.put("`step`", model.getStep());
    values.put("`distance`", model.getDistance());
    values.put("`caloric`", model.getCaloric());
  }

  @Override
  public final void bindToContentValues(ContentValues values, StepInfo model) {
    // Same values as bindToInsertValues, plus the current id.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Fills placeholders 1 to 5 after start; with start 0 these are the five ? of
   * getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StepInfo model, int start) {
    statement.bindLong(1 + start, model.getDate());
    statement.bindLong(2 + start, model.getTime());
    statement.bindLong(3 + start, model.getStep());
    statement.bindLong(4 + start, model.getDistance());
    statement.bindLong(5 + start, model.getCaloric());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StepInfo model) {
    statement.bindLong(1, model.getId());
    // id takes placeholder 1 and start 1 moves the other columns to 2..6, matching the six ? of
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Placeholders 1 to 6 are the SET list and 7 is the WHERE id, so id appears twice.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StepInfo model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getDate());
    statement.bindLong(3, model.getTime());
    statement.bindLong(4, model.getStep());
    statement.bindLong(5, model.getDistance());
    statement.bindLong(6, model.getCaloric());
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StepInfo model) {
    statement.bindLong(1, model.getId());
  }

  /**
   * Columns are read by name, so their order in the cursor does not matter; an absent or null
   * column yields the default int.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StepInfo model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setDate(cursor.getIntOrDefault("date"));
    model.setTime(cursor.getIntOrDefault("time"));
    model.setStep(cursor.getIntOrDefault("step"));
    model.setDistance(cursor.getIntOrDefault("distance"));
    model.setCaloric(cursor.getIntOrDefault("caloric"));
  }

  /**
   * An id of 0 or less short-circuits to false without a query, so an unsaved model always counts
   * as absent.
   */
  @Override
  public final boolean exists(StepInfo model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(StepInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Rows are identified by id alone; update, delete and exists all go through this clause.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StepInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StepInfo`(`date`,`time`,`step`,`distance`,`caloric`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StepInfo`(`id`,`date`,`time`,`step`,`distance`,`caloric`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StepInfo` SET `id`=?,`date`=?,`time`=?,`step`=?,`distance`=?,`caloric`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StepInfo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`StepInfo`";
  }

  /**
   * Given without backticks, unlike the names in the SQL strings.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * IF NOT EXISTS keeps this harmless when the table is already there.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StepInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `time` INTEGER, `step` INTEGER, `distance` INTEGER, `caloric` INTEGER)";
  }

  @Override
  public final StepInfo newInstance() {
    return new StepInfo();
  }
}
