/*
 * Reads and writes user-role link rows; delAndCreateRole combines a delete by user id with the
 * mapper's batch insert.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.mapper.SysUserRoleMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserRoleService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUserRole;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("sysUserRoleService")
public class SysUserRoleServiceImpl extends ServiceImpl<SysUserRoleMapper, SysUserRole> implements ISysUserRoleService {

    @Override
    public List<Long> listRoleIdByUserId(Long userId) {
        return list(new LambdaQueryWrapper<SysUserRole>().eq(SysUserRole::getUserId, userId))
                .stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
    }

    @Override
    public void insertUserAndUserRole(Long userId, List<Long> roleIds) {
        baseMapper.insertUserAndUserRole(userId, roleIds);
    }

    /**
     * Replaces the user's role links by roleIds.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delAndCreateRole(Long userId, List<Long> roleIds) {
        // Both steps share one transaction that rolls back on any Exception, checked ones
        // included, so a failing insert restores the deleted links instead of leaving the user
        // with no roles.
        remove(new LambdaQueryWrapper<SysUserRole>().eq(SysUserRole::getUserId, userId));
        // Called on this rather than through the Spring proxy, so it runs inside the current
        // transaction.
        insertUserAndUserRole(userId, roleIds);
    }
}
