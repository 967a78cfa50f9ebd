/*
 * Admin business error codes as PcErrorType constants, each pairing a numeric code with a Chinese
 * message that AdminException hands on to BaseException. Codes are grouped by hundreds: 1001xx
 * user, 1002xx role, 1003xx menu, 1004xx dictionary, 1005xx config.
 */
package cn.com.pc.cloud.pcloud.admin.exception;

import cn.com.pc.cloud.starter.core.exception.PcErrorType;

public enum AdminErrorCode implements PcErrorType {
    /**
     * 值1=code , 值2=错误描述
     */
    WRONG_USERNAME_OR_PASSWORD(100100, "用户名或密码错误"),
    USER_NOT_AUTHS(100101, "该用户没有系统权限"),
    USER_EXISTS(100102, "该用户已存在"),
    USER_NOT_EMPLOYEE(100103, "该用户不是员工账号"),
    /**
     * Within the user block, create and update use 100108 and 100109 while delete uses 100104, so
     * check the whole 1001xx range for a free number before adding one.
     */
    USER_CREATE_FAIL(100108, "创建用户失败"),
    USER_UPDATE_FAIL(100109, "更新用户失败"),
    USER_DELETE_FAIL(100104, "删除用户失败"),
    USER_EXPORT_FAIL(100105, "导出用户失败"),
    USER_NOT_EXISTS(100106, "该用户不存在"),
    USER_NOT_HAVE_ROLES(100107, "该用户的角色不能为空"),
    ROLE_EXISTS(100201, "该角色已存在"),
    ROLE_CREATE_FAIL(100202, "创建角色失败"),
    ROLE_UPDATE_FAIL(100203, "更新角色失败"),
    ROLE_DELETE_FAIL(100204, "删除角色失败"),
    ROLE_EXPORT_FAIL(100205, "导出角色失败"),
    MENU_SUBMENU_EXISTS(100301, "存在子菜单,不允许删除"),
    MENU_IS_ASSIGNED(100302, "菜单已分配,不允许删除"),
    MENU_CREATE_FAIL(100303, "创建菜单失败"),
    MENU_UPDATE_FAIL(100304, "更新菜单失败"),
    MENU_DELETE_FAIL(100305, "删除菜单失败"),
    DICT_TYPE_EXISTS(100401, "字典类型已存在,不允许删除"),
    DICT_TYPE_NOT_EXISTS(100402, "字典类型不存在"),
    CONFIG_CREATE_FAIL(100501, "创建配置失败"),
    CONFIG_UPDATE_FAIL(100502, "更新配置失败"),
    CONFIG_DELETE_FAIL(100503, "删除配置失败"),
    CONFIG_EXPORT_FAIL(100504, "导出配置失败"),


    /**
     * The lone semicolon closes the constant list, so new constants can go above it with a
     * trailing comma.
     */
    ;


    /**
     * Set once by the constructor and only read back through getCode and getMsg.
     */
    private int code;
    private String msg;

    AdminErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getMsg() {
        return this.msg;
    }

}
