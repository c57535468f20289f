/*
 * Holds one server's identity, status and load figures as a plain bean, and serializes the
 * non-null ones into XML child elements that DorrevikOpenAPIManager wraps in a SERVER element when
 * reporting server status.
 */
package com.dorrevik.common.to;

public class ServerInfoTO {

    /**
     * 服务器名称
     */
    private String name;
    /**
     *  应用编号
     */
    private Long appId;
    /**
     * 服务器ID
     */
    private Long serverId;
    /**
     * 服务器状态
     */
    private Integer status;
    
    /**
     *  实时在线用户数
     */
    private Integer loadCnt;
    
    /**
     * 负载
     */
    private Integer loadRatio;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLoadCnt() {
        return loadCnt;
    }

    public void setLoadCnt(Integer loadCnt) {
        this.loadCnt = loadCnt;
    }

    public Integer getLoadRatio() {
        return loadRatio;
    }

    public void setLoadRatio(Integer loadRatio) {
        this.loadRatio = loadRatio;
    }

    /***
     * 转化成xml节点信息
     */
    public String toXmlSec() {
        // Each field is written only when non-null, in the fixed order ID, NAME, STATUS, LOAD_CNT,
        // LOAD_RATIO; appId is never written, and an object with all fields null yields an empty
        // string.
        StringBuffer sb = new StringBuffer();
        if (this.serverId != null) {
            sb.append(String.format("<ID>%s</ID>", this.serverId));
        }
        if (this.name != null) {
            // Ampersands are replaced first so the entities added for angle brackets are not
            // escaped again, e.g. "A&B<1>" becomes "A&amp;B&lt;1&gt;".
            sb.append(String.format("<NAME>%s</NAME>", this.name.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")));
        }
        if (this.status != null) {
            sb.append(String.format("<STATUS>%s</STATUS>", this.status));
        }
        if (this.loadCnt != null) {
            sb.append(String.format("<LOAD_CNT>%s</LOAD_CNT>", this.loadCnt));
        }
        if (this.loadRatio != null) {
            sb.append(String.format("<LOAD_RATIO>%s</LOAD_RATIO>", this.loadRatio));
        }
        return sb.toString();
    }
}
