package ph.norsatra.entity;

/**
 * One entry of the order/return status filter list.
 */
public class OrderFilter
{
	private String filterId;
	private String filterName;

	public String getFilterName() {
		return filterName;
	}
	public void setFilterId(String filterId) {
		this.filterId = filterId;
	}
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}
}
