package cn.com.pc.cloud.pcloud.admin.component.security.service;

import cn.com.pc.cloud.pcloud.admin.component.security.detail.SysUserDetails;
import cn.com.pc.cloud.pcloud.admin.utils.SysUserUtils;

import org.springframework.stereotype.Service;

/**
 * 权限判断，供 @PreAuthorize("@ss.hasPermi('...')") 使用
 */
@Service("ss")
public class PermissionService {

    /**
     * An admin (role id 1) holds every permission; another user only the perms of its menus.
     */
    public boolean hasPermi(String permission) {
        SysUserDetails userDetails = (SysUserDetails) SysUserUtils.getUserDetails();
        if (SysUserUtils.isAdmin(userDetails.getSysUser().getId())) {
            return true;
        }
        return userDetails.getAuthorities().stream()
                .anyMatch(authority -> authority.getAuthority().equals(permission));
    }
}
