/*
 * Reads and writes role-menu link rows with MyBatis-Plus query wrappers on roleId or menuId; the
 * batch insert goes to a mapper method.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.mapper.SysRoleMenuMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysRoleMenuService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysRoleMenu;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service("sysRoleMenuService")
public class SysRoleMenuServiceImpl extends ServiceImpl<SysRoleMenuMapper, SysRoleMenu> implements ISysRoleMenuService {

    @Override
    public void deleteByMenuId(Long menuId) {
        // Removes every link to the menu across all roles.
        remove(new LambdaQueryWrapper<SysRoleMenu>().eq(SysRoleMenu::getMenuId, menuId));
    }

    @Override
    public List<Long> listMenuIdByRoleId(Long roleId) {
        // Empty when the role has no menus; a duplicated link row yields a duplicated id.
        return list(new LambdaQueryWrapper<SysRoleMenu>().eq(SysRoleMenu::getRoleId, roleId))
                .stream().map(SysRoleMenu::getMenuId).collect(Collectors.toList());
    }

    @Override
    public int checkMenuExistRole(Long menuId) {
        // Counts the links that name the menu; the long count is narrowed to int, and 0 means no
        // role uses the menu.
        return (int) count(new LambdaQueryWrapper<SysRoleMenu>().eq(SysRoleMenu::getMenuId, menuId));
    }

    @Override
    public void insertRoleAndRoleMenu(Long roleId, List<Long> menuIds) {
        baseMapper.insertRoleAndRoleMenu(roleId, menuIds);
    }
}
