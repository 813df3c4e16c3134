/*
 * Gesture callbacks for HorizontalListView. Down and fling events go to the view's own onDown and
 * onFling. A scroll adds its horizontal distance to nextX and requests a layout. Taps and long
 * presses are hit-tested against the visible children, and the matching item listeners are called
 * with the adapter position.
 */
package ph.norsatra.views;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;
    
    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Compares the event's raw screen coordinates with the child's on-screen bounds, so the result
     * does not depend on the list's offset. Example: a child at screen x 200 with width 100 covers
     * x 200 to 299, since Rect.contains excludes the right edge.
     */
    private boolean isTouchInside(MotionEvent e, View v) {
    	Rect hitRect = new Rect();
    	int[] globalPosition = new int[2];
    	v.getLocationOnScreen(globalPosition);
    	hitRect.left = globalPosition[0];
    	hitRect.right = hitRect.left + v.getWidth();
    	hitRect.top = globalPosition[1];
    	hitRect.bottom = hitRect.top + v.getHeight();
    	
    	return hitRect.contains((int)e.getRawX(), (int)e.getRawY());
    }
        
    @Override
    public boolean onDown(MotionEvent event) {
        return listView.onDown(event);
    }

    
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		final int childCount = listView.getChildCount();
		
		for(int i = 0; i < childCount; i++){
			View child = listView.getChildAt(i);
    		if(isTouchInside(e, child)){  //判断点击的位置是不是children
    			if(listView.onItemClickListener!=null){
    				// The position is leftViewIndex + 1 + i. For example, leftViewIndex 4 and the
    				// third child (i = 2) give position 7, and the same number is passed to
    				// getItemId.
    				listView.onItemClickListener.onItemClick(listView, child, (listView.leftViewIndex+1)+i, listView.adapter.getItemId((listView.leftViewIndex+1)+i));
    			}
    			if(listView.onItemSelectedListener != null){
    				listView.onItemSelectedListener.onItemSelected(listView, child, (listView.leftViewIndex+1)+i, listView.adapter.getItemId((listView.leftViewIndex+1)+i));
    			}
    			// Only the first child that contains the touch is reported.
    			break;
    		}
    	}
		
		// Returns true even when no child was hit, so the tap counts as handled.
		return true;
	}
	
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
        synchronized(listView){
            // distanceX is the movement since the previous onScroll, positive when the finger
            // moves left. The lock is the same one AdapterDataObserver holds when it sets
            // dataChanged.
            listView.nextX += (int)distanceX;
        }
        listView.requestLayout();
        return true;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
    	final int childCount = listView.getChildCount();
    	for(int i = 0; i < childCount; i++){
    		View child = listView.getChildAt(i);
    		if(isTouchInside(e, child)){  //判断点击的位置是不是children
    			if(listView.onItemLongClickListener != null){
    				// Uses the same position formula as a single tap, but no selection listener is
    				// called here.
    				listView.onItemLongClickListener.onItemLongClick(listView, child,(listView.leftViewIndex+1)+i, listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
	            }
    			break;
    		}
    	}
    }
}
