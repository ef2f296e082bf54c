/*
 * Read-only group id and name; with no setters, the fields are only set reflectively.
 */
package com.cynemex.cardealer.result;

public class SiteGroups {
    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
