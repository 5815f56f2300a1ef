/*
 * Holds a role's server, name, level and id as strings, written only through setters and read back
 * only through toString.
 */
package com.meldelia.sdkstat;

/**
 * The role that stat events are reported for.
 */
public class SdkStatRoleInfo {
    private String serverName;
    private String roleName;
    private String roleLevel;
    private String roleId;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String toString() {
        // Unset fields print as null, e.g. server=null role=Hero level=5 roleId=88.
        return "server=" + serverName + " role=" + roleName + " level=" + roleLevel + " roleId=" + roleId;
    }
}
