/*
 * Links users to roles on top of the MyBatis-Plus generic service: listing a user's role ids,
 * inserting links, and replacing a user's links.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysUserRole;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * <p>
 * 用户和角色关联表 服务类
 * </p>
 */
public interface ISysUserRoleService extends IService<SysUserRole> {

    List<Long> listRoleIdByUserId(Long userId);

    void insertUserAndUserRole(Long userId, List<Long> roleIds);

    void delAndCreateRole(Long userId, List<Long> roleIds);
}
