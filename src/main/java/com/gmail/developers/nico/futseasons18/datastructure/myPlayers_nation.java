package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.HashMap;
import java.util.List;

/**
 * Grid adapter with one tile per nation, showing owned players out of that nation's total.
 */
public class myPlayers_nation extends BaseAdapter {
    private Context mContext;
    public List<String> nations;

    public myPlayers_nation(Context c, List<String> nations) {
        mContext = c;
        this.nations = nations;
    }

    public int getCount() {
        return nations.size();
    }

    public Object getItem(int position) {
        return nations.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder{
        TextView name, fraction;
        ImageView pic;
        int yourPlayers;
    }

    // build the grid item for a nation
    public View getView(int position, View convertView, ViewGroup parent) {
        String nation = nations.get(position);//the nation whose layout this getView is returning

        // Inflated fresh on every call, so yourPlayers always starts from 0.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//inflate the grid item layout
        ViewHolder viewHolder = new ViewHolder();
        View row = null;
        row = inflater.inflate(R.layout.grid_myplayers_menu, null);
        viewHolder.name = row.findViewById(R.id.name);
        viewHolder.pic = row.findViewById(R.id.icon);
        viewHolder.fraction = row.findViewById(R.id.players_owned);
        row.setTag(viewHolder);

        TinyDB db = new TinyDB(mContext);
        List<String> allnationplayers = PlayerObjects.getAllPlayersByNation(nation);//get all the players we need to check for in the list
        // Nations are checked against the same "myClubPlayers" map that the club adapter uses.
        HashMap<String, Boolean> myplayers = db.getMyClubPlayers("myClubPlayers");//the players the user owns

        for (int i = 0; i < allnationplayers.size(); i++) {//if that list contains that specific player, then count it
            if (myplayers.containsKey(allnationplayers.get(i))) {
                viewHolder.yourPlayers += 1;
            }
        }
        viewHolder.fraction.setText(String.valueOf(viewHolder.yourPlayers)+"/"+String.valueOf(allnationplayers.size()));
        // The nation name is formatted so it matches the flag drawable name.
        String flagName = (PlayerObjects.getFormattedNation(nation));
        int id = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+flagName , null, null);//return the id of the nation's flag image
        viewHolder.pic.setImageResource(id);
        viewHolder.name.setText(nation);
        return row;
    }

}
