/*
 * Typed reader over path keys where each getter takes a default value, plus a string-list writer
 * and a reload call.
 */
package com.taldalia.corelib.api.config;

public interface MCConfig {
    boolean getBoolean(String path, boolean def);
    long getLong(String path, long def);
    double getDouble(String path, double def);
    int getInt(String path, int def);
    String getString(String path, String def);
    java.util.List<String> getStringList(String path, java.util.List<String> def);
    void setStringList(String path, java.util.List<String> value);
    void reload();
}
