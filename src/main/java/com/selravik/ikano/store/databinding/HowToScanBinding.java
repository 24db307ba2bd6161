/*
 * Holds direct references to each id-bearing view of R.layout.how_to_scan, resolved once so
 * callers avoid repeated findViewById calls. inflate creates the view tree and hands it to bind.
 * bind looks up the twenty child views in a fixed order and either builds the binding from all of
 * them or throws, naming the first id it could not find. The root must be a ConstraintLayout, and
 * getRoot returns that same view.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class HowToScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleNumber;

  @NonNull
  public final TextView articleNumberLabel;

  @NonNull
  public final TextView barcodeInst;

  @NonNull
  public final ConstraintLayout clRs;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollected;

  @NonNull
  public final LinearLayout llRack;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final TextView markCollected;

  @NonNull
  public final TextView rackLabel;

  @NonNull
  public final TextView rackNo;

  @NonNull
  public final TextView section;

  @NonNull
  public final TextView sectionNo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvScanCollectedItems;

  @NonNull
  public final View viewTop;

  private HowToScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView articleNumber,
      @NonNull TextView articleNumberLabel, @NonNull TextView barcodeInst,
      @NonNull ConstraintLayout clRs, @NonNull TextView header, @NonNull TextView instructions,
      @NonNull ImageView ivBarcode, @NonNull ImageView ivClose, @NonNull ImageView ivCollected,
      @NonNull LinearLayout llRack, @NonNull LinearLayout llSection,
      @NonNull TextView markCollected, @NonNull TextView rackLabel, @NonNull TextView rackNo,
      @NonNull TextView section, @NonNull TextView sectionNo, @NonNull TextView title,
      @NonNull TextView tvHeader, @NonNull TextView tvScanCollectedItems, @NonNull View viewTop) {
    this.rootView = rootView;
    this.articleNumber = articleNumber;
    this.articleNumberLabel = articleNumberLabel;
    this.barcodeInst = barcodeInst;
    this.clRs = clRs;
    this.header = header;
    this.instructions = instructions;
    this.ivBarcode = ivBarcode;
    this.ivClose = ivClose;
    this.ivCollected = ivCollected;
    this.llRack = llRack;
    this.llSection = llSection;
    this.markCollected = markCollected;
    this.rackLabel = rackLabel;
    this.rackNo = rackNo;
    this.section = section;
    this.sectionNo = sectionNo;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvScanCollectedItems = tvScanCollectedItems;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets parent supply layout params, and it makes inflate
    // return the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.how_to_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToScanBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it identifies the missing
    // view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path below.
    missingId: {
      id = R.id.articleNumber;
      // ViewBindings.findChildViewById searches only the descendants of rootView, so a view
      // carrying the id on the root itself would not match.
      TextView articleNumber = ViewBindings.findChildViewById(rootView, id);
      if (articleNumber == null) {
        break missingId;
      }

      id = R.id.articleNumberLabel;
      TextView articleNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleNumberLabel == null) {
        break missingId;
      }

      id = R.id.barcodeInst;
      TextView barcodeInst = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInst == null) {
        break missingId;
      }

      // The lookup uses the resource id cl_rs, not the field name, so renaming the field leaves
      // the lookup unchanged.
      id = R.id.cl_rs;
      ConstraintLayout clRs = ViewBindings.findChildViewById(rootView, id);
      if (clRs == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCollected;
      ImageView ivCollected = ViewBindings.findChildViewById(rootView, id);
      if (ivCollected == null) {
        break missingId;
      }

      id = R.id.llRack;
      LinearLayout llRack = ViewBindings.findChildViewById(rootView, id);
      if (llRack == null) {
        break missingId;
      }

      id = R.id.ll_section;
      LinearLayout llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.markCollected;
      TextView markCollected = ViewBindings.findChildViewById(rootView, id);
      if (markCollected == null) {
        break missingId;
      }

      id = R.id.rackLabel;
      TextView rackLabel = ViewBindings.findChildViewById(rootView, id);
      if (rackLabel == null) {
        break missingId;
      }

      id = R.id.rackNo;
      TextView rackNo = ViewBindings.findChildViewById(rootView, id);
      if (rackNo == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.sectionNo;
      TextView sectionNo = ViewBindings.findChildViewById(rootView, id);
      if (sectionNo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvScanCollectedItems;
      TextView tvScanCollectedItems = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCollectedItems == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // viewTop is fetched as a plain View, so any widget type at that id is accepted.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all twenty ids were found.
      return new HowToScanBinding((ConstraintLayout) rootView, articleNumber, articleNumberLabel,
          barcodeInst, clRs, header, instructions, ivBarcode, ivClose, ivCollected, llRack,
          llSection, markCollected, rackLabel, rackNo, section, sectionNo, title, tvHeader,
          tvScanCollectedItems, viewTop);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // and it is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
