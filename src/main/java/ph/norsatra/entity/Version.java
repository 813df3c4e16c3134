/*
 * Serializable description of an app release: IDs, internal and external version numbers, download
 * and absolute URLs, texts describing the release, and update flags. All fields are plain get/set
 * values; nothing here compares versions or decides on an update.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class Version implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String absoluteUrl;
    private String appType;
    private String description;
    /**
     * The two URL fields are kept apart; neither is built from the other.
     */
    private String downloadURL;
    private String externalVerNo;
    private String id;
    private String internalVerNo;
    /**
     * Enforce-update flag held as text, separate from the boolean isForceUpdate below. The two are
     * set independently and never synced, so callers must know which one was filled.
     */
    private String isEnforceUpdate;
    private String isPublic;
    /**
     * Numeric, unlike the string version numbers above, so comparing it with an installed version
     * code can use plain integer ordering; it is 0 when never set.
     */
    private int versionCode;
    private String versionDescribe;
    private String versionDetail;
    private String versionName;
    /**
     * Primitive, false unless setForceUpdate is called; bean-style accessors name this property
     * forceUpdate.
     */
    private boolean isForceUpdate;

    public String getAbsoluteUrl() {
        return this.absoluteUrl;
    }

    public String getAppType() {
        return this.appType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDownloadURL() {
        return this.downloadURL;
    }

    public String getExternalVerNo() {
        return this.externalVerNo;
    }

    public String getId() {
        return this.id;
    }

    public String getInternalVerNo() {
        return this.internalVerNo;
    }

    public String getIsEnforceUpdate() {
        return this.isEnforceUpdate;
    }

    public String getIsPublic() {
        return this.isPublic;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionDescribe() {
        return this.versionDescribe;
    }

    public String getVersionDetail() {
        return this.versionDetail;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isForceUpdate() {
        return this.isForceUpdate;
    }

    public void setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setExternalVerNo(String externalVerNo) {
        this.externalVerNo = externalVerNo;
    }

    public void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternalVerNo(String internalVerNo) {
        this.internalVerNo = internalVerNo;
    }

    public void setIsEnforceUpdate(String isEnforceUpdate) {
        this.isEnforceUpdate = isEnforceUpdate;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDescribe(String versionDescribe) {
        this.versionDescribe = versionDescribe;
    }

    public void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
