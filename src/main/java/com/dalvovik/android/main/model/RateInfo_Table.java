/*
 * Adapts RateInfo objects to the `RateInfo` SQLite table through DBFlow's ModelAdapter, with four
 * int columns: an auto-increment id plus date, time and rate. Writes go through ContentValues or
 * prepared statements whose positional slots are filled by the bind methods. Reads go through
 * loadFromCursor, and the Property fields give typed column references for query building. The
 * placeholder order of each query string and the slot numbers of its binder must stay in step.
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

public final class RateInfo_Table extends ModelAdapter<RateInfo> {
   public static final Property<Integer> id = new Property(RateInfo.class, "id");
   public static final Property<Integer> date = new Property(RateInfo.class, "date");
   public static final Property<Integer> time = new Property(RateInfo.class, "time");
   public static final Property<Integer> rate = new Property(RateInfo.class, "rate");
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   public final Class<RateInfo> getModelClass() {
      return RateInfo.class;
   }

   /**
    * Names are quoted before matching, so "rate" and "`rate`" both reach index 3; an unknown name
    * keeps index -1 and falls to the throwing default.
    */
   public final Property getProperty(String columnName) {
      String quotedName = QueryBuilder.quoteIfNeeded(columnName);
      byte index = -1;
      switch(quotedName) {
      case "`time`":
         index = 2;
         break;
      case "`rate`":
         index = 3;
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
         return rate;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
      }
   }

   public final void updateAutoIncrement(RateInfo info, Number number) {
      info.setId(number.intValue());
   }

   public final Number getAutoIncrementingId(RateInfo info) {
      return Integer.valueOf(info.getId());
   }

   public final String getAutoIncrementingColumnName() {
      return "id";
   }

   /**
    * This saver lets SQLite pick the id on insert and then feeds it to updateAutoIncrement, which
    * stores it back into the object.
    */
   public final ModelSaver<RateInfo> createSingleModelSaver() {
      return new AutoIncrementModelSaver();
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   /**
    * id is omitted here; bindToContentValues below adds it when the caller's id must be kept.
    */
   public final void bindToInsertValues(ContentValues values, RateInfo info) {
      values.put("`date`", Integer.valueOf(info.getDate()));
      values.put("`time`", Integer.valueOf(info.getTime()));
      values.put("`rate`", Integer.valueOf(info.getRate()));
   }

   public final void bindToContentValues(ContentValues values, RateInfo info) {
      values.put("`id`", Integer.valueOf(info.getId()));
      this.bindToInsertValues(values, info);
   }

   /**
    * start is an offset: 0 suits the three-slot insert query, and 1 leaves slot 1 for the id in
    * the four-slot compiled query, so rate lands in slot 4.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, RateInfo info, int start) {
      statement.bindLong(1 + start, info.getDate());
      statement.bindLong(2 + start, info.getTime());
      statement.bindLong(3 + start, info.getRate());
   }

   public final void bindToStatement(DatabaseStatement statement, RateInfo info) {
      statement.bindLong(1, info.getId());
      this.bindToInsertStatement(statement, info, 1);
   }

   /**
    * Five slots for five placeholders: id, date, time and rate for SET, then id again for WHERE,
    * so the update targets the row it rewrites.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, RateInfo info) {
      statement.bindLong(1, info.getId());
      statement.bindLong(2, info.getDate());
      statement.bindLong(3, info.getTime());
      statement.bindLong(4, info.getRate());
      statement.bindLong(5, info.getId());
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, RateInfo info) {
      statement.bindLong(1, info.getId());
   }

   /**
    * Looks columns up by name, so their order in the cursor does not matter, and a missing column
    * yields a default rather than an error.
    */
   public final void loadFromCursor(FlowCursor cursor, RateInfo info) {
      info.setId(cursor.getIntOrDefault("id"));
      info.setDate(cursor.getIntOrDefault("date"));
      info.setTime(cursor.getIntOrDefault("time"));
      info.setRate(cursor.getIntOrDefault("rate"));
   }

   /**
    * Short-circuits on a non-positive id, skipping the count query for objects not yet inserted.
    */
   public final boolean exists(RateInfo info, DatabaseWrapper wrapper) {
      return info.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(RateInfo.class).where(this.getPrimaryConditionClause(info)).hasData(wrapper);
   }

   public final OperatorGroup getPrimaryConditionClause(RateInfo info) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(Integer.valueOf(info.getId())));
      return group;
   }

   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `RateInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `time` INTEGER, `rate` INTEGER)";
   }

   public final String getInsertStatementQuery() {
      return "INSERT INTO `RateInfo`(`date`,`time`,`rate`) VALUES (?,?,?)";
   }

   /**
    * Differs from the insert query only by also writing id, for saves that keep an id the object
    * already holds.
    */
   public final String getCompiledStatementQuery() {
      return "INSERT INTO `RateInfo`(`id`,`date`,`time`,`rate`) VALUES (?,?,?,?)";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `RateInfo` SET `id`=?,`date`=?,`time`=?,`rate`=? WHERE `id`=?";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `RateInfo` WHERE `id`=?";
   }

   public final String getTableName() {
      return "`RateInfo`";
   }

   public RateInfo_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final RateInfo newInstance() {
      return new RateInfo();
   }

   static {
      // Placed after the field initializers, so the array holds the four non-null properties in
      // table column order.
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, time, rate};
   }
}
