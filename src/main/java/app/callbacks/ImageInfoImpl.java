/*
 * An immutable image-metadata value with a tag set, a timestamp and a rotation in degrees. It
 * compares and hashes by these three values against any ImageMetadata.
 */
package app.callbacks;

import java.util.Objects;

import camera.TagSet;

public final class ImageInfoImpl extends ImageMetadata {
    public final TagSet tagBundle;
    public final long timestamp;
    public final int rotationDegrees;

    public ImageInfoImpl(TagSet tagBundle, long timestamp, int rotationDegrees) {
        // A null tag set is rejected here, so equals, hashCode and toString can dereference it
        // freely.
        Objects.requireNonNull(tagBundle, "Null tagBundle");
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public TagSet getTagBundle() {
        return tagBundle;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ImageMetadata with equal values is equal, because the fields are read through its
        // getters and not by class.
        if (o instanceof ImageMetadata) {
            ImageMetadata that = (ImageMetadata) o;
            return this.tagBundle.equals(that.getTagBundle()) && this.timestamp == that.getTimestamp()
                    && this.rotationDegrees == that.getRotationDegrees();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed by multiplying by 1000003 and XORing; the timestamp is folded into
        // an int by XORing its high and low 32 bits.
        int hash = 1;
        hash *= 1000003;
        hash ^= tagBundle.hashCode();
        hash *= 1000003;
        hash ^= (int) ((timestamp >>> 32) ^ timestamp);
        hash *= 1000003;
        hash ^= rotationDegrees;
        return hash;
    }

    @Override
    public String toString() {
        return "ImmutableImageInfo{"
                + "tagBundle=" + tagBundle
                + ", timestamp=" + timestamp
                + ", rotationDegrees=" + rotationDegrees
                + "}";
    }
}
