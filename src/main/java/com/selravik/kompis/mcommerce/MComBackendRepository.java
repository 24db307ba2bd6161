/*
 * Provides one shared MComBackendRepository, created on the first getInstance call; the class has
 * no fields or other methods.
 */
package com.selravik.kompis.mcommerce;

public class MComBackendRepository {

    //region Singleton
    private static class LazyHolder {
        private static final MComBackendRepository INSTANCE = new MComBackendRepository();
    }

    private MComBackendRepository() {
    }

    public static MComBackendRepository getInstance() {
        return MComBackendRepository.LazyHolder.INSTANCE;
    }

    //endregion

}
