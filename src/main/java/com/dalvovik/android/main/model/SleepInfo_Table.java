/*
 * Maps SleepInfo objects to and from the `SleepInfo` SQLite table for DBFlow. The static Property
 * fields name the columns for query building, and getProperty resolves a column name to one of
 * them. The bind methods copy model getters into ContentValues or statement parameters in exactly
 * the column order of the SQL strings returned further down, and loadFromCursor fills a model back
 * from a result row. The id column is the only key: update, delete and exists all match on it, and
 * an auto-increment saver writes a newly assigned id back into the model.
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

public final class SleepInfo_Table extends ModelAdapter<SleepInfo> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(SleepInfo.class, "id");

  public static final Property<Integer> date = new Property<Integer>(SleepInfo.class, "date");

  public static final Property<Integer> time = new Property<Integer>(SleepInfo.class, "time");

  public static final Property<Integer> fallAsleep = new Property<Integer>(SleepInfo.class, "fallAsleep");

  public static final Property<Integer> wakeUp = new Property<Integer>(SleepInfo.class, "wakeUp");

  public static final Property<Integer> duration = new Property<Integer>(SleepInfo.class, "duration");

  public static final Property<Integer> deepDuration = new Property<Integer>(SleepInfo.class, "deepDuration");

  public static final Property<Integer> lightDuration = new Property<Integer>(SleepInfo.class, "lightDuration");

  public static final Property<Integer> wakeUpTimes = new Property<Integer>(SleepInfo.class, "wakeUpTimes");

  public static final Property<String> sleepLines = new Property<String>(SleepInfo.class, "sleepLines");

  public static final Property<Integer> quality = new Property<Integer>(SleepInfo.class, "quality");

  /**
   * Same order as the CREATE TABLE columns, id first; getAllColumnProperties returns this very
   * array, not a copy, so all callers share it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, time, fallAsleep, wakeUp, duration, deepDuration, lightDuration, wakeUpTimes, sleepLines, quality};

  @Override
  public final Class<SleepInfo> getModelClass() {
    return SleepInfo.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "date" and "`date`" both resolve to the date
    // property; any other name, such as a column of another table, throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`date`":
        return date;
      case "`time`":
        return time;
      case "`fallAsleep`":
        return fallAsleep;
      case "`wakeUp`":
        return wakeUp;
      case "`duration`":
        return duration;
      case "`deepDuration`":
        return deepDuration;
      case "`lightDuration`":
        return lightDuration;
      case "`wakeUpTimes`":
        return wakeUpTimes;
      case "`sleepLines`":
        return sleepLines;
      case "`quality`":
        return quality;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(SleepInfo model, Number id) {
    // SQLite row ids are 64-bit, so intValue keeps only the low 32 bits; an id above
    // Integer.MAX_VALUE would wrap.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SleepInfo model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<SleepInfo> createSingleModelSaver() {
    // The saver picks between the insert query without id and the compiled query with id, and
    // hands a row id assigned by SQLite back through updateAutoIncrement.
    return new AutoIncrementModelSaver<SleepInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public SleepInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SleepInfo model) {
    // id is left out so an insert built from these values lets SQLite assign the key.
    values.put("`date`", model.getDate());
    values.put("`time`", model.getTime());
    values.put("`fallAsleep`", model.getFallAsleep());
    values.put("`wakeUp`", model.getWakeUp());
    values.put("`duration`", model.getDuration());
    values.put("`deepDuration`", model.getDeepDuration());
    values.put("`lightDuration`", model.getLightDuration());
    values.put("`wakeUpTimes`", model.getWakeUpTimes());
    values.put("`sleepLines`", model.getSleepLines());
    values.put("`quality`", model.getQuality());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SleepInfo model) {
    // id goes in first, then every other column, so the current key is kept in the values.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SleepInfo model, int start) {
    // Positions are shifted by start: with start 0 they fill the ten placeholders of
    // getInsertStatementQuery, and with start 1 from bindToStatement they fill positions 2 to 11
    // of getCompiledStatementQuery, e.g. sleepLines lands at 9 + 1 = 10.
    statement.bindLong(1 + start, model.getDate());
    statement.bindLong(2 + start, model.getTime());
    statement.bindLong(3 + start, model.getFallAsleep());
    statement.bindLong(4 + start, model.getWakeUp());
    statement.bindLong(5 + start, model.getDuration());
    statement.bindLong(6 + start, model.getDeepDuration());
    statement.bindLong(7 + start, model.getLightDuration());
    statement.bindLong(8 + start, model.getWakeUpTimes());
    // A null string is bound as SQL NULL.
    statement.bindStringOrNull(9 + start, model.getSleepLines());
    statement.bindLong(10 + start, model.getQuality());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SleepInfo model) {
    // Position 1 is the id column of the compiled insert; the other ten follow, shifted by one.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SleepInfo model) {
    // Twelve parameters in the order of getUpdateStatementQuery: 1 to 11 are the SET values
    // starting with id, and 12 is the WHERE id, so the matched row keeps the same key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getDate());
    statement.bindLong(3, model.getTime());
    statement.bindLong(4, model.getFallAsleep());
    statement.bindLong(5, model.getWakeUp());
    statement.bindLong(6, model.getDuration());
    statement.bindLong(7, model.getDeepDuration());
    statement.bindLong(8, model.getLightDuration());
    statement.bindLong(9, model.getWakeUpTimes());
    statement.bindStringOrNull(10, model.getSleepLines());
    statement.bindLong(11, model.getQuality());
    statement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SleepInfo model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SleepInfo model) {
    // Columns are read by name, so SELECT order does not matter; the OrDefault getters supply a
    // default when a column is missing from the cursor or holds NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setDate(cursor.getIntOrDefault("date"));
    model.setTime(cursor.getIntOrDefault("time"));
    model.setFallAsleep(cursor.getIntOrDefault("fallAsleep"));
    model.setWakeUp(cursor.getIntOrDefault("wakeUp"));
    model.setDuration(cursor.getIntOrDefault("duration"));
    model.setDeepDuration(cursor.getIntOrDefault("deepDuration"));
    model.setLightDuration(cursor.getIntOrDefault("lightDuration"));
    model.setWakeUpTimes(cursor.getIntOrDefault("wakeUpTimes"));
    model.setSleepLines(cursor.getStringOrDefault("sleepLines"));
    model.setQuality(cursor.getIntOrDefault("quality"));
  }

  @Override
  public final boolean exists(SleepInfo model, DatabaseWrapper wrapper) {
    // A non-positive id counts as never saved and returns false without a query; e.g. id 0
    // short-circuits, while id 7 counts rows WHERE id = 7 and is true only if one matches.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SleepInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SleepInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SleepInfo`(`date`,`time`,`fallAsleep`,`wakeUp`,`duration`,`deepDuration`,`lightDuration`,`wakeUpTimes`,`sleepLines`,`quality`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Like the insert query but with id as the first of eleven columns, so a key already set on
    // the model is stored as it is.
    return "INSERT INTO `SleepInfo`(`id`,`date`,`time`,`fallAsleep`,`wakeUp`,`duration`,`deepDuration`,`lightDuration`,`wakeUpTimes`,`sleepLines`,`quality`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SleepInfo` SET `id`=?,`date`=?,`time`=?,`fallAsleep`=?,`wakeUp`=?,`duration`=?,`deepDuration`=?,`lightDuration`=?,`wakeUpTimes`=?,`sleepLines`=?,`quality`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SleepInfo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`SleepInfo`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; no other column has a
    // constraint, so any of them may hold NULL, which loadFromCursor tolerates.
    return "CREATE TABLE IF NOT EXISTS `SleepInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `time` INTEGER, `fallAsleep` INTEGER, `wakeUp` INTEGER, `duration` INTEGER, `deepDuration` INTEGER, `lightDuration` INTEGER, `wakeUpTimes` INTEGER, `sleepLines` TEXT, `quality` INTEGER)";
  }

  @Override
  public final SleepInfo newInstance() {
    return new SleepInfo();
  }
}
