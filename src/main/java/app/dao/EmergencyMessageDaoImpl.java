package app.dao;

import R2.j_2;
import R2.r_2;
import R2.z_2;
import V2.k_2;

import app.model.EmergencyMessageEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmergencyMessageDaoImpl implements EmergencyMessageDao {
  private final r_2 __db;

  private final j_2<EmergencyMessageEntity> __insertionAdapterOfEmergencyMessageEntity;

  private final z_2 __preparedStmtOfDeleteById;

  private final z_2 __preparedStmtOfClearAll;

  public EmergencyMessageDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyMessageEntity = new j_2<EmergencyMessageEntity>(__db) {
      @Override
      protected String e() {
        // nullif sends NULL for an id of 0, so the table can assign a key. A nonzero id replaces
        // the row that has it. The 13 bind positions below follow this column order.
        return "INSERT OR REPLACE INTO `emergency_messages` (`id`,`targetScreen`,`imageUrl`,`headline`,`messageText`,`primaryButtonText`,`primaryButtonAction`,`secondaryButtonText`,`secondaryButtonAction`,`closeButtonAction`,`infoLinkText`,`infoLink`,`emergencyTypeForTracking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, EmergencyMessageEntity value) {
        stmt.F0(1, value.getId());
        stmt.q0(2, value.getTargetScreen());
        stmt.q0(3, value.getImageUrl());
        stmt.q0(4, value.getHeadline());
        stmt.q0(5, value.getMessageText());
        stmt.q0(6, value.getPrimaryButtonText());
        stmt.q0(7, value.getPrimaryButtonAction());
        stmt.q0(8, value.getSecondaryButtonText());
        stmt.q0(9, value.getSecondaryButtonAction());
        stmt.q0(10, value.getCloseButtonAction());
        stmt.q0(11, value.getInfoLinkText());
        stmt.q0(12, value.getInfoLink());
        stmt.q0(13, value.getEmergencyTypeForTracking());
      }
    };
    this.__preparedStmtOfDeleteById = new z_2(__db) {
      @Override
      public String e() {
        // Removes one message by id. The clear-all statement below empties the table.
        final String _query = "DELETE FROM emergency_messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM emergency_messages";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
