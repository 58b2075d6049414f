/*
 * Maps each quantity-string resource name to its int ID, which a plural lookup takes together with
 * a count to pick the grammatically right text. The IDs use type byte 0x0d, one past the mipmap
 * type 0x0c, and indexes run contiguously from 0x0000 to 0x0013 in ascending name order.
 */
package com.yn.wifi.tigerking;

public final class R$plurals {
  /**
   * The abbrev_in_num_ names sort before abbrev_num_ because 'i' comes before 'n'. Within each
   * group the units are ordered days, hours, minutes, seconds, which is alphabetical.
   */
  public static final int joda_time_android_abbrev_in_num_days=0x7f0d0000;
  
  public static final int joda_time_android_abbrev_in_num_hours=0x7f0d0001;
  
  public static final int joda_time_android_abbrev_in_num_minutes=0x7f0d0002;
  
  public static final int joda_time_android_abbrev_in_num_seconds=0x7f0d0003;
  
  public static final int joda_time_android_abbrev_num_days_ago=0x7f0d0004;
  
  public static final int joda_time_android_abbrev_num_hours_ago=0x7f0d0005;
  
  public static final int joda_time_android_abbrev_num_minutes_ago=0x7f0d0006;
  
  public static final int joda_time_android_abbrev_num_seconds_ago=0x7f0d0007;
  
  /**
   * The duration_ entries cover only hours, minutes and seconds. They take 0x08 to 0x0a, between
   * the abbrev_ block and the in_num_ block.
   */
  public static final int joda_time_android_duration_hours=0x7f0d0008;
  
  public static final int joda_time_android_duration_minutes=0x7f0d0009;
  
  public static final int joda_time_android_duration_seconds=0x7f0d000a;
  
  public static final int joda_time_android_in_num_days=0x7f0d000b;
  
  public static final int joda_time_android_in_num_hours=0x7f0d000c;
  
  public static final int joda_time_android_in_num_minutes=0x7f0d000d;
  
  public static final int joda_time_android_in_num_seconds=0x7f0d000e;
  
  public static final int joda_time_android_num_days_ago=0x7f0d000f;
  
  public static final int joda_time_android_num_hours_ago=0x7f0d0010;
  
  public static final int joda_time_android_num_minutes_ago=0x7f0d0011;
  
  public static final int joda_time_android_num_seconds_ago=0x7f0d0012;
  
  /**
   * Sorts last because "mtrl" comes after "joda" ('m' after 'j'), giving the final index 0x13.
   */
  public static final int mtrl_badge_content_description=0x7f0d0013;
}
