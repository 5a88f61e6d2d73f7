/*
 * One feed item of five strings that travels in a Parcel from RssService to the screens, so
 * writing and reading must keep the fields in one order.
 */
package com.jallaro.greenagric.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item of an RSS feed; Parcelable so that RssService can send a list of them back.
 */
public class RssItem implements Parcelable {

    private String title;
    private String link;
    private String pubDate;
    private String description;
    private String enclosure;

    public RssItem() {
    }

    /**
     * Reads in the order writeToParcel writes: title, link, pubDate, description, enclosure; a new
     * field must go at the same place in both. A null written by writeString comes back as null.
     */
    private RssItem(Parcel in) {
        title = in.readString();
        link = in.readString();
        pubDate = in.readString();
        description = in.readString();
        enclosure = in.readString();
    }

    /**
     * Android rebuilds Parcelable lists through a public static field with exactly this name.
     */
    public static final Creator<RssItem> CREATOR = new Creator<RssItem>() {
        @Override
        public RssItem createFromParcel(Parcel in) {
            return new RssItem(in);
        }

        @Override
        public RssItem[] newArray(int size) {
            return new RssItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(pubDate);
        dest.writeString(description);
        dest.writeString(enclosure);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }
}
