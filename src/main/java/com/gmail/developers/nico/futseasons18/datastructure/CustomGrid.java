/*
 * Binds five parallel arrays to grid cells, so the cell at a position shows the name, position,
 * rating, player image and crest stored at that same index. getView inflates grid_single only when
 * it is given no view to reuse, caches the five child views in a ViewHolder kept as the view's
 * tag, and on reuse reads them back from the tag before rebinding. getItem and getItemId return
 * the fixed values null and 0.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.R;

/**
 * Adapter over parallel arrays; names, pos, rat, playerImageIds and crestIds must each hold at
 * least names.length entries, since getView indexes all five by the same position.
 */
public class CustomGrid extends BaseAdapter {

    /**
     * Holds the child views found when a cell is first inflated, so reused cells skip the
     * findViewById lookups.
     */
    static class ViewHolder {
        int position;
        TextView name;
        TextView gridrating;
        TextView gridposition;
        ImageView clubcrest;
        ImageView imageView;
    }
    private Context mContext;
    private final String[] names;
    private final String[] pos;
    private final String[] rat;
    private final int[] playerImageIds;
    private final int[] crestIds;

    public CustomGrid(Context c,String[] names,String[] pos,String[] rat,int[] playerImageIds,int[] crestIds ) {
        mContext = c;
        this.playerImageIds = playerImageIds;
        this.crestIds = crestIds;

        this.names = names;
        this.pos = pos;
        this.rat = rat;

    }

    @Override
    public int getCount() {
        // The row count comes from names alone, so a shorter sibling array throws
        // ArrayIndexOutOfBoundsException when its row is drawn.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Callers get no item object here; row data has to be read from the arrays by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder= null;
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false gives the inflated root the parent's layout
            // params without adding it; the grid adds the view itself.
            convertView = inflater.inflate(R.layout.grid_single, parent, false);
            holder= new ViewHolder();
            holder.name = convertView.findViewById(R.id.grid_text);
            holder.gridrating = convertView.findViewById(R.id.grid_rating);
            holder.gridposition = convertView.findViewById(R.id.grid_position);
            holder.imageView = convertView.findViewById(R.id.grid_image);
            holder.clubcrest = convertView.findViewById(R.id.grid_badge);
            convertView.setTag(holder);
        } else {
            // Reused cell: its tag holds the views cached at inflation, and every one of them is
            // overwritten below, so nothing from its earlier position stays visible.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.gridrating.setText(rat[position]);
        holder.gridposition.setText(pos[position]);
        holder.clubcrest.setImageResource(crestIds[position]);
        holder.imageView.setImageResource(playerImageIds[position]);
        holder.name.setText(names[position]);

        return convertView;
    }
}
