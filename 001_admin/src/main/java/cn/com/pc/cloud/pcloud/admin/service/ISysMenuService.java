package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysMenu;

import java.util.List;

public interface ISysMenuService {

    /**
     * The menus of every role the user holds.
     */
    List<SysMenu> selectMenuList(Long userId);
}
