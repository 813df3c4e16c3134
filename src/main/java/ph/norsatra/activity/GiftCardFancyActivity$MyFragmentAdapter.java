/*
 * Supplies a fixed list of fragments to a FragmentPagerAdapter. getCount reports the list size and
 * getItem returns the fragment at a position, so the pages keep the list's order.
 */
package ph.norsatra.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GiftCardFancyActivity$MyFragmentAdapter extends FragmentPagerAdapter {
  final GiftCardFancyActivity activity;
  private List<Fragment> fragments;

  public GiftCardFancyActivity$MyFragmentAdapter(GiftCardFancyActivity activity, FragmentManager fragmentManager, List fragmentList) {
    super(fragmentManager);
    this.activity = activity;
    fragments = fragmentList;
  }

  @Override
  public int getCount() {
    // An empty list gives 0, the same as size(). The list is held by reference, so later changes
    // to it show here.
    return fragments.isEmpty() ? 0 : fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    // position must lie in 0..size-1; List.get throws IndexOutOfBoundsException otherwise.
    return fragments.get(position);
  }
}
