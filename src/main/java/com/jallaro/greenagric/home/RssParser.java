/*
 * Turns an RSS XML stream into a list of RssItem objects. parse sets up a pull parser, checks that
 * the root tag is rss, and hands the parser to readFeed. readFeed walks every event and fills each
 * item as its child end tags arrive. parse always closes a non-null stream and never returns null:
 * a failure yields an empty or partly built list.
 */
package com.jallaro.greenagric.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Xml;

import com.jallaro.greenagric.model.RssItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RssParser {
    private static final String TAG_RSS = "rss";
    private static final String TAG_ITEM = "item";
    private static final String TAG_LINK = "link";
    private static final String TAG_TITLE = "title";
    /**
     * Tag names are compared case-insensitively, so this also matches the usual pubDate spelling.
     */
    private static final String TAG_DATE = "pubdate";
    private static final String TAG_DESCRIPTION = "description";
    private static final String TAG_ENCLOSURE = "media:thumbnail";

    private static final String TAG = "RssParser";

    @NonNull
    public ArrayList<RssItem> parse(@Nullable InputStream inputStream) {
        ArrayList<RssItem> rssFeed = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName keeps the prefix, so "media:thumbnail" is
            // matched as one whole string.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, "utf-8");
            parser.nextTag();
			// Throws when the first tag is not rss, which leaves rssFeed null for the finally
			// block.
			parser.require(XmlPullParser.START_TAG, null, TAG_RSS);
            rssFeed = readFeed(parser);
        } catch (XmlPullParserException | IOException | IllegalArgumentException e) {
            Log.w(e.getMessage(), e);
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "Cannot close inputStream! " + e.getMessage());
            }

            // Still null when a step before readFeed threw, so callers get an empty list instead.
            if (rssFeed == null) {
                rssFeed = new ArrayList<>();
            }
        }

        return rssFeed;
    }

    @NonNull
    private ArrayList<RssItem> readFeed(@NonNull XmlPullParser parser) {
        ArrayList<RssItem> rssFeed = new ArrayList<>();
        String text = null;
        // A throwaway item: the channel's own title, link and description come before any item tag
        // and land here, and this object is never added to the list.
        RssItem item = new RssItem();

        try {
            // The last text node seen is held in text and applied when the matching end tag
            // arrives, so a tag with no text of its own takes whatever text came before it.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events; only the START_TAG and END_TAG branches use it.
                String name = parser.getName();

                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if (name.equalsIgnoreCase(TAG_ITEM)) {
                            item = new RssItem();
                        } else if (name.equalsIgnoreCase(TAG_ENCLOSURE)) {
                            // The thumbnail url is read from the start tag's attribute, and it also
                            // overwrites text for later tags.
                            text = parser.getAttributeValue(null, "url");
                            item.setEnclosure(text);
                        }
                        break;
                    case XmlPullParser.TEXT: // used for items that have values
                        text = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (name.equalsIgnoreCase(TAG_ITEM)) {
                            // A fresh RssItem is created at each item start tag, so every object
                            // added here is distinct.
                            rssFeed.add(item);
                        } else if (name.equalsIgnoreCase(TAG_LINK)) {
                            item.setLink(text);
                        } else if (name.equalsIgnoreCase(TAG_TITLE)) {
                            item.setTitle(text);
                        } else if (name.equalsIgnoreCase(TAG_DATE)) {
                            item.setPubDate(text);
                        } else if (name.equalsIgnoreCase(TAG_DESCRIPTION)) {
                            item.setDescription(text);
                        }
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Items completed before the error are still returned.
            Log.e(TAG, "The stream cannot be parsed! Is it really well-formed? " +
                    e.getMessage());
        }

        return rssFeed;
    }
}
