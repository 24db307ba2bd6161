/*
 * Declares the Room database of queue markets, tickets and services, hands out one shared instance
 * per process, and exposes the three DAOs through that instance.
 */
package com.selravik.kompis.digitalticket;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selravik.kompis.digitalticket.db.dao.QueueMarketDao;
import com.selravik.kompis.digitalticket.db.dao.ServiceDao;
import com.selravik.kompis.digitalticket.db.dao.TicketDao;

/**
 *  The Queue Market Database
 */
public abstract class QueueMarketDatabase extends RoomDatabase  {
    private static final String DATABASE_NAME = "digital-queue-db";
    private static QueueMarketDatabase sInstance;

    /**
     * Synchronized so that concurrent first calls build only one database. The application context
     * is used instead of the caller's, and later calls ignore their argument.
     */
    public static synchronized QueueMarketDatabase getInstance(final Context context) {

        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context.getApplicationContext(),
                    QueueMarketDatabase.class, DATABASE_NAME).build();
        }
        return sInstance;
    }

    public abstract QueueMarketDao getQueueMarketDao();
    public abstract TicketDao getTicketDao();
    public abstract ServiceDao getServiceDao();
}
