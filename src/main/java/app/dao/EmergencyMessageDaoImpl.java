package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.EmergencyMessageEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmergencyMessageDaoImpl implements EmergencyMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EmergencyMessageEntity> __insertionAdapterOfEmergencyMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public EmergencyMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyMessageEntity = new EntityInsertionAdapter<EmergencyMessageEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif sends NULL for an id of 0, so the table can assign a key. A nonzero id replaces
        // the row that has it. The 13 bind positions below follow this column order.
        return "INSERT OR REPLACE INTO `emergency_messages` (`id`,`targetScreen`,`imageUrl`,`headline`,`messageText`,`primaryButtonText`,`primaryButtonAction`,`secondaryButtonText`,`secondaryButtonAction`,`closeButtonAction`,`infoLinkText`,`infoLink`,`emergencyTypeForTracking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EmergencyMessageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTargetScreen());
        stmt.bindString(3, value.getImageUrl());
        stmt.bindString(4, value.getHeadline());
        stmt.bindString(5, value.getMessageText());
        stmt.bindString(6, value.getPrimaryButtonText());
        stmt.bindString(7, value.getPrimaryButtonAction());
        stmt.bindString(8, value.getSecondaryButtonText());
        stmt.bindString(9, value.getSecondaryButtonAction());
        stmt.bindString(10, value.getCloseButtonAction());
        stmt.bindString(11, value.getInfoLinkText());
        stmt.bindString(12, value.getInfoLink());
        stmt.bindString(13, value.getEmergencyTypeForTracking());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one message by id. The clear-all statement below empties the table.
        final String _query = "DELETE FROM emergency_messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM emergency_messages";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
