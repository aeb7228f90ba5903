/*
 * Fills a grid with badge images, one cell per resource id in badgeIds, each built by inflating
 * grid2_single and setting its ImageView. getCount is the array length and getView indexes the
 * array directly, so position n shows badgeIds[n].
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gmail.developers.nico.futseasons18.R;

/**
 * Adapter showing one badge image per entry of badgeIds; rows are never recycled.
 */
public class CustomGridBadges extends BaseAdapter {
    private Context mContext;
    private final int[] badgeIds;

    public CustomGridBadges(Context c,int[] badgeIds) {
        mContext = c;
        this.badgeIds = badgeIds;

    }

    @Override
    public int getCount() {
        return badgeIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid = new View(mContext);
        // With a null root the inflated view gets no layout params from the parent, so the grid's
        // defaults apply to it.
        grid = layoutInflater.inflate(R.layout.grid2_single, null);
        ImageView imageView = grid.findViewById(R.id.grid_badgelayout);
        imageView.setImageResource(badgeIds[position]);
        return grid;
    }
}
