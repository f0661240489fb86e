/*
 * Hosts record lists in a ViewPager with a MagicIndicator tab strip. The static starters launch it
 * with a from-type and optionally an item string. initData reads both extras and passes them to
 * the first page's DollsRecordFragment, with itemFrom used as that fragment's user id. titles sets
 * both the tab count and the page count, and MyAdapter caches each page fragment it creates.
 */
package com.talrera.module.customerService;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leeyee.cwbl.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.gashapon.GashaponRecordFragment;
import com.talrera.view.AutoToolbar;
import com.talrera.view.OrderTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class DollsRecordNewActivity extends BaseActivity {

  /**
   * Intent extra keys read in initData.
   */
  public static final String FROM = "from";
  public static final String ITEMFROM = "itemFrom";
  public static final String USER_ID = "userid";
  public static final int FROM_APPEAL = 1;
  public static final int FROM_OTHERS = 0;
  @BindView(R.id.mv)
  MagicIndicator indicator;
  @BindView(R.id.ak3)
  ViewPager viewPager;
  @BindView(R.id.a8o)
  AutoToolbar toolbar;
  /**
   * Its length sets both the number of tabs and the number of pages.
   */
  private String[] titles = new String[]{"娃娃机"};
  private MyAdapter adapter;
  private int fromType;
  private String itemFrom;

  /**
   * Without itemFrom the fragment gets a null user id, so its taps open the appeal screen instead
   * of posting on EventBus.
   */
  public static void startDollsSelectorActivity(Context context, int id) {
    Intent intent = new Intent(context, DollsRecordNewActivity.class);
    intent.putExtra(FROM, id);
    context.startActivity(intent);
  }

  public static void startDollsSelectorActivity(Context context, int id, String itemFrom) {
    Intent intent = new Intent(context, DollsRecordNewActivity.class);
    intent.putExtra(FROM, id);
    intent.putExtra(ITEMFROM, itemFrom);
    context.startActivity(intent);
  }

  @Override
  protected int getContentView() {
    return R.layout.ae;
  }

  @Override
  protected void initData() {
    // A missing extra gives fromType 0.
    fromType = getIntent().getIntExtra(FROM, 0);
    itemFrom = getIntent().getStringExtra(ITEMFROM);
    adapter = new MyAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    initNavigator();
  }

  private void initNavigator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    // Adjust mode spreads the titles across the full width of the strip.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        OrderTitleView simplePagerTitleView = new OrderTitleView(context, index);
        simplePagerTitleView.setLayoutCenter();
        simplePagerTitleView.setText(String.format("%s", titles[index]));
        simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
        return simplePagerTitleView;

      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator is drawn under the titles.
        return null;
      }
    });

    indicator.setNavigator(commonNavigator);
    // Links the strip to the pager, so tabs follow swipes and page changes.
    ViewPagerHelper.bind(indicator, viewPager);
  }

  private void selectPage(int index, View view) {
    viewPager.setCurrentItem(index);
  }

  private class MyAdapter extends FragmentPagerAdapter {
    /**
     * Sized once from titles when the adapter is created.
     */
    Fragment[] fragments = new Fragment[titles.length];

    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the cached instance so a page is created only once for the life of this adapter.
      if (fragments[position] != null) return fragments[position];

      // Position 0 gets the doll record list with this activity's fromType and itemFrom.
      if (position == 0) {//娃娃机
        fragments[position] = DollsRecordFragment.newInstance(fromType, itemFrom);
      } else if (position == 1) {//口红机
        fragments[position] = LipstickRecordFragment.newInstance();
      } else {
        fragments[position] = GashaponRecordFragment.newInstance();
      }
      return fragments[position];
    }

    @Override
    public int getCount() {
      return titles.length;
    }
  }

}
