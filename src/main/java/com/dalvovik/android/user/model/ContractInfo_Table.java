/*
 * Maps ContractInfo objects to rows of the `ContractInfo` SQLite table for DBFlow. The static
 * Property fields name its four columns. The overrides copy model fields into ContentValues or
 * positional statement arguments, read cursor rows back into a model, and supply the SQL each
 * operation runs. id is an autoincrement key, so the plain insert path leaves it out and
 * AutoIncrementModelSaver writes the generated value back through updateAutoIncrement. Each bind
 * method must follow the placeholder order of its matching query string, so changing a column
 * means editing both.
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

public final class ContractInfo_Table extends ModelAdapter<ContractInfo> {
  /**
   * The {@link Property} for the table
   */
  
  public static final Property<Integer> id = new Property<>(ContractInfo.class, "id");

  /**
   * The {@link Property} for the table
   */
  
  public static final Property<Integer> contractID = new Property<>(ContractInfo.class, "contractID");

  /**
   * The {@link Property} for the table
   */
  
  public static final Property<String> name = new Property<>(ContractInfo.class, "name");

  /**
   * The {@link Property} for the table
   */
  
  public static final Property<String> number = new Property<>(ContractInfo.class, "number");

  /**
   * All properties for this {@link ModelAdapter}
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,contractID,name,number};

  

  public ContractInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ContractInfo> getModelClass() {
    return ContractInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`ContractInfo`";
  }

  @Override
  public final ContractInfo newInstance() {
    return new ContractInfo();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both the bare id and the quoted `id` reach the same case; any other name,
    // including another table's column, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`" :
        return id;

      case "`contractID`" :
        return contractID;

      case "`name`" :
        return name;

      case "`number`" :
        return number;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(ContractInfo model, Number id) {
    // The generated key arrives as a Number and intValue narrows it to the model's int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ContractInfo model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<ContractInfo> createSingleModelSaver() {
    // The autoincrement saver lets SQLite pick id on insert and then stores the new key on the
    // model.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ContractInfo model) {
    // id is left out so SQLite assigns it; bindToContentValues adds id when the full row is
    // needed.
    values.put("`contractID`", model.getContractID());
    values.put("`name`", model.getName());
    values.put("`number`", model.getNumber());
  }

  

  @Override
  public final void bindToContentValues(ContentValues values, ContractInfo model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContractInfo model, int start) {
    // start shifts every index: the insert query passes 0, so contractID goes to 1 and number to
    // 3, while bindToStatement passes 1, so they go to 2 to 4 after id.
    statement.bindLong(1 + start, model.getContractID());
    // A null name or number is bound as SQL NULL.
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getNumber());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ContractInfo model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContractInfo model) {
    // The update query has five placeholders, four SET values plus the WHERE id, so id is bound at
    // both 1 and 5; a model with id 7 rewrites row 7 and keeps id 7.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getContractID());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getNumber());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContractInfo model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContractInfo model) {
    // Columns are read by name, so their order in the cursor does not matter; the OrDefault
    // readers supply a default for a missing or NULL column.
    model.setId(cursor.getIntOrDefault("id"));
    model.setContractID(cursor.getIntOrDefault("contractID"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setNumber(cursor.getStringOrDefault("number"));
  }

  @Override
  public final boolean exists(ContractInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model that was never saved, and && returns false before any
    // query runs; otherwise a count over the id clause decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ContractInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContractInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is id alone, so the clause is just `id` equal to the model's id.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; AUTOINCREMENT stops SQLite from reusing ids
    // of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ContractInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contractID` INTEGER, `name` TEXT, `number` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Three placeholders, in the order bindToInsertStatement fills them with start 0.
    return "INSERT INTO `ContractInfo`(`contractID`,`name`,`number`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ContractInfo` SET `id`=?,`contractID`=?,`name`=?,`number`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContractInfo` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders with id first, filled by bindToStatement.
    return "INSERT INTO `ContractInfo`(`id`,`contractID`,`name`,`number`) VALUES (?,?,?,?)";
  }
}
