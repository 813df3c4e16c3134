/*
 * Waits one second on whichever thread runs it, then stores the object AppContext reports as
 * current in activity.loader and sends it empty message 0; an interrupt sends nothing.
 */
package ph.norsatra.activity;

import ph.norsatra.application.AppContext;

class SearchDelayRunnable implements Runnable 
{
	final SearchGoodsListActivity activity;

	SearchDelayRunnable(SearchGoodsListActivity searchGoodsListActivity) { 
		activity = searchGoodsListActivity;
	}

	@Override
	public void run() 
	{
		 try {
    			Thread.sleep(1000);
    			activity.loader = AppContext.getInstance().getCurrentActivity();
    			activity.loader.sendEmptyMessage(0);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		} 
	}
}
