/*
 * Declares the role service on top of the MyBatis-Plus generic service. It offers create, update,
 * and delete by one or many ids. It also covers status change, full and export listing, and an
 * existence check.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysRole;
import cn.com.pc.cloud.starter.mybatis.base.BaseQo;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * <p>
 * 角色表 服务类
 * </p>
 */
public interface ISysRoleService extends IService<SysRole> {

    /**
     * 根据角色信息分页查询
     *
     * @param sysRole 角色表实体
     * @param baseQo    分页信息
     * @return 分页数据
     */
    IPage<SysRole> getPage(SysRole sysRole, BaseQo baseQo);

    int create(SysRole sysRole);

    int update(Long id, SysRole sysRole);

    int delete(Long roleId);

    int deleteByIds(Long[] roleIds);

    int updateRoleStatus(Long roleId, String status);

    List<SysRole> getListAll();

    List<SysRole> getExportList(SysRole sysRole);

    boolean roleExists(SysRole sysRole);
}
