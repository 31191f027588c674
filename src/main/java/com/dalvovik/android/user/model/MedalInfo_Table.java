/*
 * Maps MedalInfo objects to rows of the `MedalInfo` SQLite table for DBFlow. Every column is an
 * integer: an autoincrement id plus date, time and type. The overrides write fields into
 * ContentValues or positional statement arguments, rebuild a model from a cursor row, and return
 * the SQL each operation uses. Inserts leave id to SQLite, and AutoIncrementModelSaver copies the
 * generated key back through updateAutoIncrement. The bind methods and query strings share one
 * placeholder order and must be changed together.
 */
package com.dalvovik.android.user.model;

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

public final class MedalInfo_Table extends ModelAdapter<MedalInfo> {
  /**
   * The {@link Property} for the table
   */
  
  public static final Property<Integer> id = new Property<>(MedalInfo.class, "id");

  /**
   * The {@link Property} for the table
   */
  
  public static final Property<Integer> date = new Property<>(MedalInfo.class, "date");

  /**
   * The {@link Property} for the table
   */
  
  public static final Property<Integer> time = new Property<>(MedalInfo.class, "time");

  /**
   * The {@link Property} for the table
   */
  
  public static final Property<Integer> type = new Property<>(MedalInfo.class, "type");

  /**
   * All properties for this {@link ModelAdapter}
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,time,type};

  

  public MedalInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MedalInfo> getModelClass() {
    return MedalInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`MedalInfo`";
  }

  @Override
  public final MedalInfo newInstance() {
    return new MedalInfo();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting normalises the name, so id and `id` match alike; an unknown column throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`" :
        return id;

      case "`date`" :
        return date;

      case "`time`" :
        return time;

      case "`type`" :
        return type;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(MedalInfo model, Number id) {
    // The key comes back as a Number and is narrowed to int to fit the model's id field.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(MedalInfo model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<MedalInfo> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MedalInfo model) {
    // id is omitted so SQLite generates it; bindToContentValues prepends it for full-row writes.
    values.put("`date`", model.getDate());
    values.put("`time`", model.getTime());
    values.put("`type`", model.getType());
  }

  

  @Override
  public final void bindToContentValues(ContentValues values, MedalInfo model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MedalInfo model, int start) {
    // The int fields are widened to long for binding; start is 0 for the insert query, giving date
    // at 1 and type at 3, and 1 for the compiled query, giving 2 to 4.
    statement.bindLong(1 + start, model.getDate());
    statement.bindLong(2 + start, model.getTime());
    statement.bindLong(3 + start, model.getType());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MedalInfo model) {
    // The compiled insert lists id first, so id takes index 1 and the other columns follow at
    // offset 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MedalInfo model) {
    // Five placeholders: indices 1 to 4 are the SET values and 5 is the WHERE key, so id appears
    // twice; id 3 updates row 3 in place.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getDate());
    statement.bindLong(3, model.getTime());
    statement.bindLong(4, model.getType());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MedalInfo model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MedalInfo model) {
    // Columns are fetched by name with defaults for missing or NULL values, so the cursor's column
    // order does not matter.
    model.setId(cursor.getIntOrDefault("id"));
    model.setDate(cursor.getIntOrDefault("date"));
    model.setTime(cursor.getIntOrDefault("time"));
    model.setType(cursor.getIntOrDefault("type"));
  }

  @Override
  public final boolean exists(MedalInfo model, DatabaseWrapper wrapper) {
    // A non-positive id short-circuits to false without querying; otherwise the row counts as
    // existing if a count over the id clause finds data.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(MedalInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MedalInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MedalInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `time` INTEGER, `type` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Placeholder order matches bindToInsertStatement with start 0.
    return "INSERT INTO `MedalInfo`(`date`,`time`,`type`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id is both set and matched, so an update never moves a row to another key.
    return "UPDATE `MedalInfo` SET `id`=?,`date`=?,`time`=?,`type`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MedalInfo` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id first, the shape bindToStatement fills.
    return "INSERT INTO `MedalInfo`(`id`,`date`,`time`,`type`) VALUES (?,?,?,?)";
  }
}
