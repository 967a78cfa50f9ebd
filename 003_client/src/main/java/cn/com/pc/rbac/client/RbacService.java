package cn.com.pc.rbac.client;

import cn.com.pc.rbac.client.model.Operator;
import cn.com.pc.rbac.client.model.Permission;
import cn.com.pc.rbac.client.model.Role;

import java.util.List;

/**
 * Where RbacInterceptor finds an account's operator, roles and permissions; the library's caller
 * hands in its own implementation.
 */
public interface RbacService {
    Operator findOperator(Long accountId);

    List<Role> listRolesOf(Long accountId);

    List<Permission> listPermissionsOfOperator(Long accountId);
}
