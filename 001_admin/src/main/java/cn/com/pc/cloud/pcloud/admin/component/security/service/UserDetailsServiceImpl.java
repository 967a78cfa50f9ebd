/*
 * Gives Spring Security the details for a username by combining the stored system user with the
 * menu entries selected for that user's id. UserRoleInterceptor calls it on every controller
 * request, so each request queries both services.
 */
package cn.com.pc.cloud.pcloud.admin.component.security.service;

import cn.com.pc.cloud.pcloud.admin.component.security.detail.SysUserDetails;
import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;
import cn.com.pc.cloud.pcloud.admin.exception.AdminException;
import cn.com.pc.cloud.pcloud.admin.service.ISysMenuService;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysMenu;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * @Description: UserDetailsService 实现类
 *
 */
@Service("userDetailsService")
public class UserDetailsServiceImpl implements UserDetailsService {

    @Resource
    private ISysUserService sysUserService;

    @Resource
    private ISysMenuService sysMenuService;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        SysUser user = sysUserService.getByUserName(username);
        // A missing user raises AdminException with USER_NOT_EXISTS, not the
        // UsernameNotFoundException that the signature declares.
        if (user == null) {
            throw new AdminException(AdminErrorCode.USER_NOT_EXISTS);
        } else {
            // Menus are looked up by the user's own id and passed with the user to SysUserDetails.
            List<SysMenu> permissions = sysMenuService.selectMenuList(user.getId());
            return new SysUserDetails(user, permissions);
        }
    }
}
