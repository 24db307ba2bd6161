/*
 * Holds the process-wide Room database for survey messages and seeds it with one fixed message.
 * getInstance builds the database lazily from the application context and registers a creation
 * callback. When Room first creates the file, that callback starts a background task, which gets
 * the same singleton again and inserts the seed row through the DAO.
 */
package com.selravik.kompis.survey;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selravik.kompis.survey.db.dao.SurveyMessageDao;
import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import java.lang.ref.WeakReference;

public abstract class SurveyDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "survey-db";

    /**
     * Seed rows that are written only when the database file is first created; the seed task
     * inserts element 0.
     */
    private static final SurveyMessageEntity[] PERMANENT_MESSAGES = {
            new SurveyMessageEntity(
                    "f7826da6-4fa2-4e98-8024-bc5b71e0893e",
                    "Hey!",
                    "Do you have a moment to share your experience today?",
                    "https://insights.hotjar.com/s?siteId=SITE_ID_PLACEHOLDER&surveyId=39311"
            )
    };

    private static SurveyDatabase sInstance;

    /**
     * Synchronized so that concurrent first calls build only one database. The application context
     * is used so the singleton does not hold on to an activity.
     */
    public static synchronized SurveyDatabase getInstance(Context context) {
        if (sInstance == null) {
            final Context appContext = context.getApplicationContext();
            sInstance = Room.databaseBuilder(appContext,
                    SurveyDatabase.class,
                    DATABASE_NAME)
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            // Room calls onCreate only when the database is created, not on every
                            // open, so the seed insert runs once for each freshly created database
                            // file.
                            new InsertPermanentMessagesTask(appContext).execute();
                        }
                    })
                    .build();
        }
        return sInstance;
    }

    public abstract SurveyMessageDao getSurveyMessageDao();

    private static class InsertPermanentMessagesTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Weak reference so a pending task does not keep the context alive; if the context has
         * been collected, the insert is skipped but true is still returned.
         */
        private final WeakReference<Context> mContextRef;

        InsertPermanentMessagesTask(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Context context = mContextRef.get();
            if (context != null) {
                // Uses the singleton rather than the onCreate handle, and goes through the DAO,
                // whose insert replaces any row that has the same id.
                SurveyDatabase db = getInstance(context);
                SurveyMessageDao dao = db.getSurveyMessageDao();
                dao.insertSurveyMessage(PERMANENT_MESSAGES[0]);
            }
            return true;
        }
    }
}
