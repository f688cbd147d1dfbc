/*
 * Holds one alphabet entry: its title and description in two languages, image and sound ints, a
 * serial number, and right and wrong test counts. It implements Parcelable so it can travel in a
 * Parcel, and the parcel constructor reads fields in the same order that writeToParcel writes
 * them. Equality and hashing use only desc, image and title.
 */
package com.solrivik.learntamilalphabets.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentItem implements Parcelable {

    /**
     * Ints default to 0 and strings to null until a setter or the parcel constructor fills them.
     */
    private int sNo, rightCount, wrongCount, image, textSpeech;
    private String title, desc, descInEng, titleInEng;

    /**
     * The read order must mirror writeToParcel exactly (int, string, int, string, int, int, int,
     * string, string). Any new field has to go in the same position in both methods, or later
     * fields are read as the wrong type.
     */
    public ContentItem(Parcel source) {
        sNo = source.readInt();
        title = source.readString();
        image = source.readInt();
        desc = source.readString();
        rightCount = source.readInt();
        wrongCount = source.readInt();
        textSpeech = source.readInt();
        descInEng = source.readString();
        titleInEng = source.readString();

    }

    public ContentItem() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public String getDescInEng() {
        return descInEng;
    }

    public void setDescInEng(String descInEng) {
        this.descInEng = descInEng;
    }

    public int getTextSpeech() {
        return textSpeech;
    }

    public void setTextSpeech(int textSpeech) {
        this.textSpeech = textSpeech;
    }

    public String getTitleInEng() {
        return titleInEng;
    }

    public void setTitleInEng(String titleInEng) {
        this.titleInEng = titleInEng;
    }


    public int getsNo() {
        return sNo;
    }

    public void setsNo(int sNo) {
        this.sNo = sNo;
    }

    @Override
    public int hashCode() {
        // For example, with desc and title null and image 5, result goes 1, then 31, then 31*31+5
        // = 966, then 31*966 = 29946.
        final int prime = 31;
        int result = 1;
        // Null strings add 0, so null fields do not throw.
        result = prime * result + ((desc == null) ? 0 : desc.hashCode());
        result = prime * result + image;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a ContentItem.
        if (getClass() != obj.getClass())
            return false;
        ContentItem other = (ContentItem) obj;
        // The fields compared here match those in hashCode, so equal items have equal hashes.
        // Items that differ only in counts, sNo, textSpeech or the English texts compare equal.
        if (desc == null) {
            if (other.desc != null)
                return false;
        } else if (!desc.equals(other.desc))
            return false;
        if (image != other.image)
            return false;
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Returns the title, which may be null.
        return title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getsNo());
        dest.writeString(getTitle());
        dest.writeInt(getImage());
        dest.writeString(getDesc());
        dest.writeInt(getRightCount());
        dest.writeInt(getWrongCount());
        dest.writeInt(getTextSpeech());
        dest.writeString(getDescInEng());
        dest.writeString(getTitleInEng());

    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild items from a
     * Parcel.
     */
    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {

        @Override
        public ContentItem createFromParcel(Parcel source) {

            return new ContentItem(source);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

}
