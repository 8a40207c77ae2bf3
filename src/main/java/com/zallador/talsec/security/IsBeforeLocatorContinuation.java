/*
 * Configuration contract on top of BaseConfig, made only of getters: a version string plus groups
 * of counters, flags and labels, a string map with a limit, string arrays, a name-value pair with
 * a time, and signing data of algorithm and public key. Implementations supply every value.
 */
package com.zallador.talsec.security;

import java.security.PublicKey;
import java.util.Map;

public interface IsBeforeLocatorContinuation extends BaseConfig {

  NumericSettings getSettings();

  /**
   * Returns the FlagSettings group despite its name; getFlags returns the MapSettings group.
   */
  FlagSettings getNumbers();

  MapSettings getFlags();

  LongListSettings getLists();

  String getVersion();

  StringPairSettings getPairs();

  StringListSettings getStringLists();

  SigningInfo getSigningInfo();

  /**
   * Boxed Integer getters let an implementation return null, so callers must check before
   * unboxing.
   */
  interface NumericSettings {
    Integer getCounter1();

    Integer getCounter2();

    Integer getCounter3();

    Integer getCounter4();

    Integer getCounter5();

    Integer getCounter6();

    Integer getCounter7();

    Integer getCounter8();

    Integer getCounter9();

    Integer getCounter10();

    Integer getCounter11();

    Integer getCounter12();
    Integer getCounter13();
    Integer getCounter14();
    Integer getCounter15();

    Integer getCounter16();

    Integer getCounter17();

    Integer getCounter18();
  }
  interface FlagSettings {
    boolean isFirst();
    boolean isSecond();
    String getText();
    boolean isThird();
    String getLabel();
  }

  interface MapSettings {
    Map<String, String> getMap();
    Integer getLimit();
  }

  interface LongListSettings {
    String[] getValues();
    Long getTimestamp();
  }

  interface StringListSettings {

    String[] getFirst();
    String[] getSecond();

    String[] getThird();
  }

  interface StringPairSettings {
    String getName();
    String getValue();

    Long getTime();
  }

  interface SigningInfo {
    String getAlgorithm();
    PublicKey getPublicKey();
  }
}
