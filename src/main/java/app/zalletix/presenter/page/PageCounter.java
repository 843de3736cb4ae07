package app.zalletix.presenter.page;

/**
 * Holds paging state. Pages are 1-based and start at page 1 with 10 items per page.
 */
public abstract class PageCounter {

    private int pageSize = 10;
    private int pageIndex = 1;
    /** The last page whose data arrived; 0 before the first. */
    private int loadedPageIndex = 0;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {

        this.pageIndex = pageIndex;
    }

    /**
     * The page last asked for.
     */
    public int getCurrentPage() {
        return pageIndex;
    }

    public void nextPage() {
        pageIndex ++;
    }

    /**
     * Back to the first page (a refresh).
     */
    public void resetPageIndex() {
        pageIndex = 1;
        loadedPageIndex = 0;
    }

    /**
     * Called once a page's data has been handed to the view: that page counts as loaded.
     */
    public void onPageLoaded() {
        loadedPageIndex = pageIndex;
    }
}
