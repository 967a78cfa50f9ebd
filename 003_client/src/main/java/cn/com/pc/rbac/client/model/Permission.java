/*
 * Pairs one resource with the operations granted on it. An empty operation list, as account 3 has
 * in the tests, grants the resource alone.
 */
package cn.com.pc.rbac.client.model;

import java.util.List;

/**
 * The operations an operator may do on one resource.
 */
public class Permission {
    private final Resource resource;
    private final List<Operation> operations;

    public Permission(Resource resource, List<Operation> operations) {
        this.resource = resource;
        this.operations = operations;
    }

    public Resource getResource() {
        return resource;
    }

    public List<Operation> getOperations() {
        return operations;
    }
}
