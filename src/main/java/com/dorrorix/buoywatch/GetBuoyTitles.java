/*
 * Fetches an RSS feed from a fixed observation-search URL, parses it with a SAX handler and
 * returns a text summary that counts and lists the text of every title element. getBuoyTitleData
 * sets the content view, runs the fetch and parse on a worker thread, waits for it with join, then
 * rethrows any worker failure so the catch blocks below can show one error message. The handler is
 * the only code that writes streamTitle, and it does so only when parsing reaches the end of the
 * document.
 */
package com.dorrorix.buoywatch;

import android.widget.TextView;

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

public class GetBuoyTitles extends BuoyWatchActivity {

	/**
	 * Collects title text by switching state to stateTitle on a title start tag, so characters
	 * appends only while inside a title; strElement restarts for each title and strTitle
	 * accumulates them.
	 */
	private class RSSHandler extends DefaultHandler {
		final int stateUnknown = 0;
		final int stateTitle = 1;
		int state = stateUnknown;
		int numberOfTitle = 0;
		String strTitle = "";
		String strElement = "";

		@Override
		public void startDocument() throws SAXException {
			strTitle = "Buoy Watch\n\n";
		}

		@Override
		public void endDocument() throws SAXException {
			strTitle += "--- End Document ---";
			// With titles "A" and "B" the result is "Number Of Title: 2\nBuoy Watch\n\nTitle:
			// A\nTitle: B\n--- End Document ---".
			streamTitle = "Number Of Title: " + String.valueOf(numberOfTitle)
					+ "\n" + strTitle;
		}

		@Override
		public void startElement(String namespaceURI, String localName,
				String qName, Attributes atts) throws SAXException {
			if (localName.equalsIgnoreCase("title")) {
				state = stateTitle;
				strElement = "Title: ";
				// Any other start or end tag resets state, so text after a child nested inside a
				// title is dropped.
				numberOfTitle++;
			} else
				state = stateUnknown;
		}

		@Override
		public void endElement(String namespaceURI, String localName,
				String qName) throws SAXException {
			if (localName.equalsIgnoreCase("title")) {
				strTitle += strElement + "\n";
			}
			state = stateUnknown;
		}

		@Override
		public void characters(char ch[], int start, int length) throws SAXException {
			String strCharacters = new String(ch, start, length);
			if (state == stateTitle) {
				// A text run may arrive in several characters calls, so the pieces are appended.
				strElement += strCharacters;
			}
		}

	}

	String streamTitle = "";
	
	public String getBuoyTitleData() {

		setContentView(R.layout.buoy_data_screen);
		final TextView result = findViewById(R.id.result);

		try {
			final URL rssUrl = new URL(
					"http://www.ndbc.noaa.gov/rss/ndbc_obs_search.php?lat=30N&lon=81W&radius=100");

			SAXParserFactory mySAXParserFactory = SAXParserFactory
					.newInstance();
			// Namespace awareness fills localName; without it localName may be empty and no title
			// would match.
			mySAXParserFactory.setNamespaceAware(true);
			SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
			final XMLReader myXMLReader = mySAXParser.getXMLReader();
			try {
				myXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				myXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// parser cannot switch these off; keep its defaults
			}
			RSSHandler myRSSHandler = new RSSHandler();
			myXMLReader.setContentHandler(myRSSHandler);
			// Android refuses network access on the main thread, which the view calls here need,
			// so the fetch and parse run on a worker thread while this one waits for them.
			final Exception[] failure = new Exception[1];
			Thread fetch = new Thread() {
				@Override
				public void run() {
					try {
						InputStream rssStream = rssUrl.openStream();
						try {
							myXMLReader.parse(new InputSource(rssStream));
						} finally {
							rssStream.close();
						}
					} catch (IOException e) {
						failure[0] = e;
					} catch (SAXException e) {
						failure[0] = e;
					}
				}
			};
			fetch.start();
			// Blocks until the worker finishes, so reading failure afterwards sees what the worker
			// stored.
			fetch.join();
			if (failure[0] instanceof IOException)
				throw (IOException) failure[0];
			if (failure[0] instanceof SAXException)
				throw (SAXException) failure[0];

		} catch (MalformedURLException e) {
			e.printStackTrace();
			result.setText("Cannot connect RSS!");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			result.setText("Cannot connect RSS!");
		} catch (SAXException e) {
			e.printStackTrace();
			result.setText("Cannot connect RSS!");
		} catch (IOException e) {
			e.printStackTrace();
			result.setText("Cannot connect RSS!");
		} catch (InterruptedException e) {
			e.printStackTrace();
			result.setText("Cannot connect RSS!");
		}
		// After a failure this is still the empty string, or the summary from an earlier
		// successful call.
		return streamTitle;
	}
}
