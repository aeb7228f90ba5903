/*
 * Shows PlayerObjects in grid cells, resolving each cell's player picture, club crest and nation
 * flag while drawing by building drawable names and looking them up with getIdentifier. The list
 * is held by reference and may be sorted in place with Collections.sort, so the caller's list is
 * reordered too. getView reuses cells through a ViewHolder kept in the view tag and rebinds the
 * name, rating, position and three images on every call.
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

import java.util.ArrayList;
import java.util.Collections;

public class CustomGridPlayers extends BaseAdapter {




    static class ViewHolder {
        TextView name;
        TextView gridrating;
        TextView gridposition;
        ImageView clubcrest;
        ImageView imageView;
        ImageView flag;
    }
    private Context mContext;
    /**
     * The caller's own list, not a copy; getCount, getItem and getView read it live.
     */
    public ArrayList<PlayerObjects> players;


    public CustomGridPlayers(Context c, ArrayList<PlayerObjects> players) {
        mContext = c;
        this.players = players;

        // Sorts in place by PlayerObjects' natural ordering; this constructor always sorts.
        Collections.sort(this.players);

    }

    public CustomGridPlayers(Context c, ArrayList<PlayerObjects> players, boolean sort) {
        mContext = c;
        this.players = players;
        // With sort false the list is shown in the order it was given.
        if (sort) Collections.sort(this.players);
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PlayerObjects player = players.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_single, null);
            holder.name = convertView.findViewById(R.id.grid_text);
            holder.gridrating = convertView.findViewById(R.id.grid_rating);
            holder.gridposition = convertView.findViewById(R.id.grid_position);
            holder.imageView = convertView.findViewById(R.id.grid_image);
            holder.clubcrest = convertView.findViewById(R.id.grid_badge);
            holder.flag = convertView.findViewById(R.id.grid_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getIdentifier returns 0 when no drawable has that name; for example id 42 looks up
        // player_42, and if it is missing the player_silhouette drawable is used instead.
        int imageId = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_" + player.id, null, null);

        if (imageId == 0) {
            imageId = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_silhouette", null, null);
        }

        // The crest and flag ids are used as returned, with no fallback; the flag name is the
        // nation lowercased with spaces turned into underscores, so "Costa Rica" becomes
        // costa_rica.
        int crestId = mContext.getResources()
                .getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + PlayerObjects.getFormattedCrest(player.club), null, null);

        int flagId = mContext.getResources()
                .getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + player.nation.toLowerCase().replaceAll(" ", "_"), null, null);

        holder.gridrating.setText(player.rating);
        holder.gridposition.setText(player.position);
        holder.clubcrest.setImageResource(crestId);
        holder.flag.setImageResource(flagId);
        holder.imageView.setImageResource(imageId);
        holder.name.setText(player.getCardName());

        return convertView;
    }
}
