/*
 * Shows squad building challenges in grid cells, each with a name, a picture found by the drawable
 * name sbc_<id>, a difficulty icon and a completed marker. getView inflates grid_sbc for new
 * cells, caches the four child views in a ViewHolder stored as the view's tag, and rebinds them on
 * every call. The list passed in is held by reference, so getCount and getItem reflect its current
 * contents.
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
import com.gmail.developers.nico.futseasons18.room.SquadBuildingChallenge;

import java.util.List;

public class CustomGridSBC extends BaseAdapter {
    private Context mContext;
    public List<SquadBuildingChallenge> sbcs;

    public CustomGridSBC(Context c, List<SquadBuildingChallenge> sbcs) {
        mContext = c;
        this.sbcs = sbcs;
    }

    /**
     * Child views saved as the cell's tag so that a reused cell skips findViewById.
     */
    static class ViewHolder {
        TextView name;
        ImageView difficulty;
        ImageView pic;
        ImageView completed;

    }


    @Override
    public int getCount() {
        return sbcs.size();
    }

    @Override
    public Object getItem(int position) {
        return sbcs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SquadBuildingChallenge sbc = sbcs.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_sbc, null);


            holder.difficulty = convertView.findViewById(R.id.sbc_difficulty);
            holder.name = convertView.findViewById(R.id.sbc_name);
            holder.pic = convertView.findViewById(R.id.sbc_pic);
            holder.completed = convertView.findViewById(R.id.completed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing sbc_<id> drawable gives 0, and the player silhouette image is shown instead.
        int imageId = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/sbc_" + sbc.id, null, null);

        if (imageId == 0) {
            imageId = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_silhouette", null, null);
        }


        // difficulty is stored as text and must parse as an integer or NumberFormatException is
        // thrown; 2, 1 and 0 select the gold, silver and bronze icons.
        int diff = Integer.parseInt(sbc.difficulty);

        if (diff==2) holder.difficulty.setImageResource(R.drawable.goldifficulty);
        if (diff == 1) holder.difficulty.setImageResource(R.drawable.silverdifficulty);
        if (diff == 0) holder.difficulty.setImageResource(R.drawable.bronzeifficulty);

        // One of the completed and fourcorners images is set on each bind, replacing any marker
        // left on a reused cell.
        if (sbc.completed) holder.completed.setImageResource(R.drawable.completed);
        if (!sbc.completed) holder.completed.setImageResource(R.drawable.fourcorners);

        holder.pic.setImageResource(imageId);
        holder.name.setText(sbc.name);

        return convertView;
    }
}
