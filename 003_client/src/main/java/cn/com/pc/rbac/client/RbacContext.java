/*
 * Holds an operator's roles and permissions and answers role, resource and operation checks over
 * them by linear scans, so implementers supply only the three lists. The name "-all-" acts as a
 * wildcard for resources and operations.
 */
package cn.com.pc.rbac.client;

import cn.com.pc.rbac.client.model.Operation;
import cn.com.pc.rbac.client.model.Operator;
import cn.com.pc.rbac.client.model.Permission;
import cn.com.pc.rbac.client.model.Role;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public interface RbacContext {
    Operator operator();

    List<Role> roles();

    List<Permission> permissions();

    default boolean hasRole(String[] rs) {
        for (Role r : roles()) {
            // The empty-array shortcut is inside the loop, so an empty requirement passes only
            // when the operator has at least one role; with no roles the result is false.
            if (rs.length==0) return true;
            for (String role : rs) {
                if (StringUtils.equals(r.getName(), role)) {
                    return true;
                }
            }
        }
        return false;
    }

    default boolean hasResource(String resource) {
        for (Permission rp : permissions()) {
            String resourceName = rp.getResource().getName();
            if ("-all-".equals(resourceName) || StringUtils.equals(resourceName, resource)) {
                return true;
            }
        }
        return false;
    }

    default boolean can(String resource, String operation) {
        for (Permission rp : permissions()) {
            String resourceName = rp.getResource().getName();
            // A permission named "-all-" matches any resource.
            if ("-all-".equals(resourceName) || StringUtils.equals(resourceName, resource)) {
                for (Operation op : rp.getOperations()) {
                    // Resource and operation must match within the same permission, e.g. resource
                    // "order" with operation "-all-" allows can("order", "delete").
                    if ("-all-".equals(op.getName()) || StringUtils.equals(op.getName(), operation)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
