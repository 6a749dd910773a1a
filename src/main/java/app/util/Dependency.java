/*
 * Immutable pair linking a work spec to a prerequisite it waits on; only prerequisiteId is passed
 * to a null check.
 */
package app.util;

import app.media.FutureUtil;

public final class Dependency {

    public final String prerequisiteId;
    public final String workSpecId;

    public Dependency(String workSpecId, String prerequisiteId) {
        FutureUtil.checkParameterNotNull(prerequisiteId, "prerequisiteId");
        this.workSpecId= workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
