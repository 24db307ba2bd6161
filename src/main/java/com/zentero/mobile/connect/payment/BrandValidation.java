/*
 * A Parcelable value object holding one card brand's validation settings: four strings (brand,
 * number, detection, pattern), a CVV length and three flags. Instances start empty and are filled
 * through setters that return this, so calls can be chained. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order. equals and hashCode both cover all
 * eight fields.
 */
package com.zentero.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandValidation implements Parcelable {

    private String brand;
    private String number;
    private String detection;
    private String pattern;
    private int cvvLength;
    private boolean luhn;
    private boolean optionalExpiryDate;
    private boolean optionalCvv;

    /**
     * Leaves the strings null, cvvLength at 0 and the flags false until setters run, e.g. new
     * BrandValidation().setBrand(b).setCvvLength(3).
     */
    public BrandValidation() {
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returning this lets each setter chain onto the previous one.
     */
    public BrandValidation setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public BrandValidation setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getDetection() {
        return detection;
    }

    public BrandValidation setDetection(String detection) {
        this.detection = detection;
        return this;
    }

    public String getPattern() {
        return pattern;
    }

    public BrandValidation setPattern(String pattern) {
        this.pattern = pattern;
        return this;
    }

    public int getCvvLength() {
        return cvvLength;
    }

    public BrandValidation setCvvLength(int cvvLength) {
        this.cvvLength = cvvLength;
        return this;
    }

    public boolean isLuhn() {
        return luhn;
    }

    public BrandValidation setLuhn(boolean luhn) {
        this.luhn = luhn;
        return this;
    }

    public boolean isOptionalExpiryDate() {
        return optionalExpiryDate;
    }

    public BrandValidation setOptionalExpiryDate(boolean optionalExpiryDate) {
        this.optionalExpiryDate = optionalExpiryDate;
        return this;
    }

    public boolean isOptionalCvv() {
        return optionalCvv;
    }

    public BrandValidation setOptionalCvv(boolean optionalCvv) {
        this.optionalCvv = optionalCvv;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes is the wire format, and the Parcel constructor reads in that
        // same order. A field added or moved here must be matched there at the same position, or
        // every later value is read into the wrong field.
        dest.writeString(this.brand);
        dest.writeString(this.number);
        dest.writeString(this.detection);
        dest.writeString(this.pattern);
        dest.writeInt(this.cvvLength);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.luhn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optionalExpiryDate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optionalCvv ? (byte) 1 : (byte) 0);
    }

    private BrandValidation(Parcel in) {
        this.brand = in.readString();
        this.number = in.readString();
        this.detection = in.readString();
        this.pattern = in.readString();
        this.cvvLength = in.readInt();
        this.luhn = in.readByte() != 0;
        this.optionalExpiryDate = in.readByte() != 0;
        this.optionalCvv = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances. newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<BrandValidation> CREATOR = new Parcelable.Creator<BrandValidation>() {
        @Override
        public BrandValidation createFromParcel(Parcel source) {
            return new BrandValidation(source);
        }

        @Override
        public BrandValidation[] newArray(int size) {
            return new BrandValidation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a BrandValidation, even when
        // all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        BrandValidation that = (BrandValidation) o;

        if (cvvLength != that.cvvLength) return false;
        if (luhn != that.luhn) return false;
        if (optionalExpiryDate != that.optionalExpiryDate) return false;
        if (optionalCvv != that.optionalCvv) return false;
        // Two null strings count as equal, but a null and a non-null string do not.
        if (brand != null ? !brand.equals(that.brand) : that.brand != null) return false;
        if (number != null ? !number.equals(that.number) : that.number != null) return false;
        if (detection != null ? !detection.equals(that.detection) : that.detection != null)
            return false;
        return pattern != null ? pattern.equals(that.pattern) : that.pattern == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same eight fields that equals compares, so equal objects get equal hashes. A
        // null string adds 0 and a flag adds 1 or 0, so a freshly constructed instance hashes to
        // 0.
        int result = brand != null ? brand.hashCode() : 0;
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (detection != null ? detection.hashCode() : 0);
        result = 31 * result + (pattern != null ? pattern.hashCode() : 0);
        result = 31 * result + cvvLength;
        result = 31 * result + (luhn ? 1 : 0);
        result = 31 * result + (optionalExpiryDate ? 1 : 0);
        result = 31 * result + (optionalCvv ? 1 : 0);
        return result;
    }
}
