package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import lombok.Data;

/**
 * 系统菜单: type is a MenuTypeEnums value, perms the permission key it grants
 */
@Data
public class SysMenu extends BasePo {
    private Long parentId;

    private String name;

    private Integer type;

    private String perms;
}
