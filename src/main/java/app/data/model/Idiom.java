/*
 * Holds a quote text and its author as two nullable strings and moves them through an Android
 * Parcel, content first and author second; CalendarDate embeds it after a presence flag. equals,
 * hashCode and toString all use both strings.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Idiom implements Parcelable {
    public static final Parcelable.Creator<Idiom> CREATOR;

    public final String content;
    public final String author;

    public Idiom(String content, String author) {
        this.content = content;
        this.author = author;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeString records null itself, so neither string needs a presence flag.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(content);
        out.writeString(author);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Idiom)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.content, ((Idiom)o).content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, ((Idiom)o).author)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int contentHash;
        if (this.content == null) {
            contentHash = 0;
        } else {
            contentHash = this.content.hashCode();
        }

        // For example, content "a" (hash 97) with a null author gives 97*31+0 = 3007; two nulls
        // give 0.
        contentHash *= 31;
        int authorHash;
        if (this.author == null) {
            authorHash = 0;
        } else {
            authorHash = this.author.hashCode();
        }

        return contentHash + authorHash;
    }
    @Override
    public String toString() {
        return (new StringBuilder()).append("ItemIdiom(content=").append(this.content).append(", author=").append(this.author).append(')').toString();
    }
    static {
        CREATOR = new ParcelCreator();
    }
    private static final class ParcelCreator implements Creator<Idiom>{
        @Override
        public Idiom createFromParcel(Parcel parcel) {
            // Left-to-right argument evaluation reads content first and author second, matching
            // writeToParcel.
            return new Idiom(parcel.readString(),parcel.readString());
        }

        @Override
        public Idiom[] newArray(int size) {
            return new Idiom[size];
        }
    }
}
