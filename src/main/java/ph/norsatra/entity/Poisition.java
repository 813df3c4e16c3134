/*
 * Holds one region entry: its id, name, type, path and parent region id, all strings with no
 * checks, so a parent link is only an id for a caller to resolve.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing members changes it.
 */
public class Poisition implements Serializable {
    private String parentRegionId;
    private String regionId;
    private String regionName;
    private String regionPath;
    private String regionType;

    public String getParentRegionId() {
        return parentRegionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionPath() {
        return regionPath;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setParentRegionId(String parentRegionId) {
        this.parentRegionId = parentRegionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionPath(String regionPath) {
        this.regionPath = regionPath;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }
}
