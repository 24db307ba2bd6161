/*
 * Common base for ticket status screens that share the active-ticket view model. onCreateView
 * inflates the subclass's layout through data binding, then lets setupViewModel create the
 * fragment-scoped view model and bind it as the activeTicket variable. It then sets up the
 * layout's toolbar if there is one. Subclasses supply getLayout, may extend setupViewModel and may
 * turn on the toolbar title.
 */
package com.selravik.kompis.digitalticket.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.QueueMarketDatabase;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public abstract class TicketStatusBaseFragment<T extends ViewDataBinding> extends BaseFragment {
    private ActiveTicketViewModel mActiveTicketViewModel;

    protected abstract int getLayout();

    /**
     * Subclasses that override this must call super first, since getActiveTicketViewModel returns
     * null until it has run.
     */
    protected void setupViewModel(Context context, T binding) {
        ActiveTicketViewModel.Factory activeTicketViewModelFactory = new ActiveTicketViewModel.Factory(context, QueueMarketRepository.getInstance(QueueMarketDatabase.getInstance(context.getApplicationContext())));
        mActiveTicketViewModel = ViewModelProviders.of(this, activeTicketViewModelFactory)
                .get(ActiveTicketViewModel.class);

        // The layout must declare an activeTicket variable for this value to be bound; without
        // one, setVariable ignores it.
        binding.setVariable(BR.activeTicket, mActiveTicketViewModel);
    }

    private void initToolbar(final Toolbar toolbar) {
        // Layouts without a view with the id toolbar get no action bar setup or options menu from
        // here.
        if (toolbar == null) {
            return;
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(enableToolbarTitle());
        }

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        // The cast to T is unchecked, so the subclass's type parameter must match the binding
        // class generated for its layout.
        setupViewModel(inflater.getContext(), (T) binding);

        final View rootView = binding.getRoot();
        initToolbar((Toolbar) rootView.findViewById(R.id.toolbar));

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        // Opened from a deep link: go back to the welcome screen instead of just closing
        if (getActivity().getIntent() != null &&
                Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
            startActivity(ApiHelper.WelcomeActivityApi.getWelcomeActivityIntent(getContext()));
        }

        // The activity is finished in both cases, after the welcome screen has been started for an
        // ACTION_VIEW launch.
        getActivity().finish();
        return true;
    }

    /**
     * Package-private accessor that returns null until onCreateView has run setupViewModel.
     */
    ActiveTicketViewModel getActiveTicketViewModel() {
        return mActiveTicketViewModel;
    }

    boolean enableToolbarTitle() {
        return false;
    }
}
