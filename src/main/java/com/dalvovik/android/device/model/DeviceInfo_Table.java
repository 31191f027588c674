/*
 * Maps DeviceInfo objects to and from rows of the DeviceInfo SQLite table for DBFlow's
 * ModelAdapter. The static Property fields name each column, both for building queries and for
 * getProperty's lookup. The bind methods copy model getters into ContentValues or into statement
 * slots, whose order must match the column lists in the SQL strings returned at the end;
 * loadFromCursor copies a row back through the setters. The id column is an autoincrement key:
 * plain inserts leave it out so SQLite assigns it, and update, delete and exists all pick the row
 * by id.
 */
package com.dalvovik.android.device.model;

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

public final class DeviceInfo_Table extends ModelAdapter<DeviceInfo> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(DeviceInfo.class, "id");

  public static final Property<Integer> deviceID = new Property<Integer>(DeviceInfo.class, "deviceID");

  public static final Property<String> deviceMac = new Property<String>(DeviceInfo.class, "deviceMac");

  public static final Property<String> deviceName = new Property<String>(DeviceInfo.class, "deviceName");

  public static final Property<Integer> deviceNum = new Property<Integer>(DeviceInfo.class, "deviceNum");

  public static final Property<Integer> versionCode = new Property<Integer>(DeviceInfo.class, "versionCode");

  public static final Property<String> versionStr = new Property<String>(DeviceInfo.class, "versionStr");

  /**
   * Order is id first, then the six data columns, the same order as the CREATE TABLE and the
   * seven-column compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,deviceID,deviceMac,deviceName,deviceNum,versionCode,versionStr};

  public DeviceInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DeviceInfo> getModelClass() {
    return DeviceInfo.class;
  }

  @Override
  public final DeviceInfo newInstance() {
    return new DeviceInfo();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks to a bare name, so "deviceMac" and "`deviceMac`" reach the same case; any
    // other name, including a column of another table, throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`deviceID`": {
        return deviceID;
      }
      case "`deviceMac`": {
        return deviceMac;
      }
      case "`deviceName`": {
        return deviceName;
      }
      case "`deviceNum`": {
        return deviceNum;
      }
      case "`versionCode`": {
        return versionCode;
      }
      case "`versionStr`": {
        return versionStr;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DeviceInfo model, Number id) {
    // The generated key arrives as a Number and is narrowed with intValue() before it is stored on
    // the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DeviceInfo model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<DeviceInfo> createSingleModelSaver() {
    // DBFlow's auto-increment saver works with the id-less getInsertStatementQuery and with
    // updateAutoIncrement to fill in the key after an insert.
    return new AutoIncrementModelSaver<DeviceInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceInfo model) {
    // Leaves id out so an insert lets SQLite pick the key; bindToContentValues adds id for callers
    // that need the full row.
    values.put("`deviceID`", model.getDeviceID());
    values.put("`deviceMac`", model.getDeviceMac());
    values.put("`deviceName`", model.getDeviceName());
    values.put("`deviceNum`", model.getDeviceNum());
    values.put("`versionCode`", model.getVersionCode());
    values.put("`versionStr`", model.getVersionStr());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DeviceInfo model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceInfo model,
      int start) {
    // Slots start+1 to start+6 follow the column order of getInsertStatementQuery: with start 0
    // they fill that query's six placeholders, and with start 1 they follow an id bound in slot 1.
    statement.bindLong(start + 1, model.getDeviceID());
    // bindStringOrNull binds SQL NULL for a null string; the int columns go through bindLong and
    // have no null case.
    statement.bindStringOrNull(start + 2, model.getDeviceMac());
    statement.bindStringOrNull(start + 3, model.getDeviceName());
    statement.bindLong(start + 4, model.getDeviceNum());
    statement.bindLong(start + 5, model.getVersionCode());
    statement.bindStringOrNull(start + 6, model.getVersionStr());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceInfo model) {
    // Fills all seven placeholders of getCompiledStatementQuery: id in slot 1, then the data
    // columns in slots 2 to 7 by passing start 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceInfo model) {
    // Slots 1 to 7 match the SET list of getUpdateStatementQuery and slot 8 is the WHERE key, so
    // the row keeps its id and is rewritten in place.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getDeviceID());
    statement.bindStringOrNull(3, model.getDeviceMac());
    statement.bindStringOrNull(4, model.getDeviceName());
    statement.bindLong(5, model.getDeviceNum());
    statement.bindLong(6, model.getVersionCode());
    statement.bindStringOrNull(7, model.getVersionStr());
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceInfo model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceInfo model) {
    // Columns are read by name, so the cursor's column order does not matter; the OrDefault
    // readers fall back to a default when a column is absent or null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setDeviceID(cursor.getIntOrDefault("deviceID"));
    model.setDeviceMac(cursor.getStringOrDefault("deviceMac"));
    model.setDeviceName(cursor.getStringOrDefault("deviceName"));
    model.setDeviceNum(cursor.getIntOrDefault("deviceNum"));
    model.setVersionCode(cursor.getIntOrDefault("versionCode"));
    model.setVersionStr(cursor.getStringOrDefault("versionStr"));
  }

  @Override
  public final boolean exists(DeviceInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never saved and no query runs; otherwise a COUNT by primary
    // key decides, e.g. id 5 exists only if a row with id 5 is present.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DeviceInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only key column, so the clause is just `id` equal to the model's id.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery this also lists id, for inserts that keep an id the model
    // already has; bindToStatement fills it.
    return "INSERT INTO `DeviceInfo`(`id`,`deviceID`,`deviceMac`,`deviceName`,`deviceNum`,`versionCode`,`versionStr`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without an error;
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `DeviceInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceID` INTEGER, `deviceMac` TEXT, `deviceName` TEXT, `deviceNum` INTEGER, `versionCode` INTEGER, `versionStr` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceInfo` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceInfo`(`deviceID`,`deviceMac`,`deviceName`,`deviceNum`,`versionCode`,`versionStr`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted with backticks, ready to place into SQL.
    return "`DeviceInfo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceInfo` SET `id`=?,`deviceID`=?,`deviceMac`=?,`deviceName`=?,`deviceNum`=?,`versionCode`=?,`versionStr`=? WHERE `id`=?";
  }
}
