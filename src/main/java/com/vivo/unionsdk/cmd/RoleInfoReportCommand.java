package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

/** Reports the player's role. */
public class RoleInfoReportCommand extends BaseCommand {
    public void setCommandParams(VivoRoleInfo info) {
        put("roleId", info.getRoleId());
        put("roleLevel", info.getRoleLevel());
        put("roleName", info.getRoleName());
        put("serviceAreaId", info.getServiceAreaId());
        put("serviceAreaName", info.getServiceAreaName());
    }
}
