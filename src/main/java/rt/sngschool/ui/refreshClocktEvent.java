/*
 * Event carrying a single flag that tells receivers whether to refresh.
 */
package rt.sngschool.ui;

public class refreshClocktEvent {
    private boolean isRefresh;


    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
    public refreshClocktEvent(boolean isRefresh){
        this.isRefresh=isRefresh;
    }
}
