/*
 * Builds the fold-out list of downloadable documents for a product. init gathers attachment
 * entries from the communication itself and from each of its child items, tags each with a suffix
 * naming an item number, sorts them, and inflates one row per entry whose localized type name
 * resolves. Each row's link carries its attachment as the view tag. A single shared click listener
 * reads that tag, records the file open and posts an OpenPDFEvent with the attachment URL on the
 * bus.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.products.model.RetailItemCommAttachment;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.product.R;
import com.selravik.product.RetailItemCommAttachmentDoc;
import com.selravik.product.event.OpenPDFEvent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UnknownFormatConversionException;

import timber.log.Timber;

class DocumentsChunk extends ExpandableChunk {
    private static final String DOCUMENTS_CHUNK = "DOCUMENTS_CHUNK";
    // Base for the view ids given to the download links
    private static final int DOWNLOAD_LINK_UNIQUE_ID = (int) System.currentTimeMillis() % 256;

    DocumentsChunk(@NonNull Context context, @NonNull View titleView, @NonNull LinearLayout contentLayout) {
        super(context, false, titleView, contentLayout);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support;
    }

    @Override
    protected String getStateKey() {
        return DOCUMENTS_CHUNK;
    }

    @Override
    public String init(RetailItemCommunication retailItemComm, boolean isSupportLink) {
        // Clears rows left by any earlier call and hides the container. The container becomes
        // visible again only once a row is added, so an item with no documents leaves the section
        // hidden.
        mFoldOutView.removeAllViews();
        mFlipperView.setVisibility(View.GONE);
        // Parent entries come first and child entries are appended after them. The list is a
        // mutable LinkedList, so it can be extended and then sorted in place.
        List<RetailItemCommAttachmentDoc> creatorList = getAttachmentDocuments(retailItemComm);
        creatorList.addAll(getChildAttachmentDocuments(retailItemComm));


        // One listener serves every link. It ignores views whose tag is not an attachment;
        // otherwise it records the open before posting the event that opens the PDF URL.
        final View.OnClickListener onClickListener = v -> {
            if (v.getTag() instanceof RetailItemCommAttachment) {
                RetailItemCommAttachment retailItemCommAttachment = (RetailItemCommAttachment) v.getTag();
                UsageTracker.i().fileOpen(retailItemCommAttachment.getAttachmentType(), retailItemCommAttachment.getAttachmentUrl());
                BusHelper.post(new OpenPDFEvent(retailItemCommAttachment.getAttachmentUrl()));
            }

        };
        LayoutInflater inflater;
        int count = 0;
        // Uses the natural ordering of the entry type.
        Collections.sort(creatorList);
        String tempType = "";
        String infoEx = "";

        for (RetailItemCommAttachmentDoc retailItemCommAttachmentDoc : creatorList) {
            View productView;
            inflater = LayoutInflater.from(mContext);
            // Inflated with attachToRoot false, so the row takes its layout params from the
            // fold-out view but is only attached at addView below, after it is filled in.
            productView = inflater.inflate(R.layout.product_details_chunk_item, mFoldOutView, false);

            String attName;
            attName = UiUtil2.getLocalizeString(mContext, retailItemCommAttachmentDoc.getRetailItemCommAttachment().getAttachmentType());
            // Attachments whose type has no localized string are skipped and do not advance count.
            if (attName == null) {
                continue;
            }

            final TextView tvName = productView.findViewById(R.id.title);
            final TextView tvDescription = productView.findViewById(R.id.details);
            final TextView tvLink = productView.findViewById(R.id.link);

            // Only the previous shown entry is compared, ignoring case, so consecutive entries
            // with the same type name share one heading. Underscores in the name are displayed as
            // spaces.
            if (attName.equalsIgnoreCase(tempType)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setText(attName.replace("_", " "));
                tempType = attName;
            }

            StringBuffer tvLinkType = new StringBuffer();
            // In a right-to-left language the suffix leads and is followed by a space. Otherwise
            // it trails with no separator and relies on the suffix's own leading space. For
            // example, product "A", type "B" and suffix " (C)" give "A B (C)\n" in left-to-right
            // order.
            if (LocaleUtil.isLanguageRTLSupported()) {
                tvLinkType.append(retailItemCommAttachmentDoc.getPdfSuffix());
                tvLinkType.append(' ');
                tvLinkType.append(retailItemComm.getProductName());
                tvLinkType.append(' ');
                tvLinkType.append(retailItemComm.getProductTypeName());
                tvLinkType.append('\n');
            } else {
                tvLinkType.append(retailItemComm.getProductName());
                tvLinkType.append(' ');
                tvLinkType.append(retailItemComm.getProductTypeName());
                tvLinkType.append(retailItemCommAttachmentDoc.getPdfSuffix());
                tvLinkType.append('\n');
            }

            tvLink.setText(tvLinkType);
            tvLink.setTag(retailItemCommAttachmentDoc.getRetailItemCommAttachment());
            tvLink.setVisibility(View.VISIBLE);
            // Ids run base, base+1, and so on, in the order links are shown, so each link in the
            // list gets its own id.
            tvLink.setId(DOWNLOAD_LINK_UNIQUE_ID + count);
            count++;
            tvLink.setOnClickListener(onClickListener);
            tvDescription.setVisibility(View.GONE);
            mFoldOutView.addView(productView);
            // count equals the list size only on the last entry, and only if no entry was skipped.
            // The download hint therefore appears once, after all rows, and not at all when any
            // type name failed to resolve.
            if (count == creatorList.size()) {
                infoEx = mContext.getString(R.string.downlaod_doc_info) + "\n";
                showInfoView("", infoEx);
            }
            mFlipperView.setVisibility(View.VISIBLE);
        }
        // Returns no text; the layout does not use this chunk's result.
        return null;
    }

    /**
     * Wraps each attachment of the communication itself with a suffix built from the parent's item
     * number. Every attachment shares that number, so an empty item number yields no entries; a
     * missing attachment list yields none either. When formatting throws, the error is logged and
     * the attachment is still added with an empty suffix.
     */
    private List<RetailItemCommAttachmentDoc> getAttachmentDocuments(RetailItemCommunication retailItemCommunication) {
        List<RetailItemCommAttachmentDoc> retailItemCommAttachmentDocList = new LinkedList<>();
        if (retailItemCommunication.getRetailItemCommAttachmentList() == null) {
            return retailItemCommAttachmentDocList;
        }
        List<RetailItemCommAttachment> list = retailItemCommunication.getRetailItemCommAttachmentList().getRetailItemCommAttachment();

        for (RetailItemCommAttachment retailItemCommAttachment : list) {
            String itemNo = retailItemCommunication.getItemNo();
            if (TextUtils.isEmpty(itemNo)) {
                continue;
            }

            String formatted = "";
            try {
                formatted = String.format(" (%1$s)",
                        mContext.getString(R.string.pdf_caps_for,
                                UiUtil2.getFormattedArticle(itemNo)));
            } catch (UnknownFormatConversionException e) {
                Timber.e(e, "Unable to format item: %s", retailItemCommunication.getItemNo());
            }
            retailItemCommAttachmentDocList.add(new RetailItemCommAttachmentDoc(formatted, retailItemCommAttachment));
        }
        return retailItemCommAttachmentDocList;

    }

    /**
     * Does the same for each child item's attachments using the child's own item number, skipping
     * null children and children without an attachment list. Unlike the parent case, a formatting
     * failure drops that attachment, and the child item number is not checked for emptiness.
     */
    private List<RetailItemCommAttachmentDoc> getChildAttachmentDocuments(RetailItemCommunication root) {
        List<RetailItemCommAttachmentDoc> retailItemCommAttachmentDocList = new LinkedList<>();
        if (root.getRetailItemCommChildList() == null) {
            return retailItemCommAttachmentDocList;
        }

        List<RetailItemCommChild> retailItemsCommChildList = root.getRetailItemCommChildList().getRetailItemCommChild();
        for (RetailItemCommChild retailItemsCommChild : retailItemsCommChildList) {
            if (retailItemsCommChild == null) {
                continue;
            }
            if (retailItemsCommChild.getRetailItemCommAttachmentList() == null) {
                continue;
            }
            List<RetailItemCommAttachment> list = retailItemsCommChild.getRetailItemCommAttachmentList().getRetailItemCommAttachment();

            for (RetailItemCommAttachment retailItemCommAttachment : list) {
                String itemNo = retailItemsCommChild.getItemNo();

                try {
                    String formatted = " (" + mContext.getString(R.string.pdf_caps_for, UiUtil2.getFormattedArticle(itemNo)) + ")";
                    retailItemCommAttachmentDocList.add(new RetailItemCommAttachmentDoc(formatted, retailItemCommAttachment));
                } catch (UnknownFormatConversionException pE) {
                    Timber.e(pE);
                }
            }
        }
        return retailItemCommAttachmentDocList;

    }
}
