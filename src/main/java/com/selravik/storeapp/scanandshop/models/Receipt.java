package com.selravik.storeapp.scanandshop.models;

/**
 * Accumulates a running total and a family saving, both starting at zero and only ever added to.
 */
public class Receipt {
  private float mTotal = 0f;
  private float mFamilySaving = 0f;

  public float getFamilySaving() {
    return mFamilySaving;
  }

  public void addToFamilySaving(final double value) {
    // The compound assignment narrows the double sum back to float, so precision beyond float is
    // lost on each add.
    mFamilySaving += value;
  }

  public float getTotal() {
    return mTotal;
  }

  public void addToTotal(final double value) {
    mTotal += value;
  }

  @Override
  public String toString() {
    return "Receipt{" +
      "mTotal=" + mTotal +
      ", mFamilySaving=" + mFamilySaving +
      '}';
  }
}
