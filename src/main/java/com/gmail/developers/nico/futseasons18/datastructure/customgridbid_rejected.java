/*
 * Turns a list of players into grid cells that each show a rejected bid: the player's card image,
 * club crest, flag, rating, position and name, plus the bid amount, wages and contract length.
 * Those three values are read from stored maps keyed by the player's toString(). Cell views are
 * recycled through a ViewHolder kept in each view's tag. The bid amount is coloured against a
 * minimum worked out from the player's rating, the contract length against a 10 to 60 range, and
 * the wages are always red.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class customgridbid_rejected extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so sorting in a constructor reorders the caller's list as well.
     */
    public ArrayList<PlayerObjects> players;

    public customgridbid_rejected(Context c, ArrayList<PlayerObjects> players) {
        mContext = c;
        this.players = players;
        // Sorts by PlayerObjects' natural order before any cell is built; the three-argument
        // constructor lets a caller keep the given order.
        Collections.sort(this.players);
    }
    public customgridbid_rejected(Context c, ArrayList<PlayerObjects> players, boolean sort) {
        mContext = c;
        this.players = players;
        if (sort)
            Collections.sort(this.players);
    }
    public int getCount() {
        return players.size();
    }

    public Object getItem(int position) {
        return players.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder{
        TextView name, bidamount, gridrating, gridposition, wages, contractlength;
        ImageView imageView, clubcrest, flag;
    }

    // build the grid item for a rejected bid
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerObjects player = players.get(position);//the player who's layout this getView is returning

        ViewHolder viewHolder = null;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its child views are looked up once and cached in the tag; on reuse they come back from
        // the tag with no new lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_bid, null);
            viewHolder.name = convertView.findViewById(R.id.grid_text);
            viewHolder.bidamount = convertView.findViewById(R.id.bid_amount);
            viewHolder.gridrating = convertView.findViewById(R.id.grid_rating);
            viewHolder.gridposition = convertView.findViewById(R.id.grid_position);
            viewHolder.imageView = convertView.findViewById(R.id.grid_image);
            viewHolder.clubcrest = convertView.findViewById(R.id.grid_badge);
            viewHolder.flag = convertView.findViewById(R.id.grid_flag);
            viewHolder.wages = convertView.findViewById(R.id.wages);
            viewHolder.contractlength = convertView.findViewById(R.id.contractlength);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getIdentifier returns 0 when no drawable of that name exists, which is the case checked
        // below to fall back to the silhouette.
        int imageid = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_"+player.id, null, null);//return the id of the player's image
        if (imageid == 0)
            imageid =  mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_silhouette", null, null);//get the generic silhouette
        int clubcrest = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+PlayerObjects.getFormattedCrest(player.club), null, null);//return the id of the player's club's crest image
        // The nation is lowercased with spaces turned into underscores, so "Northern Ireland"
        // looks for drawable northern_ireland.
        int flag = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+player.nation.toLowerCase().replaceAll(" ", "_"), null, null);//return the id of the player's country flag
        TinyDB tinydb = new TinyDB(mContext);
        // Each listed player needs an entry under its toString() key in all three maps. A missing
        // wage or bid becomes the string "null" below and parseDouble throws, and a missing
        // contract length fails on unboxing.
        HashMap<String, Integer> bidcontractlength = tinydb.getContracts("rejectedBidContractLength");
        HashMap<String, Integer> bid = tinydb.getContracts("rejectedBidAmount");
        HashMap<String, Integer> bidwage = tinydb.getContracts("rejectedBidWages");
        int green = Color.parseColor("#65FF00");//a neon green colour

        double wages = (Double.parseDouble(String.valueOf(bidwage.get(player.toString()))));//get the offered wages from local storage
        DecimalFormat formatter = new DecimalFormat( "#,###,###,###" );
        // The pattern prints whole numbers with grouping, e.g. 1250000.0 becomes "1,250,000".
        String wagesstring = formatter.format(wages);//format the wages string so there are commas in the right places
        viewHolder.wages.setText(wagesstring);
        double bidamount = (Double.parseDouble(String.valueOf(bid.get(player.toString()))));
        String bidamountstring = formatter.format(bidamount);//format for commas
        viewHolder.bidamount.setText(bidamountstring);

        int intrating = Integer.valueOf(player.rating);
        // Linear in rating: at 80 the minimum is 80 * 4,037,500 - 269,125,000 = 53,875,000, and at
        // 66 or below the result is negative, so any bid passes.
        int thresholdbid = intrating * 4037500 - 269125000;//minimum acceptable bid derived from the player's rating

        int red = Color.parseColor("#FD351E");//a red
        viewHolder.wages.setTextColor(red);//colour the wages red
        viewHolder.contractlength.setText(String.valueOf(bidcontractlength.get(player.toString())));
        if ((Integer.valueOf(bidcontractlength.get(player.toString())) >= 10) || (Integer.valueOf(bidcontractlength.get(player.toString())) <= 60)){
            viewHolder.contractlength.setTextColor(green);
        }
        // This check runs after the green one, so a length below 10 or above 60, e.g. 8, ends up
        // red.
        if ((Integer.valueOf(bidcontractlength.get(player.toString())) < 10) || (Integer.valueOf(bidcontractlength.get(player.toString())) > 60)){
            viewHolder.contractlength.setTextColor(red);
        }
        // A bid equal to the threshold counts as enough: 53,875,000 for a rating-80 player shows
        // green, and one less shows red.
        if (Integer.valueOf(bid.get(player.toString())) >= thresholdbid){
            viewHolder.bidamount.setTextColor(green);
        }
        if (Integer.valueOf(bid.get(player.toString())) < thresholdbid){
            viewHolder.bidamount.setTextColor(red);
        }
        viewHolder.gridrating.setText(player.rating);
        viewHolder.gridposition.setText(player.position);
        viewHolder.clubcrest.setImageResource(clubcrest);
        viewHolder.flag.setImageResource(flag);
        viewHolder.imageView.setImageResource(imageid);
        viewHolder.name.setText(player.getCardName());

        return convertView;
    }

}
