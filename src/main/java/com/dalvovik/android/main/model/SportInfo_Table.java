/*
 * Maps SportInfo objects to and from the `SportInfo` SQLite table for DBFlow. The static Property
 * fields name each column for building queries. The bind methods copy getter values into
 * ContentValues or numbered statement parameters, and each order must line up with the matching
 * SQL string below. loadFromCursor reads a row back by column name. Rows are keyed only by the
 * auto-increment id, which update, delete and exists match on and which an inserted model receives
 * back through updateAutoIncrement.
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

public final class SportInfo_Table extends ModelAdapter<SportInfo> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(SportInfo.class, "id");

  public static final Property<Integer> sportID = new Property<Integer>(SportInfo.class, "sportID");

  public static final Property<Integer> date = new Property<Integer>(SportInfo.class, "date");

  public static final Property<Integer> time = new Property<Integer>(SportInfo.class, "time");

  public static final Property<Integer> type = new Property<Integer>(SportInfo.class, "type");

  public static final Property<Integer> duration = new Property<Integer>(SportInfo.class, "duration");

  public static final Property<Integer> step = new Property<Integer>(SportInfo.class, "step");

  public static final Property<Integer> distance = new Property<Integer>(SportInfo.class, "distance");

  public static final Property<Integer> caloric = new Property<Integer>(SportInfo.class, "caloric");

  public static final Property<Integer> averageRate = new Property<Integer>(SportInfo.class, "averageRate");

  public static final Property<String> rateArray = new Property<String>(SportInfo.class, "rateArray");

  /**
   * id comes first, then the columns in CREATE TABLE order; this array is shared, not copied, by
   * getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, sportID, date, time, type, duration, step, distance, caloric, averageRate, rateArray};

  @Override
  public final Class<SportInfo> getModelClass() {
    return SportInfo.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backtick-quoted names both match after quoteIfNeeded, e.g. "step" and "`step`"; an
    // unknown name throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`sportID`":
        return sportID;
      case "`date`":
        return date;
      case "`time`":
        return time;
      case "`type`":
        return type;
      case "`duration`":
        return duration;
      case "`step`":
        return step;
      case "`distance`":
        return distance;
      case "`caloric`":
        return caloric;
      case "`averageRate`":
        return averageRate;
      case "`rateArray`":
        return rateArray;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(SportInfo model, Number id) {
    // Only the low 32 bits of the 64-bit row id survive intValue.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SportInfo model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<SportInfo> createSingleModelSaver() {
    // Inserts run through either the id-less insert query or the compiled query with id, and an id
    // that SQLite assigns comes back through updateAutoIncrement.
    return new AutoIncrementModelSaver<SportInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public SportInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SportInfo model) {
    // All ten columns except id, matching the column list of getInsertStatementQuery.
    values.put("`sportID`", model.getSportID());
    values.put("`date`", model.getDate());
    values.put("`time`", model.getTime());
    values.put("`type`", model.getType());
    values.put("`duration`", model.getDuration());
    values.put("`step`", model.getStep());
    values.put("`distance`", model.getDistance());
    values.put("`caloric`", model.getCaloric());
    values.put("`averageRate`", model.getAverageRate());
    values.put("`rateArray`", model.getRateArray());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SportInfo model) {
    // Puts id ahead of the insert values, so the current key travels with the row.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SportInfo model, int start) {
    // Each position is offset by start: 0 matches getInsertStatementQuery, and 1 from
    // bindToStatement leaves position 1 for id, e.g. rateArray goes to 10 + 1 = 11.
    statement.bindLong(1 + start, model.getSportID());
    statement.bindLong(2 + start, model.getDate());
    statement.bindLong(3 + start, model.getTime());
    statement.bindLong(4 + start, model.getType());
    statement.bindLong(5 + start, model.getDuration());
    statement.bindLong(6 + start, model.getStep());
    statement.bindLong(7 + start, model.getDistance());
    statement.bindLong(8 + start, model.getCaloric());
    statement.bindLong(9 + start, model.getAverageRate());
    // A null string is stored as SQL NULL.
    statement.bindStringOrNull(10 + start, model.getRateArray());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SportInfo model) {
    // id fills the first placeholder of getCompiledStatementQuery before the shifted insert
    // values.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SportInfo model) {
    // The order must follow getUpdateStatementQuery: id opens the SET list at 1 and is bound again
    // at 12 for the WHERE clause.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getSportID());
    statement.bindLong(3, model.getDate());
    statement.bindLong(4, model.getTime());
    statement.bindLong(5, model.getType());
    statement.bindLong(6, model.getDuration());
    statement.bindLong(7, model.getStep());
    statement.bindLong(8, model.getDistance());
    statement.bindLong(9, model.getCaloric());
    statement.bindLong(10, model.getAverageRate());
    statement.bindStringOrNull(11, model.getRateArray());
    statement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SportInfo model) {
    // Fills the single id placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SportInfo model) {
    // Values are looked up by column name; a missing or NULL column gives the getter's default
    // instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setSportID(cursor.getIntOrDefault("sportID"));
    model.setDate(cursor.getIntOrDefault("date"));
    model.setTime(cursor.getIntOrDefault("time"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setDuration(cursor.getIntOrDefault("duration"));
    model.setStep(cursor.getIntOrDefault("step"));
    model.setDistance(cursor.getIntOrDefault("distance"));
    model.setCaloric(cursor.getIntOrDefault("caloric"));
    model.setAverageRate(cursor.getIntOrDefault("averageRate"));
    model.setRateArray(cursor.getStringOrDefault("rateArray"));
  }

  @Override
  public final boolean exists(SportInfo model, DatabaseWrapper wrapper) {
    // Models with id 0 or below return false at once; otherwise a count query on id decides, e.g.
    // id 3 is true only if a row with id 3 exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SportInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SportInfo model) {
    // The key condition is id equality alone; exists passes it as its WHERE clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SportInfo`(`sportID`,`date`,`time`,`type`,`duration`,`step`,`distance`,`caloric`,`averageRate`,`rateArray`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id as the first of eleven placeholders, so an id already set on the model is
    // written as given.
    return "INSERT INTO `SportInfo`(`id`,`sportID`,`date`,`time`,`type`,`duration`,`step`,`distance`,`caloric`,`averageRate`,`rateArray`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SportInfo` SET `id`=?,`sportID`=?,`date`=?,`time`=?,`type`=?,`duration`=?,`step`=?,`distance`=?,`caloric`=?,`averageRate`=?,`rateArray`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SportInfo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`SportInfo`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // Apart from the AUTOINCREMENT primary key, columns have no constraints and may be NULL; IF
    // NOT EXISTS leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `SportInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sportID` INTEGER, `date` INTEGER, `time` INTEGER, `type` INTEGER, `duration` INTEGER, `step` INTEGER, `distance` INTEGER, `caloric` INTEGER, `averageRate` INTEGER, `rateArray` TEXT)";
  }

  @Override
  public final SportInfo newInstance() {
    return new SportInfo();
  }
}
