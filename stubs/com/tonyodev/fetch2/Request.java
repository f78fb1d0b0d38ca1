// Stand-in for the Fetch2 download manager (not served): a URL to fetch into a file.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private final int id;
    private String tag;
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = (url.hashCode() * 31) + file.hashCode();
    }

    public void setPriority(Priority priority) { this.priority = priority; }
    public void setNetworkType(NetworkType networkType) { this.networkType = networkType; }
    public void setTag(String tag) { this.tag = tag; }
    public String getUrl() { return url; }
    public String getFile() { return file; }
    public String getTag() { return tag; }
    public int getId() { return id; }
}
