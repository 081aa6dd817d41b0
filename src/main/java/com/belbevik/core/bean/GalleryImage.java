/*
 * Parcelable holder of one image URL. writeToParcel writes only the URL and CREATOR reads it back
 * in the same order, so any field added must be written and read in matching order. There is no
 * equals, so two instances match only if they are the same object.
 */
package com.belbevik.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图集中的一张图片
 */
public class GalleryImage implements Parcelable {
    private final String url;

    public GalleryImage(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in.readString());
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
