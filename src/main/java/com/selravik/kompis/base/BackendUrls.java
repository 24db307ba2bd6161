/*
 * Contract for reading and changing the services base URL and the configuration endpoint.
 */
package com.selravik.kompis.base;

public interface BackendUrls {

    String CONFIGURATION_API= "configuration/v2";

    String getConfigurationCompleteUrl();

    String getServicesBaseUrl();

    void setServicesBaseUrl(String backend);
}
