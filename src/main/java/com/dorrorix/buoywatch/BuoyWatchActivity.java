package com.dorrorix.buoywatch;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists buoy names and, on a tap, opens GetBuoyData with the tapped name.
 */
public class BuoyWatchActivity extends ListActivity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Buoy names shown in the list
		
		final String[] BUOYS = {
				"Eastern Maine Shelf",
				"Jordan Basin",
				"Central Maine Shelf",
				"Portland, ME",
				"Gulf of Maine",
				"Western Maine Shelf",
				"Jeffrey's Ledge, NH",
				"Nantucket, MA (62 mi. SE)",
				"Delaware Bay (SE Cape May,NJ)",
				"Cape Henry, VA",
				"Virginia Beach East (74 mi.)",
				"Duck FRF 26m, NC",
				"East of Cape HATTERAS (173 mi.)",
				"Onslow Bay Outer, NC ",
			    "Frying Pan Shoals, NC",
			    "Charleston, SC (47 mi. SE)",
			    "Grays Reef",
			    "St. Augustine",
			    "Offshore Fernandina",
			    "Cape Canaveral East (138 mi.)",
			    "Cape Canaveral East (23 mi.)",
			    "Cape Canaveral (near shore)",
				"Fort Pierce",
				"NE Bahamas"
		};
		
		// sets List View to the ListActivity 		
		setListAdapter(new ArrayAdapter < String >(this, 					// brings in List Items file
						R.layout.list_items, 		// makes it one long list
					    BUOYS));					// Array with buoy names
										
		// Typing filters this list because text filtering is switched on for the ListView returned
		// here.
		ListView lv = getListView();
		// declaring lv to be a List View
		
		lv.setTextFilterEnabled(true);
		// lets the user filter the list by typing
	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, 			// Variable for Listview
									View view, 						// Used to pull out data from the list view item
									int position, 					// position that user clicked on (not used but left here to show full code)
									long id) 			
			{										
			
				// The cast holds only while the list_items layout is a single TextView. The text
				// is the exact array entry, including the trailing space in "Onslow Bay Outer, NC
				// ", and it stays correct even when the list is filtered.
				String buoySelected = (String) ((TextView) view)
						.getText(); 					// cast to a text view 
														// grabs text from the listview
														// pulls from array adapter
				Intent intent = new Intent(BuoyWatchActivity.this, 		// Intent switches to new activity
											GetBuoyData.class); 		// accepts strings and sends it to the next activity
				// The extra is stored under the key "buoy", so any reader must use that same
				// string.
				intent.putExtra("buoy", buoySelected); 					// Take the data the user clicked on, placed in variable buoySelected and put it in a special spot

				// Request code 0 marks results coming back from GetBuoyData.
				startActivityForResult(intent, 0); 						// anything in start activity for results will be the next activity
																		// 0 is the request code, which just identifies the form you just finished coming from.
																		// putExtra option sends strings and extra data to the next activity
			}
			
		});
	}
}
