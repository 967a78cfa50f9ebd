/*
 * Links roles to menus on top of the MyBatis-Plus generic service: removing a menu's links,
 * listing a role's menu ids, checking a menu's use by roles, and inserting links.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysRoleMenu;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * <p>
 *  服务类
 * </p>
 */
public interface ISysRoleMenuService extends IService<SysRoleMenu> {

    void deleteByMenuId(Long menuId);

    List<Long> listMenuIdByRoleId(Long roleId);

    int checkMenuExistRole(Long menuId);

    void insertRoleAndRoleMenu(Long roleId, List<Long> menuIds);
}
