/*
 * Maps each status to the string stored in status columns; compare against getKey(), not the
 * constant name.
 */
package cn.com.pc.cloud.pcloud.admin.enums;

/**
 * Status column values: ENABLE "0", DISABLE "1".
 */
public enum StatusEnums {
    ENABLE("0"),
    DISABLE("1");

    private final String key;

    StatusEnums(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
