/*
 * Converts a QueueState to and from its constant name for storage, passing null through in both
 * directions.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity.QueueState;

public class TicketMonitorTypeConvertor {

    private TicketMonitorTypeConvertor() {
        // prevent from initialization
    }

    public static QueueState toQueueState(final String state) {
        // valueOf is case-sensitive and throws IllegalArgumentException for any string that is not
        // a constant name.
        return state == null ? null : QueueState.valueOf(state);
    }

    public static String toDbString(final QueueState state) {
        return state == null ? null : state.toString();
    }
}
