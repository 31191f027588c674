/*
 * Maps UserInfo objects to and from the SQLite table `UserInfo` through DBFlow's ModelAdapter. The
 * static Property fields name the twelve columns for query building. Each SQL string for insert,
 * update or delete pairs with a bind method that fills its ? placeholders in the same column
 * order. loadFromCursor reads a row back into a model. Inserts let SQLite assign `id` and write it
 * back into the model, so column order in the SQL strings, the bind methods, the ContentValues and
 * ALL_COLUMN_PROPERTIES must stay in step.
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

public final class UserInfo_Table extends ModelAdapter<UserInfo> {
  public static final Property<Integer> id = new Property<>(UserInfo.class, "id");

  public static final Property<Integer> userID = new Property<>(UserInfo.class, "userID");

  public static final Property<String> userToken = new Property<>(UserInfo.class, "userToken");

  public static final Property<String> account = new Property<>(UserInfo.class, "account");

  public static final Property<String> nickName = new Property<>(UserInfo.class, "nickName");

  public static final Property<String> avatar = new Property<>(UserInfo.class, "avatar");

  public static final Property<Integer> gender = new Property<>(UserInfo.class, "gender");

  public static final Property<String> birthday = new Property<>(UserInfo.class, "birthday");

  public static final Property<Float> height = new Property<>(UserInfo.class, "height");

  public static final Property<Float> weight = new Property<>(UserInfo.class, "weight");

  public static final Property<Integer> stepGoal = new Property<>(UserInfo.class, "stepGoal");

  public static final Property<Integer> calcGoal = new Property<>(UserInfo.class, "calcGoal");

  /**
   * Same order as the columns in the CREATE and INSERT strings; getAllColumnProperties returns
   * this shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userID, userToken, account, nickName, avatar, gender, birthday, height, weight, stepGoal, calcGoal};

  public UserInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfo> getModelClass() {
    return UserInfo.class;
  }

  @Override
  public final UserInfo newInstance() {
    return new UserInfo();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach the first case;
    // any name outside these twelve columns throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`userID`": {
        return userID;
      }
      case "`userToken`": {
        return userToken;
      }
      case "`account`": {
        return account;
      }
      case "`nickName`": {
        return nickName;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`gender`": {
        return gender;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`height`": {
        return height;
      }
      case "`weight`": {
        return weight;
      }
      case "`stepGoal`": {
        return stepGoal;
      }
      case "`calcGoal`": {
        return calcGoal;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(UserInfo model, Number id) {
    // The database hands back a Number; intValue keeps only the int range that the model's id
    // field holds.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserInfo model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this form has twelve placeholders including `id`, so it
    // pairs with bindToStatement, which binds id first.
    return "INSERT INTO `UserInfo`(`id`,`userID`,`userToken`,`account`,`nickName`,`avatar`,`gender`,`birthday`,`height`,`weight`,`stepGoal`,`calcGoal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserInfo model, int start) {
    // Placeholders are 1-based and start shifts them: with start 0 (the eleven-placeholder
    // insert), userID goes to index 1; with start 1 (from bindToStatement), it goes to 2 after id.
    // Null strings become SQL NULL, and the float height and weight widen to double.
    statement.bindLong(1 + start, model.getUserID());
    statement.bindStringOrNull(2 + start, model.getUserToken());
    statement.bindStringOrNull(3 + start, model.getAccount());
    statement.bindStringOrNull(4 + start, model.getNickName());
    statement.bindStringOrNull(5 + start, model.getAvatar());
    statement.bindLong(6 + start, model.getGender());
    statement.bindStringOrNull(7 + start, model.getBirthday());
    statement.bindDouble(8 + start, model.getHeight());
    statement.bindDouble(9 + start, model.getWeight());
    statement.bindLong(10 + start, model.getStepGoal());
    statement.bindLong(11 + start, model.getCalcGoal());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserInfo model) {
    // Binds id at 1, then the other eleven columns shifted by one, filling all twelve placeholders
    // of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserInfo model) {
    // The update query has thirteen placeholders: twelve SET values, then `id` again for the WHERE
    // clause. id is bound at both 1 and 13, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserID());
    statement.bindStringOrNull(3, model.getUserToken());
    statement.bindStringOrNull(4, model.getAccount());
    statement.bindStringOrNull(5, model.getNickName());
    statement.bindStringOrNull(6, model.getAvatar());
    statement.bindLong(7, model.getGender());
    statement.bindStringOrNull(8, model.getBirthday());
    statement.bindDouble(9, model.getHeight());
    statement.bindDouble(10, model.getWeight());
    statement.bindLong(11, model.getStepGoal());
    statement.bindLong(12, model.getCalcGoal());
    statement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserInfo model) {
    // Fills the single `id` placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserInfo` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserInfo` SET `id`=?,`userID`=?,`userToken`=?,`account`=?,`nickName`=?,`avatar`=?,`gender`=?,`birthday`=?,`height`=?,`weight`=?,`stepGoal`=?,`calcGoal`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits `id` so SQLite assigns it through AUTOINCREMENT. Eleven placeholders match
    // bindToInsertStatement with start 0.
    return "INSERT INTO `UserInfo`(`userID`,`userToken`,`account`,`nickName`,`avatar`,`gender`,`birthday`,`height`,`weight`,`stepGoal`,`calcGoal`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserInfo model) {
    // Keys carry backticks, in the same form as the column names in the SQL strings.
    values.put("`userID`", model.getUserID());
    values.put("`userToken`", model.getUserToken());
    values.put("`account`", model.getAccount());
    values.put("`nickName`", model.getNickName());
    values.put("`avatar`", model.getAvatar());
    values.put("`gender`", model.getGender());
    values.put("`birthday`", model.getBirthday());
    values.put("`height`", model.getHeight());
    values.put("`weight`", model.getWeight());
    values.put("`stepGoal`", model.getStepGoal());
    values.put("`calcGoal`", model.getCalcGoal());
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserInfo model) {
    // Adds `id` ahead of the eleven insert values, giving all twelve columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final boolean exists(UserInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never saved and returns false without querying. Otherwise it
    // counts rows matching the primary-key clause, so id 7 checks for a row with `id`=7.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(UserInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserInfo model) {
    // Each getter falls back to a default when the column is absent or NULL, so a missing row
    // field does not throw.
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserID(cursor.getIntOrDefault("userID"));
    model.setUserToken(cursor.getStringOrDefault("userToken"));
    model.setAccount(cursor.getStringOrDefault("account"));
    model.setNickName(cursor.getStringOrDefault("nickName"));
    model.setAvatar(cursor.getStringOrDefault("avatar"));
    model.setGender(cursor.getIntOrDefault("gender"));
    model.setBirthday(cursor.getStringOrDefault("birthday"));
    model.setHeight(cursor.getFloatOrDefault("height"));
    model.setWeight(cursor.getFloatOrDefault("weight"));
    model.setStepGoal(cursor.getIntOrDefault("stepGoal"));
    model.setCalcGoal(cursor.getIntOrDefault("calcGoal"));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserInfo model) {
    // The primary key is only `id`, so this clause alone identifies a row for exists and for
    // key-based lookups.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`UserInfo`";
  }

  @Override
  public final ModelSaver<UserInfo> createSingleModelSaver() {
    // The auto-increment saver writes the id that SQLite assigns on insert back into the model
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<UserInfo>();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every database open without failing. Strings map to TEXT,
    // ints to INTEGER and floats to REAL.
    return "CREATE TABLE IF NOT EXISTS `UserInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userID` INTEGER, `userToken` TEXT, `account` TEXT, `nickName` TEXT, `avatar` TEXT, `gender` INTEGER, `birthday` TEXT, `height` REAL, `weight` REAL, `stepGoal` INTEGER, `calcGoal` INTEGER)";
  }
}
