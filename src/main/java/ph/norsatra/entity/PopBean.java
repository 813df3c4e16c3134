/*
 * Pairs a title with an int icon resource value; the only constructor takes both, so an instance
 * cannot be built without them.
 */
package ph.norsatra.entity;

public class PopBean {

    private String title;
    private int icon_res;

    public PopBean(String title, int icon_res){
        this.title = title;
        this.icon_res = icon_res;
    }

    public int getIcon_res() {
        return icon_res;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon_res(int icon_res) {
        this.icon_res = icon_res;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
