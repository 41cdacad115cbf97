/*
 * Holds one registered push target: its id, device token, country and platform type. It is
 * serializable as a whole, and every member is a plain accessor with no checks.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

public class PushDevice implements Serializable {

   private static final long serialVersionUID = -655566642167277114L;

   private long pushDeviceId;
   private String deviceToken;
   private Country country;
   private PushDeviceType pushDeviceType;


   public long getPushDeviceId() {
      return pushDeviceId;
   }

   public void setPushDeviceId(long pushDeviceId) {
      this.pushDeviceId = pushDeviceId;
   }

   public String getDeviceToken() {
      return deviceToken;
   }

   public void setDeviceToken(String deviceToken) {
      this.deviceToken = deviceToken;
   }

   public Country getCountry() {
      return country;
   }

   public void setCountry(Country country) {
      this.country = country;
   }

   public PushDeviceType getPushDeviceType() {
      return pushDeviceType;
   }

   public void setPushDeviceType(PushDeviceType pushDeviceType) {
      this.pushDeviceType = pushDeviceType;
   }

   /**
    * Platforms a device can belong to; as with any Java enum, a value is serialized by its
    * constant name, so renaming a constant breaks reading older serialized data.
    */
   public enum PushDeviceType {

      IOS, ANDROID, AMAZON
   }
}
