/*
 * Shows a searchable grid of club or nation names, chosen by the "type" extra. onCreate loads the
 * matching name list into the matching adapter, and the search button filters that list into
 * Searchedclubs and swaps in a new adapter over the matches. A missing or unknown type leaves the
 * grid empty and gives the search button no handler.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.myPlayers_clubs;
import com.gmail.developers.nico.futseasons18.datastructure.myPlayers_nation;

import java.util.ArrayList;
import java.util.List;

public class myPlayers_menu2 extends AppCompatActivity {
    GridView grid;
    EditText search_list;
    Button search;
    List<String> clubs,Searchedclubs;
    ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players_menu2);

        // The intent must carry extras; a null bundle would throw at the containsKey calls below.
        Bundle bundle = getIntent().getExtras();
        grid = findViewById(R.id.grid1);
        search_list = findViewById(R.id.edit_search);
        search = findViewById(R.id.search);

        final Animation animation = AnimationUtils.loadAnimation(this,R.anim.one_to_onepointthree_anim);

        back = findViewById(R.id.back);
        back.setOnClickListener(v->{
            finish();

        });

        // "nations" lists the nations through the same grid and search as the clubs.
        boolean nations = bundle.containsKey("type") && bundle.getString("type").equals("nations");
        // && binds tighter than ||, so this reads as (type is "clubs") or nations.
        if (bundle.containsKey("type") && bundle.getString("type").equals("clubs") || nations){
            clubs = nations ? PlayerObjects.getNations("", "") : PlayerObjects.getAllClubs();
            BaseAdapter clubs_adapter = nations ? new myPlayers_nation(this, clubs) : new myPlayers_clubs(this, clubs);
            grid.setAdapter(clubs_adapter);

            Searchedclubs=new ArrayList<>();

            search.setOnClickListener(v -> {
                // An empty term is rejected with a toast and a pulse animation instead of listing
                // every name.
                if(search_list.getText().length()==0){
                    Toast.makeText(this,"NO SEARCH TERM ENTERED!",Toast.LENGTH_LONG).show();
                    search_list.startAnimation(animation);
                }else{
                    // The match list is reused and emptied before each search, so results never
                    // pile up across searches.
                    Searchedclubs.clear();
                    for(int i=0; i<clubs.size(); i++) {
                        // The second test ignores case, so typing "real" matches "Real Madrid"
                        // even though the first, case-sensitive test fails.
                        if (clubs.get(i).contains(search_list.getText().toString())
                                || clubs.get(i).toLowerCase().contains(search_list.getText().toString().toLowerCase())) {
                            Searchedclubs.add(clubs.get(i));
                        }
                    }
                    // With no matches the adapter already on the grid is left in place and only a
                    // toast is shown.
                    if(Searchedclubs.size()>0){
                        BaseAdapter clubs_adapter2 = nations ? new myPlayers_nation(this, Searchedclubs) : new myPlayers_clubs(this, Searchedclubs);
                        grid.setAdapter(clubs_adapter2);
                    }else{
                        Toast.makeText(this,"NO RESULTS FOUND!",Toast.LENGTH_LONG).show();
                    }


                }
            });
        }
    }
}
