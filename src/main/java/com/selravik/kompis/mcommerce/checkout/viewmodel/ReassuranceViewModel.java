/*
 * Supplies a RecyclerView initializer that shows a fixed list of reassurance options. The adapter
 * is filled once in the constructor, and the lambda later binds that same adapter to whatever
 * RecyclerView data binding hands it.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.adapter.ReassuranceOptionsAdapter;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;

import java.util.List;

public class ReassuranceViewModel {
  private final ReassuranceOptionsAdapter mReassuranceOptionsAdapter;
  private final RecyclerViewInitializer mRecyclerViewInitializer;

  public ReassuranceViewModel(final List<ReassuranceHolder> reassuranceOptions) {
    mReassuranceOptionsAdapter = new ReassuranceOptionsAdapter();
    mReassuranceOptionsAdapter.update(reassuranceOptions);
    // Each invocation attaches the shared adapter with a fresh vertical LinearLayoutManager built
    // from that view's context.
    mRecyclerViewInitializer = recyclerView -> {
      LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
      recyclerView.setAdapter(mReassuranceOptionsAdapter);
      recyclerView.setLayoutManager(layoutManager);
    };
  }

  public RecyclerViewInitializer getInitializer() {
    return mRecyclerViewInitializer;
  }
}
