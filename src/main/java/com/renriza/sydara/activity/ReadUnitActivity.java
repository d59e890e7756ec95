/*
 * Parses the intent's JSON extra into reading units, builds one page view per unit and shows them
 * in a ViewPager whose neighbouring pages overlap and shrink while swiping. The page-change
 * listener scales each attached child and keeps the title on the unit at the selected index, so
 * pages and views must share the same order.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.readunit.ReadUnit;
import com.renriza.sydara.model.readunit.ReadUnitHelper;
import com.renriza.sydara.model.readunit.ViewPagerAdapter;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.widget.KyButton;

import java.util.List;

public class ReadUnitActivity extends BaseActivity {
  private ReadUnitHelper model = new ReadUnitHelper(this);
  private KyButton prevButton;

  private KyButton nextButton;
  private ViewPager viewPager;
  TextView titleView;
  List pages;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_read_unit);
    initWindow();

    String json = getIntent().getStringExtra("json");

    prevButton = (KyButton) this.findViewById(R.id.btnBack);
    nextButton = (KyButton) this.findViewById(R.id.btnHome);
    titleView = (TextView) findViewById(R.id.tvClassName);
    viewPager = (ViewPager) findViewById(R.id.viewPager);

    
    pages = ReadUnitHelper.parseUnits(json);
      List<View> views = model.buildUnitViews(pages);

    //处理viewpage的偏移量
    int offscreenPageLimit =  views.size() > 5 ? 5: views.size();
    // Caps the pages kept alive on each side at five: 3 units give 3 and 8 units give 5, so side
    // pages stay attached and can be scaled.
    viewPager.setOffscreenPageLimit(offscreenPageLimit);
    // A negative 55dp margin pulls adjacent pages over the current one so their edges show beside
    // it.
    viewPager.setPageMargin(DensityUtil.dpToPx(this, 55) * -1);

      viewPager.setAdapter(new ViewPagerAdapter(views));

    prevButton.setButtonListener(new ReadUnitBackClickListener(this));
    nextButton.setButtonListener(new ReadUnitHomeClickListener(this));

    // support-v4 r7 has no ViewPager.PageTransformer: onPageScrolled scales the pages
    class PageTransformer {
      /**
       * Position 0 is the centred page and keeps full size. At ±0.5 the scale is 1 - 0.15*0.5 =
       * 0.925, and at ±1 it is about 0.85. Pages further out are reset to 1.
       */
      public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
          page.setScaleX(1);
          page.setScaleY(1);
        } else {
          float scale = Math.abs(position);
          float scaleBase = 0.14999998f;
          page.setScaleX(1 - scaleBase * scale);
          page.setScaleY(1 - scaleBase * scale);
        }
      }
    }
    final PageTransformer transformer = new PageTransformer();

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
          View page = viewPager.getChildAt(i);
          // Position is the page's offset from the current scroll, measured in page widths: a left
          // of 1080 with scrollX 0 and a width of 1080 gives 1.
          transformer.transformPage(page, (float) (page.getLeft() - viewPager.getScrollX()) / viewPager.getWidth());
        }
      }

      public void onPageSelected(int position) {
        titleView.setText(((ReadUnit)pages.get(position)).getUnitName());
      }

      public void onPageScrollStateChanged(int state) { }
    });

    // Needs at least one parsed unit, because index 0 is read before any page is selected.
    titleView.setText(((ReadUnit) pages.get(0)).getUnitName());
  }

}
