package cn.com.pc.rbac.client.model;

/**
 * An operation on a resource; the name "-all-" stands for every operation.
 */
public class Operation {
    private final String name;

    public Operation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
