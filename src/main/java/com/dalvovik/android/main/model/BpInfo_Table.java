/*
 * Maps BpInfo objects to the `BpInfo` SQLite table for DBFlow. The static Property fields name
 * columns for queries, the bind methods copy the five int fields into ContentValues or positional
 * statement slots, and loadFromCursor copies a row back. The slot order in each bind method must
 * match the placeholder order of its query string below. A column change therefore touches the
 * fields, ALL_COLUMN_PROPERTIES, every binder, loadFromCursor and every query together.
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

public final class BpInfo_Table extends ModelAdapter<BpInfo> {
   public static final Property<Integer> id = new Property(BpInfo.class, "id");
   public static final Property<Integer> date = new Property(BpInfo.class, "date");
   public static final Property<Integer> time = new Property(BpInfo.class, "time");
   public static final Property<Integer> systolicBP = new Property(BpInfo.class, "systolicBP");
   public static final Property<Integer> diastolicBP = new Property(BpInfo.class, "diastolicBP");
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   public final Class<BpInfo> getModelClass() {
      return BpInfo.class;
   }

   public BpInfo_Table(DatabaseDefinition definition) {
      super(definition);
   }

   /**
    * Quotes the name first, so "time" and "`time`" both become "`time`" and map to index 2; any
    * other name, including a different letter case, leaves index at -1 and throws.
    */
   public final Property getProperty(String columnName) {
      String quotedName = QueryBuilder.quoteIfNeeded(columnName);
      byte index = -1;
      switch(quotedName) {
      case "`time`":
         index = 2;
         break;
      case "`systolicBP`":
         index = 3;
         break;
      case "`diastolicBP`":
         index = 4;
         break;
      case "`date`":
         index = 1;
         break;
      case "`id`":
         index = 0;
      }

      switch(index) {
      case 0:
         return id;
      case 1:
         return date;
      case 2:
         return time;
      case 3:
         return systolicBP;
      case 4:
         return diastolicBP;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
      }
   }

   /**
    * Receives the row id SQLite assigned on insert and narrows it to the int id field.
    */
   public final void updateAutoIncrement(BpInfo info, Number number) {
      info.setId(number.intValue());
   }

   public final Number getAutoIncrementingId(BpInfo info) {
      return Integer.valueOf(info.getId());
   }

   public final String getAutoIncrementingColumnName() {
      return "id";
   }

   public final ModelSaver<BpInfo> createSingleModelSaver() {
      return new AutoIncrementModelSaver();
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   /**
    * Leaves id out so SQLite assigns it; keys carry the same backticks as the column names.
    */
   public final void bindToInsertValues(ContentValues values, BpInfo info) {
      values.put("`date`", Integer.valueOf(info.getDate()));
      values.put("`time`", Integer.valueOf(info.getTime()));
      values.put("`systolicBP`", Integer.valueOf(info.getSystolicBP()));
      values.put("`diastolicBP`", Integer.valueOf(info.getDiastolicBP()));
   }

   public final void bindToContentValues(ContentValues values, BpInfo info) {
      values.put("`id`", Integer.valueOf(info.getId()));
      this.bindToInsertValues(values, info);
   }

   /**
    * start shifts every slot: with 0 the values fill placeholders 1 to 4 of
    * getInsertStatementQuery, while bindToStatement passes 1 so they fill 2 to 5 after the id.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, BpInfo info, int start) {
      statement.bindLong(1 + start, info.getDate());
      statement.bindLong(2 + start, info.getTime());
      statement.bindLong(3 + start, info.getSystolicBP());
      statement.bindLong(4 + start, info.getDiastolicBP());
   }

   public final void bindToStatement(DatabaseStatement statement, BpInfo info) {
      statement.bindLong(1, info.getId());
      this.bindToInsertStatement(statement, info, 1);
   }

   /**
    * Slot 1 is the SET `id`=? value and slot 6 the WHERE `id`=? key, so the row keeps its id and
    * is found by that same value.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, BpInfo info) {
      statement.bindLong(1, info.getId());
      statement.bindLong(2, info.getDate());
      statement.bindLong(3, info.getTime());
      statement.bindLong(4, info.getSystolicBP());
      statement.bindLong(5, info.getDiastolicBP());
      statement.bindLong(6, info.getId());
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, BpInfo info) {
      statement.bindLong(1, info.getId());
   }

   /**
    * Reads by column name rather than position; getIntOrDefault falls back to a default instead of
    * throwing when a column is absent, so partial projections still load.
    */
   public final void loadFromCursor(FlowCursor cursor, BpInfo info) {
      info.setId(cursor.getIntOrDefault("id"));
      info.setDate(cursor.getIntOrDefault("date"));
      info.setTime(cursor.getIntOrDefault("time"));
      info.setSystolicBP(cursor.getIntOrDefault("systolicBP"));
      info.setDiastolicBP(cursor.getIntOrDefault("diastolicBP"));
   }

   /**
    * An id of zero or below counts as never saved and returns false without a query; otherwise it
    * checks whether any row matches the id clause.
    */
   public final boolean exists(BpInfo info, DatabaseWrapper wrapper) {
      return info.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(BpInfo.class).where(this.getPrimaryConditionClause(info)).hasData(wrapper);
   }

   public final OperatorGroup getPrimaryConditionClause(BpInfo info) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(Integer.valueOf(info.getId())));
      return group;
   }

   /**
    * IF NOT EXISTS makes repeat creation harmless, and AUTOINCREMENT stops SQLite from reusing ids
    * of deleted rows.
    */
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `BpInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `time` INTEGER, `systolicBP` INTEGER, `diastolicBP` INTEGER)";
   }

   public final String getInsertStatementQuery() {
      return "INSERT INTO `BpInfo`(`date`,`time`,`systolicBP`,`diastolicBP`) VALUES (?,?,?,?)";
   }

   public final String getCompiledStatementQuery() {
      return "INSERT INTO `BpInfo`(`id`,`date`,`time`,`systolicBP`,`diastolicBP`) VALUES (?,?,?,?,?)";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `BpInfo` SET `id`=?,`date`=?,`time`=?,`systolicBP`=?,`diastolicBP`=? WHERE `id`=?";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `BpInfo` WHERE `id`=?";
   }

   public final String getTableName() {
      return "`BpInfo`";
   }

   public final BpInfo newInstance() {
      return new BpInfo();
   }

   static {
      // Runs after the field initializers above, so no entry is null; entries follow the table's
      // column order.
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, time, systolicBP, diastolicBP};
   }
}
