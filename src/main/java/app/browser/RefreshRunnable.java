/*
 * Runnable that calls refreshComplete on the WebRefreshHandler's refreshLayout when run.
 */
package app.browser;

class RefreshRunnable implements Runnable {

    final WebRefreshHandler webRefreshHandler;


    RefreshRunnable(WebRefreshHandler webRefreshHandler) {

        this.webRefreshHandler = webRefreshHandler;
    }


    @Override
    public void run() {
        webRefreshHandler.refreshLayout.refreshComplete();
    }
}
