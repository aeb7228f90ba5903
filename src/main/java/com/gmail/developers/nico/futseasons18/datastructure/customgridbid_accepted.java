/*
 * Feeds a grid of players whose transfer bids were accepted; each row offers to buy the player at
 * the bid price or turn the offer down. Bid amounts live in TinyDB under "acceptedBidAmount",
 * keyed by each player's toString(); a player without an entry gets an invisible row. Buying
 * deducts the bid from "myCoins", marks the player in "myClubPlayers", adds 300 to "myXP" and
 * removes the bid; turning down only removes the bid. Either action then starts the FUTSeasons19
 * activity.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.activity.FUTSeasons19;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class customgridbid_accepted extends BaseAdapter{
	/**
	 * Caches one row's views and is set as that row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
	    TextView name;
	    TextView wages;
	    TextView contractlength;
	    TextView bidamount;
	    TextView gridposition;
	    TextView gridrating;
	    ImageView imageView;
	    ImageView clubcrest;
	    ImageView flag;
	    Button buyplayer;
	    Button refuse;
	}
	 
	private Context mContext;
	public ArrayList<PlayerObjects> players;
	   
	/**
	 * Sorts the caller's list in place, since the adapter keeps the same list object; the other
	 * constructor lets the caller skip the sort.
	 */
	public customgridbid_accepted(Context c, ArrayList<PlayerObjects> players){
	    mContext = c;
	    this.players = players;
	    Collections.sort(this.players);
	}
	public customgridbid_accepted(Context c, ArrayList<PlayerObjects> players, boolean sortNeeded){
	    mContext = c;
	    this.players = players;
	    if(sortNeeded){
	    	Collections.sort(this.players);
	    }
	}
	   
	@Override
	public int getCount(){
	    return players.size();
	}
	 
	@Override
	public Object getItem(int position){
	    return players.get(position);
	}
	   
	/**
	 * Every row reports id 0, so rows carry no stable ids.
	 */
	@Override
	public long getItemId(int position){
	    return 0;
	}
	   
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
	    final PlayerObjects currentPlayer = players.get(position);
	    final ViewHolder holder;
	    // Views are inflated once and reused through ViewHolder tags. A row for a player with no
	    // accepted bid is hidden, so a recycled view shows no other player's offer.
	    if(convertView == null){
	    	LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      	holder = new ViewHolder();
	      	convertView = mInflater.inflate(R.layout.grid_accepted, null);
	      
	      	holder.name = convertView.findViewById(R.id.grid_text);
	      	holder.buyplayer = convertView.findViewById(R.id.buy_player);
	      	holder.refuse = convertView.findViewById(R.id.REFUSE_PLAYER);
	      
	      	holder.bidamount = convertView.findViewById(R.id.bid_amount);
	      	holder.gridrating = convertView.findViewById(R.id.grid_rating);
	      	holder.gridposition = convertView.findViewById(R.id.grid_position);
	      	holder.imageView = convertView.findViewById(R.id.grid_image);
	      	holder.clubcrest = convertView.findViewById(R.id.grid_badge);
	      	holder.flag = convertView.findViewById(R.id.grid_flag);

	      	
	      	convertView.setTag(holder);
	    }
	    else{
	      holder = (ViewHolder) convertView.getTag();
	    }
		//Get the player image from the relative directory
		int playerID = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_"+currentPlayer.id, null, null);
		if(playerID == 0){
			playerID = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/player_silhouette", null, null);
		}
		//Get the player club crest from the relative directory
		String crestName = PlayerObjects.getFormattedCrest(currentPlayer.club);
		int clubID = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+crestName, null, null);
		// A nation such as "Costa Rica" becomes the drawable name "costa_rica".
		String FormattedFlagName = currentPlayer.nation.toLowerCase().replaceAll(" ", "_");
	
		int FlagID = mContext.getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+FormattedFlagName, null, null);
		
		final TinyDB tinyDB = new TinyDB(mContext);
		convertView.setVisibility(View.INVISIBLE);
		if(tinyDB.getContracts("acceptedBidAmount").size() > 0){
	    	// The stored map is read again for each check; its key is the player's toString(), the
	    	// same key the buy and refuse handlers remove.
	    	if(tinyDB.getContracts("acceptedBidAmount").containsKey(players.get(position).toString())){
				convertView.setVisibility(View.VISIBLE);
				HashMap<String, Integer> bidmap = tinyDB.getContracts("acceptedBidAmount");
				int green = Color.parseColor("#65FF00");
				 
				Integer rating = Integer.valueOf(currentPlayer.rating);
		       
		       DecimalFormat formatter = new DecimalFormat("#,###,###,###");
		    
		       // Uses thousands separators, e.g. 1500000 becomes "1,500,000".
		       String PlayerBidAmount = formatter.format(Double.parseDouble(String.valueOf(bidmap.get(players.get(position).toString()))));
		       holder.bidamount.setText(PlayerBidAmount);
				
		       holder.bidamount.setTextColor(green);
		       
		       holder.gridrating.setText(currentPlayer.rating);
		       holder.gridposition.setText(currentPlayer.position);
		       holder.clubcrest.setImageResource(clubID);
		       holder.flag.setImageResource(FlagID);
	
		       holder.imageView.setImageResource(playerID);
		       holder.name.setText(currentPlayer.getCardName());
		       // The balance is read once at bind time; the click test uses this copy, while the
		       // deduction reads the stored balance again.
		       final int myCoins = tinyDB.getInt("myCoins");
		       String PlayerBidAmount2 = formatter.format(Double.parseDouble(String.valueOf(bidmap.get(players.get(position).toString()))));
		   	   holder.buyplayer.setText("BUY " + currentPlayer.lastName.toUpperCase() + " for " +PlayerBidAmount2);
		   	   holder.refuse.setText("TURN DOWN " + currentPlayer.lastName.toUpperCase());
	
		       // Visibility and alpha are reset on every bind, because a recycled holder may still
		       // be GONE from a refusal or at half alpha from an unaffordable bid.
		       holder.buyplayer.setVisibility(View.VISIBLE);
		       holder.buyplayer.setAlpha(1);
		       // Dims the button when the bid exceeds the coins; it stays clickable, and a click
		       // then shows the not-enough-coins message.
		       if(myCoins < bidmap.get(players.get(position).toString())){
		    	   holder.buyplayer.setAlpha((float)0.5);
		       }
		      
		       holder.buyplayer.setOnClickListener(new View.OnClickListener() {

		            @Override
		            public void onClick(View v) {
	           	   if(myCoins < bidmap.get(players.get(position).toString())){
		                Toast.makeText(mContext, R.string.notenoughcoins, Toast.LENGTH_SHORT).show();
		           }else if(myCoins >= bidmap.get(players.get(position).toString())){
		        		// E.g. 50,000 stored coins and a 20,000 bid leave 30,000.
		        		int coinsRemaining = tinyDB.getInt("myCoins") - bidmap.get(players.get(position).toString());
		        		tinyDB.putInt("myCoins", coinsRemaining);
		        		HashMap<String, Boolean> myClubPlayers = tinyDB.getMyClubPlayers("myClubPlayers");
		        		myClubPlayers.put(players.get(position).toString(), true);
		        		tinyDB.putHashMap("myClubPlayers", myClubPlayers);
		        		holder.buyplayer.setPressed(true);
		           	   	holder.buyplayer.setText(players.get(position).lastName.toUpperCase() + " ADDED TO CLUB");

		           	   	int myXP = tinyDB.getInt("myXP");
		           	    int bumpedXP = myXP + 300;
		           	    tinyDB.putInt("myXP", bumpedXP);
		        		Toast.makeText(mContext, players.get(position).lastName.toUpperCase() + " ADDED TO CLUB" + "\n" + "+" + "300" + " XP", Toast.LENGTH_SHORT).show();
	
		        		// bidmap is the copy read when the row was bound; removing the key and
		        		// writing it back replaces the stored map, so this player's row is hidden
		        		// on its next bind.
		        		bidmap.remove(players.get(position).toString());
		        		tinyDB.putHashMap("acceptedBidAmount", bidmap);
		        		
		        		// Started only after every write above, so storage already holds the
		        		// purchase.
		        		Intent intent = new Intent(mContext, FUTSeasons19.class);
		        		mContext.startActivity(intent);
		           }
		            }
		        });
		      
		       holder.refuse.setOnClickListener(new View.OnClickListener() {
		    	   
		            @Override
		            public void onClick(View v) {
		            	
		           	   	holder.refuse.setText(players.get(position).lastName.toUpperCase() + " TURNED DOWN");
		           	   	// After a refusal, only the turned-down text remains in this row.
		           	   	holder.buyplayer.setVisibility(View.GONE);
		           	   	
		        		Toast.makeText(mContext, players.get(position).lastName.toUpperCase() + " TURNED DOWN", Toast.LENGTH_SHORT).show();
	
		        		bidmap.remove(players.get(position).toString());
		        		tinyDB.putHashMap("acceptedBidAmount", bidmap);
		        		
		        	    Intent intent = new Intent(mContext, FUTSeasons19.class);
		        	    mContext.startActivity(intent);
		            }
	
		        });
	    	}
		}
	   
	    return convertView;
	  }
	}
