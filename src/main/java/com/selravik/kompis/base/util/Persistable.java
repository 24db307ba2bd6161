package com.selravik.kompis.base.util;

/**
 * An object that {@link DataPersister} can store on the file system; its id is the file name.
 */
public interface Persistable {

    /**
     * @return the id under which the object is stored
     */
    String getPersistableId();
}
