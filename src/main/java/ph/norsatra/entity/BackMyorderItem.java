/*
 * Pairs a MyOrders item with an int position; position is 0 until set, and serializing this object
 * also serializes the item.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class BackMyorderItem implements Serializable
{
	private MyOrders item;
	private int position;
	public MyOrders getItem() {
		return item;
	}
	public int getPosition() {
		return position;
	}
	public void setItem(MyOrders item) {
		this.item = item;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	
}
