package ph.norsatra.adapter;

/**
 * Receives the list position of an order whose action button was tapped.
 */
public interface OrderActionCallback{
        public void onOrderButtonClick(int position);
     }
