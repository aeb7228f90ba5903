package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.activity.myPlayers;

import java.util.HashMap;
import java.util.List;

/**
 * Grid adapter with one tile per club, showing how many of that club's players the user owns.
 */
public class myPlayers_clubs extends BaseAdapter {
    private Context mContext;
    public List<String> clubs;

    public myPlayers_clubs(Context c, List<String> clubs) {
        mContext = c;
        this.clubs = clubs;
    }

    public int getCount() {
        return clubs.size();
    }

    public Object getItem(int position) {
        return clubs.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder{
        TextView name, fraction;
        ImageView pic, completed;
        ProgressBar determinateBar;
        LinearLayout layout;
        /**
         * Count of owned players. It starts at 0 because every getView builds a new holder.
         */
        int yourPlayers;
    }

    // build the grid item for a club
    public View getView(int position, View convertView, ViewGroup parent) {
        String club = clubs.get(position);//the club whose layout this getView is returning

        // A new row is inflated on every call and convertView is ignored, so the counter never
        // carries over from a recycled row.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//inflate the grid item layout
        ViewHolder viewHolder = new ViewHolder();
        View row = null;
        row = inflater.inflate(R.layout.grid_myplayers_menu, null);
        viewHolder.name = row.findViewById(R.id.name);
        viewHolder.layout = row.findViewById(R.id.layout);
        viewHolder.determinateBar = row.findViewById(R.id.determinateBar);//the progress bar
        viewHolder.pic = row.findViewById(R.id.icon);
        viewHolder.fraction = row.findViewById(R.id.players_owned);
        row.setTag(viewHolder);

        TinyDB db = new TinyDB(mContext);
        List<String> allclubplayers = PlayerObjects.getAllPlayersByClub(club);//get all the players we need to check for in the list
        // Ownership is a key lookup. Only the presence of a key counts, not its Boolean value.
        HashMap<String, Boolean> myplayers = db.getMyClubPlayers("myClubPlayers");//the players the user owns

        for (int i = 0; i < allclubplayers.size(); i++) {//if that list contains that specific player, then count the number in order to set the progress bar accordingly
            if (myplayers.containsKey(allclubplayers.get(i))) {
                viewHolder.yourPlayers += 1;
            }
        }
        viewHolder.fraction.setText(String.valueOf(viewHolder.yourPlayers)+"/"+String.valueOf(allclubplayers.size()));
        // Progress is a percentage, truncated by the int cast, e.g. 3 of 7 gives 42.857 and shows
        // 42.
        viewHolder.determinateBar.setMax(100);//set the maximum to 100 then make the ratio into a percentage to set the progress
        double progress = ((double)viewHolder.yourPlayers/(double)allclubplayers.size()) * 100;
        viewHolder.determinateBar.setProgress((int)progress);

        // Crest drawables use the name formatted by getFormattedCrest, so it must match the
        // resource file name.
        String crestName = (PlayerObjects.getFormattedCrest(club));
        int id = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+crestName , null, null);//return the id of the club's crest image
        viewHolder.pic.setImageResource(id);
        viewHolder.name.setText(club);
        // Tapping the tile opens myPlayers with the club name under the "club" key.
        viewHolder.layout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("club", club);//bundle the club in
            Intent intent = new Intent(mContext, myPlayers.class);//open the player list for this club
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        return row;
    }

}
