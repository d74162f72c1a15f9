/*
 * Pages a ViewPager through images taken from HomeSliderModel icons. instantiateItem inflates a
 * page, adds it to the container and returns the page view itself as the page key.
 * isViewFromObject matches views against that key, and destroyItem removes the same view. Each
 * page shows the icon of the model at its position.
 */
package com.valrinia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valrinia.Model.HomeSliderModel;
import com.valrinia.R;

import java.util.List;

public class HomeSliderAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    List<HomeSliderModel> sliderImageArrayList;

    public HomeSliderAdapter(Context context, List<HomeSliderModel> sliderImageArrayList) {
        this.context = context;
        this.sliderImageArrayList = sliderImageArrayList;
        // The inflater is created once and reused for every page.
        inflater = LayoutInflater.from(context);

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page view from the ViewPager
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // The page count is the list size at the time the pager asks.
        return sliderImageArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching, so the view can be added to the container explicitly below.
        View itemView = inflater.inflate(R.layout.home_slider_adapter, container, false);

        // Locate the ImageView in home_slider_adapter.xml
        ImageView sliderImage = itemView.findViewById(R.id.image);
        // Capture position and set to the ImageView
        sliderImage.setImageResource(sliderImageArrayList.get(position).getIcon());
        // Add home_slider_adapter.xml to ViewPager
        container.addView(itemView, 0);

        // Because the view itself is the key, isViewFromObject can compare by equality and
        // destroyItem can cast the key back to a View.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view that instantiateItem returned for this key.
        return view.equals(object);
    }

}
