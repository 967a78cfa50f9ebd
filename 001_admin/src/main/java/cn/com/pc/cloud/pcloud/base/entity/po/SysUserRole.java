/*
 * Link row between one user and one role, with no id.
 */
package cn.com.pc.cloud.pcloud.base.entity.po;

import lombok.Data;

/**
 * 用户角色关联
 */
@Data
public class SysUserRole {
    private Long userId;

    private Long roleId;
}
