/*
 * Holds one popular-search entry, namely its text, its highLight value and its id, as three
 * Strings with plain getters and setters; unlike the other entity classes here, it is not
 * Serializable.
 */
package ph.norsatra.entity;

/**
 * 热门搜索
 */
public class HotSearch {
    /**搜索内容*/
    private String name;
    private String highLight;
    /**热门搜索id*/
    private String popularSearchId;

    public String getHighLight( ) {
        return highLight;
    }

    public String getName( ) {
        return name;
    }

    public String getPopularSearchId( ) {
        return popularSearchId;
    }

    public void setHighLight( String highLight ) {
        this.highLight = highLight;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setPopularSearchId( String popularSearchId ) {
        this.popularSearchId = popularSearchId;
    }
}
