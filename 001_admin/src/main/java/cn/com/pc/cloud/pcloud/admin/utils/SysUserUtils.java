/*
 * Looks up the logged-in admin user from the current request. getAaaIdentity reads the identity
 * stored under the "aaa-identity" request attribute. getSysUser maps that identity's id to a
 * system user, and getUserDetails pairs the user with their menu list for Spring Security.
 * Services are fetched from the Spring context on each call, so callers need a running context,
 * and all methods except isAdmin need a current servlet request.
 */
package cn.com.pc.cloud.pcloud.admin.utils;

import cn.com.pc.aaa.model.Identity;
import cn.com.pc.cloud.pcloud.admin.component.security.detail.SysUserDetails;
import cn.com.pc.cloud.pcloud.admin.enums.StatusEnums;
import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;
import cn.com.pc.cloud.pcloud.admin.exception.AdminException;
import cn.com.pc.cloud.pcloud.admin.service.ISysMenuService;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserRoleService;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysMenu;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;
import cn.com.pc.cloud.starter.core.utils.ServletUtils;
import cn.hutool.extra.spring.SpringUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetails;

public class SysUserUtils {
    private static final Logger log = LoggerFactory.getLogger(SysUserUtils.class);
    /**
     * 获取登录用户
     *
     * 1. 通过aaa客户端获取用户
     * 2. 查询系统用户信息
     */
    public static SysUser getSysUser(){
        // Any failure, including a missing identity attribute (which makes identity.getId()
        // throw), ends in the same USER_NOT_AUTHS error after its stack trace is printed.
        try {

            // 获取客户端信息
            Identity identity = getAaaIdentity();

            // 获取用户
            ISysUserService sysUserService = SpringUtil.getBean(ISysUserService.class);
            SysUser sysUser = sysUserService.getUserByAccountId(identity.getId());
            // A user whose status is null also throws here and ends as USER_NOT_AUTHS.
            if(sysUser == null || sysUser.getStatus().equals(StatusEnums.DISABLE.getKey())){
                throw new AdminException(AdminErrorCode.USER_NOT_AUTHS);
            }
            return sysUser;
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdminException(AdminErrorCode.USER_NOT_AUTHS);
        }
    }

    /**
     * 获取aaa客户端信息（从请求属性中读取）
     */
    public static Identity getAaaIdentity(){
        return (Identity)ServletUtils.getRequest().getAttribute("aaa-identity");
    }


    public static UserDetails getUserDetails(){
        SysUser user = SysUserUtils.getSysUser();
        log.info("login user is {}", user);
        ISysMenuService sysMenuService = SpringUtil.getBean(ISysMenuService.class);
        // Menus are looked up by the system user's own id, not the identity's account id.
        List<SysMenu> permissions = sysMenuService.selectMenuList(user.getId());
        return new SysUserDetails(user, permissions);
    }


    public static boolean isAdmin(Long userId){
        ISysUserRoleService sysUserRoleService = SpringUtil.getBean(ISysUserRoleService.class);
        // The role lookup runs even when userId is null; the null check only forces the result to
        // false afterwards.
        List<Long> roles = sysUserRoleService.listRoleIdByUserId(userId);
        // 角色ID为1即视为管理员
        return userId != null && roles.contains(1L);
    }
}
