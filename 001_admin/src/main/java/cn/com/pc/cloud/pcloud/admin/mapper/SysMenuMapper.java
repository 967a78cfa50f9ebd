package cn.com.pc.cloud.pcloud.admin.mapper;

import cn.com.pc.cloud.pcloud.base.entity.po.SysMenu;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 系统菜单表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SysMenuMapper extends BaseMapper<SysMenu> {
    /**
     * 获取菜单可管理的的权限列表
     * @param userId 查询的用户
     * @return 权限列表
     */
    List<SysMenu> getPermissionList(@Param("userId") Long userId);

    /**
     * 获取当前用户的所有菜单
     * @param userId 用户id
     * @return 菜单列表
     */
   List<SysMenu>  listMenuByUserId(@Param("userId")Long userId);

    /**
     *
     * 查询当前用户的下所有菜单树
     * @return 菜单列表
     */
   List<SysMenu>  selectMenuTreeByUserId(@Param("userId")Long userId);

    /**
     * 根据角色ID查询菜单
     * @param roleId 角色id
     * @return 该角色拥有的所有菜单的id列表
     */
   List<Integer> selectMenuListByRoleId(@Param("roleId") Long roleId);

}
