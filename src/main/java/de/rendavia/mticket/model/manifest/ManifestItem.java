/*
 * Holds semester fields (type, name, begin, end) and host login fields (protocol, port, host,
 * realm, username, password) side by side behind getters; only categoryId has a setter.
 */
package de.rendavia.mticket.model.manifest;

/**
 * An entry of the manifest: a semester (for semester tickets) or the login of a protected resource host.
 */
public class ManifestItem {

    /**
     * Boxed, so unlike the int and long fields it can be null when never set.
     */
    private Integer categoryId;
    private int semesterType;
    private String name;
    private long begin;
    private long end;
    private String protocol;
    /**
     * 0 when absent, as for every primitive field here.
     */
    private int port;
    private String host;
    private String realm;
    private String username;
    private String password;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public int getSemesterType() {
        return semesterType;
    }

    public String getName() {
        return name;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public String getRealm() {
        return realm;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
