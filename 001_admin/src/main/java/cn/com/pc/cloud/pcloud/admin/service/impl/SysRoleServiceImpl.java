/*
 * Manages roles and keeps their link rows in step: creating, updating and deleting a role also
 * writes or clears its role-menu rows through sysRoleMenuService, and deletes also clear user-role
 * rows through sysUserRoleService. Each of these multi-table writes runs in one transaction rolled
 * back on any exception, so a failure leaves no half-written links. The paged list and the export
 * share getWrapperFromEntity, so both filter the same way; getPage adds paging from the BaseQo.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.enums.StatusEnums;
import cn.com.pc.cloud.pcloud.admin.mapper.SysRoleMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysRoleMenuService;
import cn.com.pc.cloud.pcloud.admin.service.ISysRoleService;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserRoleService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysRole;
import cn.com.pc.cloud.pcloud.base.entity.po.SysRoleMenu;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUserRole;
import cn.com.pc.cloud.starter.core.utils.StringUtils;
import cn.com.pc.cloud.starter.mybatis.base.BaseQo;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色信息处理类
 */
@Service("sysRoleService")
public class SysRoleServiceImpl extends ServiceImpl<SysRoleMapper, SysRole> implements ISysRoleService {
    @Resource
    private ISysRoleMenuService sysRoleMenuService;
    @Resource
    private ISysUserRoleService sysUserRoleService;

    /**
     * Filters come from the role's non-null fields plus the optional creation-time bounds;
     * qo.getPage() supplies the page number and size.
     */
    @Override
    public IPage<SysRole> getPage(SysRole sysRole, BaseQo qo) {

        LambdaQueryWrapper<SysRole> wrapper = getWrapperFromEntity(sysRole);

        return page(qo.getPage(),wrapper);
    }

    /**
     * 新建角色数据，新建角色菜单对应表数据
     * @param sysRole 角色对象
     * @return int
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int create(SysRole sysRole) {
        // The role row is inserted first so that its generated id is set on sysRole before the
        // menu links that need it are written.
        int re = baseMapper.insert(sysRole);
        sysRoleMenuService.insertRoleAndRoleMenu(sysRole.getId(), sysRole.getMenuIds());
        return re;
    }

    /**
     * 更新角色数据，重建角色菜单对应表数据
     * @param id 角色id
     * @param sysRole 角色对象
     * @return int
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int update(Long id, SysRole sysRole) {
        sysRole.setId(id);
        // All existing menu links for the role are removed before any are added back, so a null or
        // empty menuIds leaves the role with no menus.
        sysRoleMenuService.remove(new LambdaQueryWrapper<SysRoleMenu>()
                .eq(SysRoleMenu::getRoleId,id));
        if (!CollectionUtil.isEmpty(sysRole.getMenuIds())){
            sysRoleMenuService.insertRoleAndRoleMenu(sysRole.getId(), sysRole.getMenuIds());
        }
        // The role row is written last, after its menu links have been replaced.
        return baseMapper.updateById(sysRole);
    }

    /**
     * 删除角色，删除角色菜单对应表数据，删除角色对应的user_role数据
     * @param id 角色id
     * @return int
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int delete(Long id) {
        // Menu and user links are removed before the role row itself, all inside one transaction.
        sysRoleMenuService.remove(new LambdaQueryWrapper<SysRoleMenu>()
                .eq(SysRoleMenu::getRoleId,id));
        sysUserRoleService.remove(new LambdaQueryWrapper<SysUserRole>()
                .eq(SysUserRole::getRoleId,id));
        return baseMapper.deleteById(id);
    }
    /**
     * 多角色删除，删除角色菜单对应表数据
     * @param ids 角色id主键数组
     * @return int
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteByIds(Long[] ids) {
        // Each id gets its own pair of link deletions; the role rows are then removed in a single
        // batch call. A null array fails here with a NullPointerException before anything is
        // deleted.
        for (Long id : ids) {
            sysRoleMenuService.remove(new LambdaQueryWrapper<SysRoleMenu>()
                    .eq(SysRoleMenu::getRoleId,id));
            sysUserRoleService.remove(new LambdaQueryWrapper<SysUserRole>()
                    .eq(SysUserRole::getRoleId,id));
        }
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public int updateRoleStatus(Long id, String status) {
        // A fresh object carries only id and status, so under MyBatis-Plus's default not-null
        // update strategy only the status column is written.
        SysRole role = new SysRole();
        role.setId(id);
        role.setStatus(status);
        return baseMapper.updateById(role);
    }

    @Override
    public List<SysRole> getListAll() {
        // Only roles whose status equals StatusEnums.ENABLE's key are returned, with no paging.
        return list(new LambdaQueryWrapper<SysRole>()
                .eq(SysRole::getStatus, StatusEnums.ENABLE.getKey()));
    }

    /**
     * 导出功能
     * @param sysRole 角色对象
     * @return List<SysRole>
     */
    @Override
    public List<SysRole> getExportList(SysRole sysRole) {

        // Same filtering as getPage, but every matching row is returned at once.
        LambdaQueryWrapper<SysRole> wrapper = getWrapperFromEntity(sysRole);
        return list(wrapper);
    }

    /**
     * 角色存在判断
     * @param sysRole 角色对象
     * @return boolean
     */
    @Override
    public boolean roleExists(SysRole sysRole) {
        // True when any role already has the same name or the same roleKey; the roleKey query runs
        // only if no name matched.
        return baseMapper.exists(new LambdaQueryWrapper<SysRole>()
                .eq(SysRole::getName,sysRole.getName()))
                || baseMapper.exists(new LambdaQueryWrapper<SysRole>()
                .eq(SysRole::getRoleKey,sysRole.getRoleKey()));
    }

    /**
     * This changes the caller's object: a blank status is replaced by null, so that it is not
     * turned into a status = '' condition.
     */
    private LambdaQueryWrapper<SysRole> getWrapperFromEntity(SysRole sysRole) {
        // 状态为空字符串时置为null，不作为查询条件
        if (StringUtils.isEmpty(sysRole.getStatus())){
            sysRole.setStatus(null);
        }
        // 根据实体的非空字段设置LambdaQueryWrapper，然后再考虑起始时间
        LambdaQueryWrapper<SysRole> wrapper = new LambdaQueryWrapper(sysRole);

        // Both time bounds are exclusive (gt and lt), and each is applied only when it is
        // non-empty, so either side may be left open.
        if(StringUtils.isNotEmpty(sysRole.getBeginTime()))
            wrapper.gt(SysRole::getCreateTime, sysRole.getBeginTime());

        if(StringUtils.isNotEmpty(sysRole.getEndTime()))
            wrapper.lt(SysRole::getCreateTime, sysRole.getEndTime());

        return wrapper;
    }
}
