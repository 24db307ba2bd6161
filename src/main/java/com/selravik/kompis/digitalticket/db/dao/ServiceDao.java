/*
 * Reads and writes the Service table: observe all services of one branch as a live list, and
 * insert or overwrite a single service.
 */
package com.selravik.kompis.digitalticket.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

import java.util.List;

@Dao
public interface ServiceDao {
  @Query("SELECT * FROM Service WHERE BranchId=:id")
  LiveData<List<ServiceEntity>> loadServiceInfo(final int id);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertService(ServiceEntity serviceEntity);
}
