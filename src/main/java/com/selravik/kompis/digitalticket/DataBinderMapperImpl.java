/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches
 * on that number. The root view's tag must then equal the expected "layout/<name>_0" string before
 * the binding is built. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns binding variable ids into names. Layouts not listed here yield null or
 * 0, and collectDependencies returns two further mappers.
 */
package com.selravik.kompis.digitalticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.databinding.FragmentCalledTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentInQueueTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentJoinQueueBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentServedTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentTicketHistoryBindingImpl;
import com.selravik.kompis.digitalticket.databinding.InQueueInformationBindingImpl;
import com.selravik.kompis.digitalticket.databinding.InQueueNoInternetInformationBindingImpl;
import com.selravik.kompis.digitalticket.databinding.InQueueTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBindingImpl;
import com.selravik.kompis.digitalticket.databinding.TicketHistoryCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these ten.
   */
  private static final int LAYOUT_FRAGMENTCALLEDTICKET = 1;

  private static final int LAYOUT_FRAGMENTINQUEUETICKET = 2;

  private static final int LAYOUT_FRAGMENTJOINQUEUE = 3;

  private static final int LAYOUT_FRAGMENTSERVEDTICKET = 4;

  private static final int LAYOUT_FRAGMENTTICKETHISTORY = 5;

  private static final int LAYOUT_INQUEUEINFORMATION = 6;

  private static final int LAYOUT_INQUEUENOINTERNETINFORMATION = 7;

  private static final int LAYOUT_INQUEUETICKET = 8;

  private static final int LAYOUT_SERVICECARD = 9;

  private static final int LAYOUT_TICKETHISTORYCARD = 10;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants above, with capacity for
   * exactly its ten entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_called_ticket, LAYOUT_FRAGMENTCALLEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_queue_ticket, LAYOUT_FRAGMENTINQUEUETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_queue, LAYOUT_FRAGMENTJOINQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_served_ticket, LAYOUT_FRAGMENTSERVEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_history, LAYOUT_FRAGMENTTICKETHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_queue_information, LAYOUT_INQUEUEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_queue_no_internet_information, LAYOUT_INQUEUENOINTERNETINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_queue_ticket, LAYOUT_INQUEUETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_card, LAYOUT_SERVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_history_card, LAYOUT_TICKETHISTORYCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.service_card yields 9. A resource id from any other module yields 0
    // and falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is checked against the expected layout string, so a known layout whose
      // view has no tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALLEDTICKET: {
          // Only this exact tag string is accepted. A view passed with this layout id but tagged
          // otherwise throws IllegalArgumentException, and the message shows the tag it received.
          if("layout/fragment_called_ticket_0".equals(tag)) {
            return new FragmentCalledTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_called_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUEUETICKET: {
          if("layout/fragment_in_queue_ticket_0".equals(tag)) {
            return new FragmentInQueueTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_queue_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINQUEUE: {
          if("layout/fragment_join_queue_0".equals(tag)) {
            return new FragmentJoinQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVEDTICKET: {
          if("layout/fragment_served_ticket_0".equals(tag)) {
            return new FragmentServedTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_served_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETHISTORY: {
          if("layout/fragment_ticket_history_0".equals(tag)) {
            return new FragmentTicketHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_history is invalid. Received: " + tag);
        }
        case  LAYOUT_INQUEUEINFORMATION: {
          if("layout/in_queue_information_0".equals(tag)) {
            return new InQueueInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_queue_information is invalid. Received: " + tag);
        }
        case  LAYOUT_INQUEUENOINTERNETINFORMATION: {
          if("layout/in_queue_no_internet_information_0".equals(tag)) {
            return new InQueueNoInternetInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_queue_no_internet_information is invalid. Received: " + tag);
        }
        case  LAYOUT_INQUEUETICKET: {
          if("layout/in_queue_ticket_0".equals(tag)) {
            return new InQueueTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_queue_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICECARD: {
          if("layout/service_card_0".equals(tag)) {
            return new ServiceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_card is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETHISTORYCARD: {
          if("layout/ticket_history_card_0".equals(tag)) {
            return new TicketHistoryCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_history_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because each known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null at once. The first view carries the tag, but no layout here
    // is handled in array form, so after the tag check every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags are the "layout/<name>_0" strings. Null and unknown tags both give 0, the same no-match
    // value used by the lookups above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0..16. For example, 13 gives "ticket".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with new instances of the two mappers this one depends on on each call;
    // the list is sized for those two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all", and the remaining names are in alphabetical order, so the variable ids
     * follow that order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activeTicket");
      sKeys.put(2, "banner");
      sKeys.put(3, "expiredTimeText");
      sKeys.put(4, "fiche");
      sKeys.put(5, "handler");
      sKeys.put(6, "possibleToTakeTicket");
      sKeys.put(7, "queueMarketModel");
      sKeys.put(8, "service");
      sKeys.put(9, "serviceName");
      sKeys.put(10, "store");
      sKeys.put(11, "storeName");
      sKeys.put(12, "technicalInformation");
      sKeys.put(13, "ticket");
      sKeys.put(14, "ticketHistory");
      sKeys.put(15, "ticketNumber");
      sKeys.put(16, "valid");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Mirrors INTERNAL_LAYOUT_ID_LOOKUP in reverse. Each tag string maps to the resource id whose
     * local number getDataBinder switches on.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_called_ticket_0", R.layout.fragment_called_ticket);
      sKeys.put("layout/fragment_in_queue_ticket_0", R.layout.fragment_in_queue_ticket);
      sKeys.put("layout/fragment_join_queue_0", R.layout.fragment_join_queue);
      sKeys.put("layout/fragment_served_ticket_0", R.layout.fragment_served_ticket);
      sKeys.put("layout/fragment_ticket_history_0", R.layout.fragment_ticket_history);
      sKeys.put("layout/in_queue_information_0", R.layout.in_queue_information);
      sKeys.put("layout/in_queue_no_internet_information_0", R.layout.in_queue_no_internet_information);
      sKeys.put("layout/in_queue_ticket_0", R.layout.in_queue_ticket);
      sKeys.put("layout/service_card_0", R.layout.service_card);
      sKeys.put("layout/ticket_history_card_0", R.layout.ticket_history_card);
    }
  }
}
