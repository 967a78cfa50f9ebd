/*
 * Menu node types with fixed int codes, catalog 0, menu 1 and button 2, read through getValue.
 */
package cn.com.pc.cloud.pcloud.admin.enums;

public enum MenuTypeEnums {
    //从0开始
    CATALOG(0),MENU(1),BUTTON(2);
    private int value;

    public int getValue() {
        return value;
    }

    MenuTypeEnums(int value) {
        this.value = value;
    }
}
