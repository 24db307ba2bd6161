package com.selravik.product.event;

/**
 * Posted on the bus when a document link of the product page is tapped; the page downloads and
 * opens the PDF.
 */
public class OpenPDFEvent {

    public final String pdfUrl;

    public OpenPDFEvent(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
