/*
 * Reads and changes the Tickets table, mixing plain SQL methods with methods that group several
 * steps. updateStatus writes both the monitor entity and the raw ticket columns in one
 * transaction. Each mark method stores a QueueState with the current time, and the served and used
 * variants also log an analytics event. Readers observe the latest ticket, the first monitor row
 * in a fixed order, or tickets filtered by stored state.
 */
package com.selravik.kompis.digitalticket.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.selravik.kompis.base.util.livedata.DistinctObserver;
import com.selravik.kompis.digitalticket.analytics.DigitalTicketAnalytics;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;

import java.util.List;

import timber.log.Timber;

@Dao
public abstract class TicketDao {

  /**
   * Sorts by highest ServiceId, then lowest HasBeenServed, then newest Date. A single-object
   * LiveData keeps only the first row of that order.
   */
  @Query("SELECT * FROM Tickets ORDER BY ServiceId DESC, HasBeenServed ASC, Date DESC")
  public abstract LiveData<TicketMonitorEntity> activeTicketStatus();

  @Query("SELECT * FROM Tickets ORDER BY Date DESC LIMIT 1")
  protected abstract LiveData<TicketEntity> getLatestTicket();

  /**
   * Each call builds a new mediator with its own source and passes each value from getLatestTicket
   * through a DistinctObserver before it reaches distinctLiveData.
   */
  public LiveData<TicketEntity> getLatestTicketDistinctChanges() {
    MediatorLiveData<TicketEntity> distinctLiveData = new MediatorLiveData<>();
    distinctLiveData.addSource(getLatestTicket(), new DistinctObserver<TicketEntity>(distinctLiveData));
    return distinctLiveData;
  }

  @Query("UPDATE Tickets SET HasBeenServed=:state, WaitTime=:waitTime WHERE Number=:id")
  protected abstract void updateTicketStatusAndWaitTime(int id,
      TicketMonitorEntity.QueueState state, int waitTime);

  @Query("UPDATE Tickets SET HasBeenServed=:state, enterTheQueue=:servedTime WHERE Number=:id")
  protected abstract void updateTicketStatusAndServedTime(int id,
      TicketMonitorEntity.QueueState state, long servedTime);

  @Update
  protected abstract void updateMonitorStatus(final TicketMonitorEntity ticket);

  @Insert
  public abstract void insertTicket(final TicketEntity ticket);

  @Transaction
  public void updateStatus(final TicketMonitorEntity ticket) {
    updateMonitorStatus(ticket);
    // A non-zero wait time is used; zero falls back to the total. For example, waitTime 0 with
    // totalWaitTime 12 stores 12.
    updateTicketStatusAndWaitTime(ticket.getVisitId(), ticket.getStatus(),
        ticket.getWaitTime() != 0 ? ticket.getWaitTime() : ticket.getTotalWaitTime());
  }

  @Transaction
  public void markTicketAsServed(final TicketEntity ticket) {
    Timber.d("Mark ticket as served: %s,", ticket.getTicketNumber());
    // Stores the current time in epoch milliseconds in the enterTheQueue column.
    updateTicketStatusAndServedTime(ticket.getVisitId(), TicketMonitorEntity.QueueState.SERVED,
        System.currentTimeMillis());
    // Runs inside the transaction after the update is issued but before it commits, so an
    // exception here rolls the update back.
    DigitalTicketAnalytics.trackTicketServed(ticket.getServiceId(), ticket.getWaitTime());
  }

  @Transaction
  public void markTicketWithError(final TicketEntity ticket) {
    updateTicketStatusAndServedTime(ticket.getVisitId(), TicketMonitorEntity.QueueState.ERROR,
        System.currentTimeMillis());
  }

  @Transaction
  public void markTicketAsUsed(final TicketEntity ticket) {
    Timber.d("Mark ticket as used: %s,", ticket.getTicketNumber());
    updateTicketStatusAndServedTime(ticket.getVisitId(), TicketMonitorEntity.QueueState.USED,
        System.currentTimeMillis());
    DigitalTicketAnalytics.trackTicketUsed(ticket.getServiceId(), ticket.getWaitTime());
  }

  /**
   * Returns newest first by Date.
   */
  @Query("SELECT * FROM Tickets WHERE HasBeenServed < 3 ORDER BY Date DESC")
  public abstract LiveData<List<TicketEntity>> getUsedTickets();

  /**
   * Date holds milliseconds, so dividing by 1000 gives unix seconds. Both sides are UTC calendar
   * days, and any ticket dated on another UTC day than today is removed, including future-dated
   * ones.
   */
  @Transaction
  @Query("DELETE FROM Tickets WHERE date(Date/1000, 'unixepoch') <> date('now')")
  public abstract void deleteExpiredTicketsNotFromCurrentDay();
}
