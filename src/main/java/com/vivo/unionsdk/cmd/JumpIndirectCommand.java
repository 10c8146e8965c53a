package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

/** Opens a page of the service app by its type (forum, welfare ...). */
public class JumpIndirectCommand extends BaseCommand {
    public void setParams(VivoConstants.JumpType jumpType) {
        put("jumpType", jumpType == null ? null : jumpType.name());
    }
}
