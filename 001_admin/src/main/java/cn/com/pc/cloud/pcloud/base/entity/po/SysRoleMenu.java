/*
 * Link row between one role and one menu, with no id.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import lombok.Data;

/**
 * 角色菜单关联
 */
@Data
public class SysRoleMenu {
    private Long roleId;

    private Long menuId;
}
