/*
 * Adapts a SysUser and its menus to Spring Security's UserDetails. The authorities are the menus'
 * perms, and the status column alone decides whether the account is enabled. The expiry, lock and
 * credential checks always pass.
 */
package cn.com.pc.cloud.pcloud.admin.component.security.detail;

import cn.com.pc.cloud.pcloud.admin.enums.StatusEnums;
import cn.com.pc.cloud.pcloud.base.entity.po.SysMenu;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;
import cn.com.pc.cloud.starter.core.utils.StringUtils;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The system user with the perms of its menus as authorities. Passwords stay with AAA.
 */
public class SysUserDetails implements UserDetails {
    private final SysUser sysUser;
    private final List<SysMenu> permissions;

    public SysUserDetails(SysUser sysUser, List<SysMenu> permissions) {
        this.sysUser = sysUser;
        this.permissions = permissions;
    }

    public SysUser getSysUser() {
        return sysUser;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Menus with an empty or null perms are skipped, and duplicates are kept: menus
        // [system:config:list, '', system:config:list] give two equal authorities.
        return permissions.stream()
                .filter(menu -> StringUtils.isNotEmpty(menu.getPerms()))
                .map(menu -> new SimpleGrantedAuthority(menu.getPerms()))
                .collect(Collectors.toList());
    }

    @Override
    public String getPassword() {
        // No password is held, so nothing can check one against this value.
        return null;
    }

    @Override
    public String getUsername() {
        return sysUser.getUsername();
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only for status "0"; "1" or a null status both give false.
        return StatusEnums.ENABLE.getKey().equals(sysUser.getStatus());
    }
}
