package com.selravik.product;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.products.model.RetailItemCommAttachment;

/**
 * A document of a product with the suffix shown after its name in the documents chunk. Documents
 * sort by the attachment's sort number; one without a number comes last.
 */
public class RetailItemCommAttachmentDoc implements Comparable<RetailItemCommAttachmentDoc> {

    private final String mPdfSuffix;
    private final RetailItemCommAttachment mRetailItemCommAttachment;

    public RetailItemCommAttachmentDoc(String pdfSuffix, RetailItemCommAttachment retailItemCommAttachment) {
        mPdfSuffix = pdfSuffix;
        mRetailItemCommAttachment = retailItemCommAttachment;
    }

    public String getPdfSuffix() {
        return mPdfSuffix;
    }

    public RetailItemCommAttachment getRetailItemCommAttachment() {
        return mRetailItemCommAttachment;
    }

    @Override
    public int compareTo(@NonNull RetailItemCommAttachmentDoc other) {
        return Long.compare(sortNo(this), sortNo(other));
    }

    private static long sortNo(RetailItemCommAttachmentDoc doc) {
        try {
            return Long.parseLong(doc.mRetailItemCommAttachment.getSortNo().trim());
        } catch (NullPointerException | NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
