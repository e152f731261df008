/*
 * Fetches the latest observation feed for one buoy that the user picked and shows it as text and a
 * map image. onCreate reads the buoy name from the launching Intent and starts GetBuoyTask. The
 * task calls getRSSData on a worker thread, which maps the name to a feed URL and streams the XML
 * through RSSHandler. The handler writes its formatted summary into the outer field streamTitle at
 * endDocument, and getRSSData returns that field. onPostExecute then picks a drawable by substring
 * and fills the result view.
 */
package com.dorrorix.buoywatch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class GetBuoyData extends Activity
{
	/**
	 * Shared between the inner handler and getRSSData: only RSSHandler.endDocument writes it, and
	 * getRSSData reads it once parse returns.
	 */
	String streamTitle = "";
	/**
	 * This is a field, not a local, so if no name matches in getRSSData it keeps whatever value it
	 * already held.
	 */
	String urltoRSSFeed = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A missing "buoy" extra gives null here, and getRSSData needs a non-null name because its
		// first step calls equalsIgnoreCase on it.
		Intent myIntent = getIntent();
		String myBuoy = myIntent.getStringExtra("buoy");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_results);
		
		Toast.makeText(getApplicationContext(), myBuoy, Toast.LENGTH_SHORT).show();
		
		// The task is built on the UI thread here, and its dialog field initializer shows the
		// progress dialog at that moment.
		GetBuoyTask myGetBuoyTask = new GetBuoyTask();
		myGetBuoyTask.execute(myBuoy);
	
	}
	
	/**
	 * Runs on the AsyncTask worker thread, so the network read stays off the UI thread. It returns
	 * the handler's summary on success, or the text "Cannot connect RSS!" for any of the four
	 * caught exception types.
	 */
	public String getRSSData(String buoy )
	{
		String result = "";
		
		try
		{
			// setup the url
			if (buoy.equalsIgnoreCase("St. Augustine"))
			{
				// Each name test is a separate if, not else-if, and matches the whole display
				// string case-insensitively, including punctuation and spacing. For example, "st.
				// augustine" selects this feed, while "St Augustine" selects none.
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41012.rss";
			}
			if (buoy.equalsIgnoreCase("Cape Canaveral East (138 mi.)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41010.rss";
			}
			if(buoy.equalsIgnoreCase("Offshore Fernandina"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41112.rss";
			}
			if(buoy.equalsIgnoreCase("Cape Canaveral East (23 mi.)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41009.rss";
			}
			if(buoy.equalsIgnoreCase("Grays Reef"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41008.rss";
			}
			if(buoy.equalsIgnoreCase("Cape Canaveral (near shore)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41113.rss";
			}
			if(buoy.equalsIgnoreCase("Fort Pierce"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41114.rss";
			}
			if(buoy.equalsIgnoreCase("NE Bahamas"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41047.rss";
			}
			if(buoy.equalsIgnoreCase("Charleston, SC (47 Mi. SE)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41004.rss";
			}
			if(buoy.equalsIgnoreCase("Frying Pan Shoals, NC"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41013.rss";
			}
			if(buoy.equalsIgnoreCase("Onslow Bay Outer, NC "))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41036.rss";
			}
			if(buoy.equalsIgnoreCase("East of Cape HATTERAS (173 mi.)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/41001.rss";
			}
			if(buoy.equalsIgnoreCase("Duck FRF 26m, NC"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44100.rss";
			}
			if(buoy.equalsIgnoreCase("Virginia Beach East (74 mi.)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44014.rss";
			}
			if(buoy.equalsIgnoreCase("Cape Henry, VA"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44099.rss";
			}
			if(buoy.equalsIgnoreCase("Delaware Bay (SE Cape May,NJ)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44009.rss";
			}
			if(buoy.equalsIgnoreCase("Nantucket, MA (62 mi. SE)"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44008.rss";
			}
			if(buoy.equalsIgnoreCase("Boston, MA (18 mi. E"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44013.rss";

			}
			if(buoy.equalsIgnoreCase("Jeffrey's Ledge, NH"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44098.rss";
			}
			if(buoy.equalsIgnoreCase("Western Maine Shelf"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44030.rss";
			}
			if(buoy.equalsIgnoreCase("Gulf of Maine"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44005.rss";
			}
			if(buoy.equalsIgnoreCase("Portland, ME"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44007.rss";
			}
			if(buoy.equalsIgnoreCase("Central Maine Shelf"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44032.rss";
			}
			if(buoy.equalsIgnoreCase("Jordan Basin"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44037.rss";
			}
			if(buoy.equalsIgnoreCase("Eastern Maine Shelf"))
			{
				urltoRSSFeed = "http://www.ndbc.noaa.gov/data/latest_obs/44034.rss";
			}
				
			// Setup the Url to the RSS Feed
			URL rssUrl = new URL (urltoRSSFeed);
			
			//	Create a SAX Parser Factory
			SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
			// The handler compares localName, which SAX parsers fill in reliably only when
			// namespace aware; without this, the element tests in RSSHandler could see empty
			// names.
			mySAXParserFactory.setNamespaceAware(true);
			
			//	Now Create the SAX Parser
			SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
			
			//	Get instance of XMLReader
			XMLReader myXMLReader = mySAXParser.getXMLReader();
			
			//	Do not resolve external entities; ignore parsers that don't know these features
			try
			{
				myXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				myXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch(SAXException e)
			{
				e.printStackTrace();
			}
			
			//	Create instance of the RSS handler
			RSSHandler myRSSHandler = new RSSHandler();
			
			//	Assign XMLReader's Content Handler
			myXMLReader.setContentHandler(myRSSHandler);
			
			//	Create new InputSource from url stream
			InputStream rssStream = rssUrl.openStream();
			// The InputSource wraps the raw stream with no encoding set, so the parser takes the
			// charset from the XML itself.
			InputSource myInputSource = new InputSource(rssStream);
			
			//	Parse RSS Feed, then close the stream whether or not the parse succeeds
			try
			{
				// Parsing is synchronous: every handler callback, including endDocument, has run
				// by the time this returns, so streamTitle is ready on the next line.
				myXMLReader.parse(myInputSource);
			}
			finally
			{
				rssStream.close();
			}
			
			// If parsing throws, this line is skipped and the catch below supplies the error text
			// instead.
			result = streamTitle;
		}
		catch(MalformedURLException e)
		{
			// All four failure types produce the same user-visible string, which onPostExecute
			// displays as is and which matches none of the image keywords.
			e.printStackTrace();
			result = "Cannot connect RSS!";
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();
			result = "Cannot connect RSS!";
		}
		catch(SAXException e)
		{
			e.printStackTrace();
			result = "Cannot connect RSS!";
		
		}
		catch(IOException e)
		{
			e.printStackTrace();
			result = "Cannot connect RSS!";
		}
			
		return result;
	}	
	
	/**
	 * Steps run in order: the field initializer shows the dialog at construction, then
	 * onPreExecute, doInBackground on a worker thread, and onPostExecute back on the UI thread.
	 */
	public class GetBuoyTask extends AsyncTask<String, Void, String> implements DialogInterface.OnDismissListener
	{
		/**
		 * The last two arguments make the dialog indeterminate and cancelable, so back or an
		 * outside tap runs the cancel listener below.
		 */
		ProgressDialog dialog = ProgressDialog.show(GetBuoyData.this, "Buoy Watch", "Fetching latest Buoy data...",true,true,new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				
				// cancel(true) may interrupt the worker, and a cancelled AsyncTask calls
				// onCancelled instead of onPostExecute. The canceled layout set here therefore
				// stays on screen and the result views are never filled.
				GetBuoyTask.this.cancel(true);
				setContentView(R.layout.canceled);
			}});

		@Override
		protected void onPreExecute()
		{
			// The dialog is already visible from ProgressDialog.show in the initializer.
			dialog.show();
		}

		@Override
		protected String doInBackground(String ...params)
		{

			//	Set Who to fetch data from
			return getRSSData(params[0]);
		}

		@Override
		protected void onPostExecute(String result)
		{
			// These views come from the data_results layout set in onCreate.
			TextView txtResult = findViewById(R.id.result);
			ImageView imgMapPic = findViewById(R.id.map_image);
			dialog.dismiss();
			
			// The image is chosen from the feed text, not from the name the user picked. Each test
			// is an independent if, so when several keywords occur, the last matching test wins.
			// For a result containing both "Charleston" and "NANTUCKET", the nantucket drawable
			// ends up set. With no match, the image keeps its layout default.
			if(result.contains("St. Augustine, FL"))
			{
				imgMapPic.setBackgroundResource(R.drawable.st_augustine);
			}
			if(result.contains("Cape Henry"))
			{
				imgMapPic.setBackgroundResource(R.drawable.cape_henry);
			}
			if(result.contains("Cape Canaveral Nearshore"))
			{
				imgMapPic.setBackgroundResource(R.drawable.cape_canaveral_near_shore);
			}
			if(result.contains("Central Maine Shelf"))
			{
				imgMapPic.setBackgroundResource(R.drawable.central_maine_shelf);
			}
			if(result.contains("Charleston"))
			{
				imgMapPic.setBackgroundResource(R.drawable.charleston_sc);
			}
			if(result.contains("DELAWARE BAY"))
			{
				imgMapPic.setBackgroundResource(R.drawable.delaware_bay);
			}
			if(result.contains("Duck FRF"))
			{
				imgMapPic.setBackgroundResource(R.drawable.duck_frf_26m);
			}
			if(result.contains("CANAVERAL 20 NM"))
			{
				imgMapPic.setBackgroundResource(R.drawable.east_cape_canaveral_23);
			}
			if(result.contains("CANAVERAL EAST 120"))
			{
				imgMapPic.setBackgroundResource(R.drawable.east_cape_canaveral_138);
			}
			if(result.contains("Cape HATTERAS"))
			{
				imgMapPic.setBackgroundResource(R.drawable.east_cape_hatteras);
			}
			if(result.contains("Eastern Maine Shelf"))
			{
				imgMapPic.setBackgroundResource(R.drawable.eastern_main_shelf);
			}
			if(result.contains("Fort Pierce"))
			{
				imgMapPic.setBackgroundResource(R.drawable.fort_pierce);
			}
			if(result.contains("Frying Pan"))
			{
				imgMapPic.setBackgroundResource(R.drawable.frying_pan);	
			}
			if(result.contains("GRAYS REEF"))
			{
				imgMapPic.setBackgroundResource(R.drawable.grays_reef);
			}
			if(result.contains("GULF OF MAINE"))
			{
				imgMapPic.setBackgroundResource(R.drawable.gulf_of_maine);
			}
			if(result.contains("Jeffrey's Ledge"))
			{
				imgMapPic.setBackgroundResource(R.drawable.jefferys_ledge);
			}
			if(result.contains("Jordan Basin"))
			{
				imgMapPic.setBackgroundResource(R.drawable.jordan_basin);
			}
			if(result.contains("NANTUCKET"))
			{
				imgMapPic.setBackgroundResource(R.drawable.nantucket);
			}
			if(result.contains("NE Bahamas"))
			{
				imgMapPic.setBackgroundResource(R.drawable.ne_bahamas); 
			}
			if(result.contains("Onslow Bay"))
			{
				imgMapPic.setBackgroundResource(R.drawable.onslow_bay);
			}
			if(result.contains("PORTLAND 12 NM"))
			{
				imgMapPic.setBackgroundResource(R.drawable.portland_me);
			}
			if(result.contains("VIRGINIA BEACH 64"))
			{
				imgMapPic.setBackgroundResource(R.drawable.virginia_beach_east);
			}
			if(result.contains("Western Maine Shelf"))
			{
				imgMapPic.setBackgroundResource(R.drawable.western_main_shelf);
			}
			if(result.contains("Offshore Fernandina"))
			{
				imgMapPic.setBackgroundResource(R.drawable.offshore_fern);
			}
			
			// The text is set whatever image was chosen, including the error string.
			txtResult.setText(result);
		}	

		public void onDismiss(DialogInterface dialog){}
	}
	
	/**
	 * One instance is created per parse. Its fields gather values across callbacks and are
	 * combined into streamTitle only in endDocument.
	 */
	public class RSSHandler extends DefaultHandler
	{
		//	Used to determine if we are inside a <description> or other
		final int stateUnknown = 0;
		final int stateDescription = 1;
		int state = stateUnknown;
		
		//	Where we keep our Data
		boolean boolTitle = false;
		boolean boolPubDate = false;
		/**
		 * Holds the most recent captured chunk, which endElement appends to strTitle or
		 * strPubDate.
		 */
		String strData = "";
		String strTitle = "";
		String strPubDate = "";
		String strUpdateTime = "";
		String strWaveHeight = "";
		String strWindDir = "";
		String strWindSpeed = "";
		String strWindGust = "";
		String strDomWavePer = "";
		String strAirTemp = "";
		String strWaterTemp = "";
		
		
		//	Called when parsing of the Document starts.
		@Override
		public void startDocument() throws SAXException
		{
			// The first title ends before boolTitle is set, so it appends this empty value and
			// adds nothing.
			strData = "";
		}
		//	Called when we close the Document.
		@Override
		public void endDocument() throws SAXException
		{
			// The defaults give each measurement line some text before joining. The summary is the
			// title, a blank line, then update time, wave height, dominant period, wind direction,
			// speed, gust, air temperature and water temperature, one per line. Water temperature
			// has no default, so a feed without it ends with an empty last line.
			if (strUpdateTime.equalsIgnoreCase(""))
			{
				strUpdateTime = "Updated: N/A";
			}
			if (strWaveHeight.equalsIgnoreCase(""))
			{
				strWaveHeight = "Significant Wave Height: N/A";
			}
			if (strWindDir.equalsIgnoreCase(""))
			{
				strWindDir = "Wind Direction: N/A";
			}
			if (strWindSpeed.equalsIgnoreCase(""))
			{
				strWindSpeed = "Wind Speed: N/A";
			}
			if (strWindGust.equalsIgnoreCase(""))
			{
				strWindGust = "Wind Gust: N/A";
			}
			if (strDomWavePer.equalsIgnoreCase(""))
			{
				strDomWavePer = "Dominant Wave Period: N/A";
			}
			if (strAirTemp.equalsIgnoreCase(""))
			{
				strAirTemp = "Air Temperature: N/A";
			}
			//		Modify STREAM TITLE below to adjust desired output
			streamTitle = strTitle + "\n"+ "\n" + strUpdateTime + "\n" + strWaveHeight + "\n" + strDomWavePer + "\n" + strWindDir + "\n" + strWindSpeed + "\n" + strWindGust + "\n" + strAirTemp + "\n" + strWaterTemp;
		}
		//	Called when an Element starts.
		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
		{
			
			// Clearing at each title start means only the last title element in the document
			// survives into strTitle.
			if(localName.equalsIgnoreCase("title"))
			{
				strTitle = "";
			}
			if(localName.equalsIgnoreCase("pubDate"))
			{
				strPubDate = "";
			}
			// Each description start clears the measurement fields, so only the values from the
			// last description remain. strUpdateTime is not cleared here and gathers across the
			// whole document.
			if(localName.equalsIgnoreCase("description"))
			{
				state = stateDescription;
				strWindDir = "";
				strWindSpeed = "";
				strWindGust = "";
				strWaveHeight = "";
				strDomWavePer = "";
				strAirTemp = "";
				strWaterTemp = "";
			}
			else
			{
				state = stateUnknown;
			}
		}
		//	Called when we close an Element
		@Override
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException
		{
			
			// For a later title, strData holds the last chunk delivered before this end tag, and
			// since strTitle was cleared at the start, strTitle becomes that chunk.
			if(localName.equalsIgnoreCase("title"))
			{
				boolTitle = true;
				strTitle = strTitle + strData;
			}
			if(localName.equalsIgnoreCase("pubDate"))
			{
				boolPubDate = true;
				strPubDate = strPubDate + strData;
			}
			
			if(localName.equalsIgnoreCase("description"))
			{
				
			}
			state = stateUnknown;
		}
		//	Called with the character data inside an element
		@Override
		public void characters(char ch[], int start, int length) throws SAXException
		{
			// SAX may split one text node into several chunks. Every label test below looks only
			// inside the current chunk, and each copies from the label to the end of that chunk,
			// so any text after the value in the same chunk comes along. The markup inside the
			// description arrives here as plain text, which is why tags such as <strong> can be
			// searched for.
			String strCharacters = new String(ch, start, length);
			
			if (boolTitle == true)
			{
				strData = strCharacters;
			}
			if (boolPubDate == true)
			{
				strData = strCharacters;
			}
			// The update time is found by a <strong> tag followed by a month name, one test per
			// month. The text from the marker to the chunk end is appended, and the tags are
			// stripped across the whole accumulated string. "Updated: " is then prefixed, once for
			// each month marker that matches.
			if(strCharacters.indexOf("<strong>December") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>December"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>January") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>January"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;
			}
			if(strCharacters.indexOf("<strong>February") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>February"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>March") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>March"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>April") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>April"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>May") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>May"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>June") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>June"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>July") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>July"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>August") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>August"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>September") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>September"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>October") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>October"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("<strong>November") != -1)
			{
				strUpdateTime = strUpdateTime + strCharacters.substring(strCharacters.indexOf("<strong>November"), strCharacters.length());
				strUpdateTime = strUpdateTime.replaceAll("<strong>","");
				strUpdateTime = strUpdateTime.replaceAll("</strong>","");
				strUpdateTime = strUpdateTime.replaceAll("<br />","");
				strUpdateTime = "Updated: "+strUpdateTime;

			}
			if(strCharacters.indexOf("Significant Wave Height:</strong>") != -1)
			{
				// Example: "Significant Wave Height:</strong> 3.0 ft<br />" becomes "Significant
				// Wave Height: 3.0 ft" after the two replacements.
				strWaveHeight = strWaveHeight + strCharacters.substring(strCharacters.indexOf("Significant Wave Height:</strong>"), strCharacters.length());
				strWaveHeight = strWaveHeight.replaceAll("</strong>","");
				strWaveHeight = strWaveHeight.replaceAll("<br />","");
			}
			if(strCharacters.indexOf("Wind Direction:</strong>") != -1)
			{
				strWindDir = strWindDir + strCharacters.substring(strCharacters.indexOf("Wind Direction:</strong>"), strCharacters.length());
				strWindDir = strWindDir.replaceAll("</strong>","");
				strWindDir = strWindDir.replaceAll("<br />","");
				// This keeps only letters, slashes and colons, which also removes the spaces and
				// digits. "Wind Direction: SE (140)" becomes "WindDirection:SE", and the next line
				// restores the label as "Wind Direction: SE".
				strWindDir = strWindDir.replaceAll("[^\\p{Alpha}/:]","");
				strWindDir = strWindDir.replaceAll("WindDirection:","Wind Direction: ");
			}
			if(strCharacters.indexOf("Wind Speed:</strong>") != -1)
			{
				// Speed, gust and period keep their digits and units, since only the end tag and
				// line break are removed.
				strWindSpeed = strWindSpeed + strCharacters.substring(strCharacters.indexOf("Wind Speed:</strong>"), strCharacters.length());
				strWindSpeed = strWindSpeed.replaceAll("</strong>","");
				strWindSpeed = strWindSpeed.replaceAll("<br />","");
			}
			if(strCharacters.indexOf("Wind Gust:</strong>") != -1)
			{
				strWindGust = strWindGust + strCharacters.substring(strCharacters.indexOf("Wind Gust:</strong>"), strCharacters.length());
				strWindGust = strWindGust.replaceAll("</strong>","");
				strWindGust = strWindGust.replaceAll("<br />","");
			}
			if(strCharacters.indexOf("Dominant Wave Period:</strong>") != -1)
			{
				strDomWavePer = strDomWavePer + strCharacters.substring(strCharacters.indexOf("Dominant Wave Period:</strong>"), strCharacters.length());
				strDomWavePer = strDomWavePer.replaceAll("</strong>","");
				strDomWavePer = strDomWavePer.replaceAll("<br />","");
			}
			if(strCharacters.indexOf("Air Temperature:</strong>") != -1)
			{
				strAirTemp = strAirTemp + strCharacters.substring(strCharacters.indexOf("Air Temperature:</strong>"), strCharacters.length());
				strAirTemp = strAirTemp.replaceAll("</strong>","");
				strAirTemp = strAirTemp.replaceAll("<br />","");
				// This removes the literal five-character entity text "&#176;", as it appears in
				// the description text, before the label is re-spaced.
				strAirTemp = strAirTemp.replaceAll("&#176;","");
				strAirTemp = strAirTemp.replaceAll("AirTemperature","Air Temperature: ");

			}
			if(strCharacters.indexOf("Water Temperature:</strong>") != -1)
			{
				// This follows the same steps as air temperature. The label replacement only
				// changes text where the label appears without its space.
				strWaterTemp = strWaterTemp + strCharacters.substring(strCharacters.indexOf("Water Temperature:</strong>"), strCharacters.length());
				strWaterTemp = strWaterTemp.replaceAll("</strong>","");
				strWaterTemp = strWaterTemp.replaceAll("<br />","");
				strWaterTemp = strWaterTemp.replaceAll("&#176;","");
				strWaterTemp = strWaterTemp.replaceAll("WaterTemperature","Water Temperature: ");

			}
		}
	}		
}
